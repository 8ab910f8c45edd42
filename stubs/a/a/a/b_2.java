// Stand-in for Badger's BadgeShape (obfuscated b_2): a circle whose diameter is a share of the icon's smaller side, placed by gravity.
package a.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

public class b_2 {
    private final float scale;
    private final int gravity;

    private b_2(float scale, int gravity) {
        this.scale = scale;
        this.gravity = gravity;
    }

    public static b_2 a(float scale, int gravity) {
        return new b_2(scale, gravity);
    }

    void draw(Canvas canvas, Rect bounds, Paint paint, Rect region) {
        int size = (int) (Math.min(bounds.width(), bounds.height()) * scale);
        Gravity.apply(gravity, size, size, bounds, region, View.LAYOUT_DIRECTION_LTR);
        canvas.drawOval(new RectF(region), paint);
    }
}
