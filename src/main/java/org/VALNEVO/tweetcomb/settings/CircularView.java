/*
 * Draws a filled circle in the paint's color; ColorPickerPreference uses it as a color swatch.
 * onMeasure makes the view square from the smaller measured side, and onDraw centres a circle
 * whose radius is half the canvas width.
 */
package org.VALNEVO.tweetcomb.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularView extends View {
    /**
     * Every constructor creates it with default settings, so it draws black until setColor is
     * called.
     */
    Paint               paint;

    public              CircularView(Context context) {
        super(context);
        this.paint = new Paint();
    }

    public              CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
    }

    public              CircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
    }

    public              CircularView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.paint = new Paint();
    }

    public void         setColor(int color) {
        // Only the paint changes here; the view is not invalidated, so the new color shows at the
        // next redraw.
        paint.setColor(color);
    }

    @Override
    protected void      onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The division is integer division, so a 101-pixel canvas gives a centre at 50 and a
        // radius of 50.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth() / 2, paint);
    }

    @Override
    public void         onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(width, width);
    }
}
