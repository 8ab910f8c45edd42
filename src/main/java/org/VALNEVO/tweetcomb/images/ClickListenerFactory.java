/*
 * Contract for creating the listeners a media pager attaches to its pages: plain image taps,
 * zoomable photo taps, animated video thumbnails and YouTube thumbnails, each given the page
 * position.
 */
package org.VALNEVO.tweetcomb.images;

import android.view.View;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;
import org.VALNEVO.tweetcomb.tweet2.YoutubeVideo;

public interface ClickListenerFactory {

	View.OnClickListener createClickListener(int position);
	View.OnClickListener createVideoClickListener(AnimatedMedia entry, int position);
	View.OnClickListener createYoutubeClickListener(YoutubeVideo video, int position);
	OnPhotoTapListener createPhotoTapListener(int position);
}
