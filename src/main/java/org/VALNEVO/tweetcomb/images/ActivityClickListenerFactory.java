/*
 * Builds the tap handlers that a media pager attaches to its pages, and all of them act on one
 * host activity. Tapping a still image closes that activity. Tapping a video or YouTube thumbnail
 * starts a player screen with a fade-in and fade-out transition. Every method takes a position
 * argument, but none of the listeners reads it.
 */
package org.VALNEVO.tweetcomb.images;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;

import org.VALNEVO.tweetcomb.YoutubeActivity;
import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;
import org.VALNEVO.tweetcomb.tweet2.YoutubeVideo;

class ActivityClickListenerFactory
		implements ClickListenerFactory {

	final Activity activity;

	ActivityClickListenerFactory(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View.OnClickListener createClickListener(int position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finish();
			}
		};
	}

	@Override
	public OnPhotoTapListener createPhotoTapListener(int position) {
		return new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(ImageView imageView, float x, float y) {
				activity.finish();
			}
		};
	}

	@Override
	public View.OnClickListener createVideoClickListener(final AnimatedMedia entry, int position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// VideoActivity reads this extra back under the same key in onCreate, so the two
				// strings must stay equal.
				Intent i = new Intent(activity, VideoActivity.class);
				i.putExtra("video_bundle_key", new VideoEntry(entry));
				activity.startActivity(i);
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		};
	}

	@Override
	public View.OnClickListener createYoutubeClickListener(final YoutubeVideo video, int position) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(activity, YoutubeActivity.class);
				// The YouTube screen receives only the video id, under the key "ID".
				i.putExtra("ID", video.getVideoId());
				activity.startActivity(i);
				activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		};
	}
}
