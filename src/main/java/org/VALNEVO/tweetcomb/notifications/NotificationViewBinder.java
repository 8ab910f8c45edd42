/*
 * Fills a notification row from a TwitterNotification and makes a tap on the row open what the
 * notification refers to. Title and body come straight from the notification, and the date is
 * formatted in the device locale. The type icon comes from NotificationIconMapper, and ImageLoader
 * puts the avatar into the row's image view.
 */
package org.VALNEVO.tweetcomb.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.stream.StreamBinder;
import org.VALNEVO.tweetcomb.tweet.model.TweetParcel;
import org.VALNEVO.tweetcomb.tweet.selected.SelectedTweetActivity;
import org.VALNEVO.tweetcomb.tweet2.StreamItem;

/**
 * Fills one notification row. The holder must come from NotificationViewHolderBuilder and the item
 * must be a TwitterNotification, or the casts throw ClassCastException.
 */
class NotificationViewBinder implements StreamBinder {
	private final ActivityNavigator navigator;

	public NotificationViewBinder(ActivityNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void bind(RecyclerView.ViewHolder statefulViewHolder, StreamItem streamItem) {

		NotificationViewHolderBuilder.NotificationViewHolder holder = (NotificationViewHolderBuilder.NotificationViewHolder) statefulViewHolder;
		final TwitterNotification notification = (TwitterNotification) streamItem;

		holder.getBodyView().setText(notification.getText());

		// Gives hour and minute in 24-hour form, then the day, the abbreviated month name in the
		// device locale and a two-digit year.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd MMM yy", Locale.getDefault());
		holder.getDateView().setText(sdf.format(notification.getTimestamp()));

		int iconRes = NotificationIconMapper.iconFor(notification.getType());
		// The context for loading the drawable comes from the body view, since the binder holds
		// none of its own.
		holder.getIconView().setImageDrawable(holder.getBodyView().getContext().getResources().getDrawable(iconRes));


		holder.getTitleView().setText(notification.getTitle());

		// Load the image
		ImageLoader imageLoader = new ImageLoader();
		imageLoader.loadFit(notification.getProfileImageUrl(), holder.getUserImageView());

		// The listener is replaced on every bind, so a recycled row never opens the item it showed
		// before.
		holder.getItemView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tweet takes precedence, and the profile opens only when there is a user but no
				// tweet. With neither, a tap does nothing. The extra keys match those
				// SystemNotificationDisplayer uses for the same activities.
				if(notification.getTweet() != null) {
					navigator.startActivityWithParcelable(SelectedTweetActivity.class, "selected_tweet_activity_key", TweetParcel.fromTweetData(notification.getTweet()));
				} else if(notification.getUser() != null) {
					navigator.startActivityWithParcelable(UserProfileActivity.class, "user_parcel", new UserProfile(notification.getUser()));
				}
			}
		});
	}
}
