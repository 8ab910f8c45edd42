/*
 * Pager adapter that shows a tweet's media as one sequence of pages built in code: still images
 * first, then animated videos, then YouTube videos. Each page gets its listeners from the supplied
 * ClickListenerFactory and loads its picture through ImageLoader. The view created for a page is
 * also the key object handed back to the pager. That lets isViewFromObject compare by identity and
 * lets destroyItem remove the view directly.
 */
package org.VALNEVO.tweetcomb.images;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;
import org.VALNEVO.tweetcomb.tweet2.YoutubeVideo;

public class ImagePagerAdapter extends PagerAdapter {

	/**
	 * The three lists are held by reference and read on every call, so their sizes must not change
	 * without notifying the pager.
	 */
	private final List<String> imageUrls;
	private final List<AnimatedMedia> videoItems;
	private final List<YoutubeVideo> youtubeItems;
	private final ClickListenerFactory clickFactory;
	private final boolean zoomEnabled;

	public ImagePagerAdapter(
			List<String> imageUrls,
			List<AnimatedMedia> videoItems,
			List<YoutubeVideo> youtubeItems,
			ClickListenerFactory clickFactory,
			boolean zoomEnabled
	) {

		this.imageUrls = imageUrls;
		this.videoItems = videoItems;
		this.youtubeItems = youtubeItems;
		this.clickFactory = clickFactory;
		this.zoomEnabled = zoomEnabled;
	}

	@Override public int getCount() {
		return imageUrls.size() + videoItems.size() + youtubeItems.size();
	}

	@Override public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	// Pages are ordered: images, then videos, then YouTube entries
	@Override public Object instantiateItem(ViewGroup container, int position) {
		final View entryView;
		// Positions map onto the lists in turn. With 2 images, 1 video and 1 YouTube entry,
		// positions 0 and 1 are images, position 2 is video index 0, and position 3 is YouTube
		// index 3-2-1 = 0.
		if(position < imageUrls.size()) {
			// Only URLs ending exactly in lowercase .gif skip the zoomable PhotoView and use a
			// plain ImageView. All images do the same when zoom is disabled.
			if(zoomEnabled && !imageUrls.get(position).endsWith(".gif")) {
				PhotoView photoView = new PhotoView(container.getContext());
				new ImageLoader().load(imageUrls.get(position), photoView);
				photoView.setOnPhotoTapListener(clickFactory.createPhotoTapListener(position));
				container.addView(photoView);
				entryView = photoView;
			} else {
				ImageView imageView = new ImageView(container.getContext());
				new ImageLoader().load(imageUrls.get(position), imageView);
				imageView.setOnClickListener(clickFactory.createClickListener(position));
				container.addView(imageView);
				entryView = imageView;
			}
		} else if(position - imageUrls.size() < videoItems.size()) {
			AnimatedMedia entry = videoItems.get(position - imageUrls.size());
			ImageView imageView = new ImageView(container.getContext());
			new ImageLoader().load(entry.getThumbnailUrl(), imageView);
			// The listener receives the overall page position, not the index into videoItems.
			imageView.setOnClickListener(clickFactory.createVideoClickListener(entry, position));

			FrameLayout layout = new FrameLayout(container.getContext());
			entryView = layout;
			layout.addView(imageView);
			ImageView playButtonOverlay = new ImageView(container.getContext());
			playButtonOverlay.setImageDrawable(container.getContext().getResources().getDrawable(
					R.drawable.ic_play_icon
			));
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
			params.gravity = Gravity.CENTER;
			playButtonOverlay.setLayoutParams(params);
			// The icon is added after the thumbnail so it is drawn on top of it, centered by the
			// gravity set above.
			layout.addView(playButtonOverlay);
			container.addView(entryView);
		} else {
			YoutubeVideo entry = youtubeItems.get(position - imageUrls.size() - videoItems.size());
			ImageView imageView = new ImageView(container.getContext());
			new ImageLoader().load(entry.getThumbnailUrl(), imageView);
			imageView.setOnClickListener(clickFactory.createYoutubeClickListener(entry, position));
			FrameLayout layout = new FrameLayout(container.getContext());
			entryView = layout;
			layout.addView(imageView);
			ImageView playButtonOverlay = new ImageView(container.getContext());
			playButtonOverlay.setImageDrawable(container.getContext().getResources().getDrawable(
					R.drawable.youtube_icon
			));
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
			params.gravity = Gravity.CENTER;
			playButtonOverlay.setLayoutParams(params);
			layout.addView(playButtonOverlay);
			container.addView(entryView);
		}
		return entryView;
	}

	@Override public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned, since that view is the page object.
		container.removeView((View) object);
	}
}
