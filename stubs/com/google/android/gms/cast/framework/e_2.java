// Stand-in for the Cast SDK's OptionsProvider (obfuscated e_2), implemented by the app's CastOptionsProvider.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface e_2 {
    c_2 getCastOptions(Context context);

    List<i> getAdditionalSessionProviders(Context context);
}
