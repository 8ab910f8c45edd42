/*
 * Download callback that does nothing when a video is saved, used for plain saves.
 */
package org.VALNEVO.tweetcomb.images;

public class NoOpStringCallback implements DownloadCallback {

	@Override
	public void onVideoSaved(String url) {
		//no op
	}
}
