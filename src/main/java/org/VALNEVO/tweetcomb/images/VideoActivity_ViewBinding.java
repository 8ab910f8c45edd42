/*
 * Binds the video_view view from the given source into VideoActivity's videoView field.
 * findRequiredViewAsType fails if the view is missing or of the wrong type. unbind clears the
 * field and throws if it is called a second time.
 */
package org.VALNEVO.tweetcomb.images;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;

import org.VALNEVO.tweetcomb.R;

public class VideoActivity_ViewBinding implements Unbinder {
	private VideoActivity target;

	public VideoActivity_ViewBinding(VideoActivity target, View source) {
		this.target = target;

		target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", EMVideoView.class);
	}

	@Override
	public void unbind() {
		VideoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.videoView = null;
	}
}
