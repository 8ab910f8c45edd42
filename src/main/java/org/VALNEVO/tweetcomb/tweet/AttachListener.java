/*
 * Callback notified with a view through its single onAttach method.
 */
package org.VALNEVO.tweetcomb.tweet;

import android.view.View;

public interface AttachListener {
    void onAttach(View view);
}
