/*
 * Connects the five view fields of a NotificationViewHolder to the views with matching ids inside
 * a row, and clears them again. The constructor looks up each view in source and checks its class,
 * throwing if a view is missing or of the wrong type. unbind nulls the fields and may run only
 * once.
 */
package org.VALNEVO.tweetcomb.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import org.VALNEVO.tweetcomb.R;

public class NotificationViewHolderBuilder$NotificationViewHolder_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind is detected and rejected.
	 */
	private NotificationViewHolderBuilder.NotificationViewHolder target;

	public NotificationViewHolderBuilder$NotificationViewHolder_ViewBinding(NotificationViewHolderBuilder.NotificationViewHolder target, View source) {
		this.target = target;

		target.iconView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
		target.titleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
		target.bodyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.body, "field 'bodyView'", TextView.class);
		target.dateView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
		target.userImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image, "field 'userImageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		NotificationViewHolderBuilder.NotificationViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iconView = null;
		target.titleView = null;
		target.bodyView = null;
		target.dateView = null;
		target.userImageView = null;
	}
}
