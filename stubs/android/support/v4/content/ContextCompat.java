// Stand-in for the support library's ContextCompat (getColor: c).
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int c(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
