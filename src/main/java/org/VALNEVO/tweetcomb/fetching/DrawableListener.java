/*
 * Receives a drawable once an asynchronous image load completes, as used by
 * ImageLoader.loadDrawable.
 */
package org.VALNEVO.tweetcomb.fetching;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
	void onLoaded(Drawable drawable);
}
