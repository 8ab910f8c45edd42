/*
 * Receives the saved file location once a video download completes.
 */
package org.VALNEVO.tweetcomb.images;

public interface DownloadCallback {
    void onVideoSaved(String videoUri);
}
