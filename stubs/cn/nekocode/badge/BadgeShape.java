// Stand-in for Badger's BadgeShape: a circle whose diameter is a share of the icon's smaller side, placed by gravity.
package cn.nekocode.badge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

public class BadgeShape {
    private final float scale;
    private final int gravity;

    private BadgeShape(float scale, int gravity) {
        this.scale = scale;
        this.gravity = gravity;
    }

    public static BadgeShape circle(float scale, int gravity) {
        return new BadgeShape(scale, gravity);
    }

    void draw(Canvas canvas, Rect bounds, Paint paint, Rect region) {
        int size = (int) (Math.min(bounds.width(), bounds.height()) * scale);
        Gravity.apply(gravity, size, size, bounds, region, View.LAYOUT_DIRECTION_LTR);
        canvas.drawOval(new RectF(region), paint);
    }
}
