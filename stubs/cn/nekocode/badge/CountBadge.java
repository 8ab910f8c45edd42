// Stand-in for Badger's CountBadge and its Factory: a drawable that paints a count on its shape.
package cn.nekocode.badge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CountBadge extends Drawable {
    public static class Factory {
        final BadgeShape shape;
        final int badgeColor, textColor;

        public Factory(BadgeShape shape, int badgeColor, int textColor) {
            this.shape = shape;
            this.badgeColor = badgeColor;
            this.textColor = textColor;
        }
    }

    private final Factory factory;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect region = new Rect();
    private int count, alpha = 255;

    CountBadge(Factory factory) {
        this.factory = factory;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(int count) {
        this.count = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        color(factory.badgeColor);
        factory.shape.draw(canvas, getBounds(), paint, region);
        color(factory.textColor);
        paint.setTextSize(region.height() * 0.6f);
        canvas.drawText(String.valueOf(count), region.exactCenterX(), region.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private void color(int color) {
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
