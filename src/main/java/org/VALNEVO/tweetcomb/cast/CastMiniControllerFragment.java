package org.VALNEVO.tweetcomb.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/********************************************

 A mini controller for a device playing cast in the background

 ********************************************/
public class CastMiniControllerFragment extends com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
{

    /**
     * Only RuntimeException is caught, so such a failure while creating the controller does not
     * crash the hosting screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
    {
        //Try to create a mini controller, if it fails just return an empty view
        try {
            return super.onCreateView(inflater, container, state);
        }catch(RuntimeException e){

            // GONE takes no layout space, so the screen shows as if no controller were present.
            View emptyView = new View(getContext());
            emptyView.setVisibility(View.GONE);

            return emptyView;

        }
    }
}
