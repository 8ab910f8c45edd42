// Stand-in for Fabric (obfuscated c_2): with(context, kits) starts nothing; crash reporting is off in this build.
package io.a.a.a;

import android.content.Context;

public class c_2 {
    public static void a(Context context, Object... kits) {
    }
}
