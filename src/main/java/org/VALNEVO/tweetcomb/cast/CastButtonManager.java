/*
 * Abstraction for adding a cast button to an options menu, given the menu and its inflater.
 */
package org.VALNEVO.tweetcomb.cast;

import android.view.Menu;
import android.view.MenuInflater;

public interface CastButtonManager {

    void setupCastButton(Menu menu, MenuInflater menuInflator);

}
