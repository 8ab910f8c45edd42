/*
 * Null-object CastButtonManager that leaves the menu untouched, so no cast button appears.
 */
package org.VALNEVO.tweetcomb.cast;

import android.view.Menu;
import android.view.MenuInflater;

/********************************************

 Does nothing

 ********************************************/

public class NoOpCastButtonManager implements CastButtonManager {


    @Override
    public void setupCastButton(Menu menu, MenuInflater menuInflator) {

    }

}
