// Stand-in for Fabric: with(context, kits) starts nothing; crash reporting is off in this build.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
