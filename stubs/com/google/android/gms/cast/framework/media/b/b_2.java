// Stand-in for the Cast SDK's MiniControllerFragment (obfuscated media.b.b_2): the stand-in device has no controller
// UI, so its view takes no space.
package com.google.android.gms.cast.framework.media.b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class b_2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getContext());
        view.setVisibility(View.GONE);
        return view;
    }
}
