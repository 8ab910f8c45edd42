// Stand-in for the obfuscated ViewCompat (ah; animate: r).
package android.support.v4.view;

import android.view.View;

public class ah {
    public static ViewPropertyAnimatorCompat r(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}
