/*
 * Chooses the drawable shown for each notification type. NotificationViewBinder uses it for in-app
 * rows and SystemNotificationDisplayer for the small icon of system notifications.
 */
package org.VALNEVO.tweetcomb.notifications;

import org.VALNEVO.tweetcomb.R;

class NotificationIconMapper {
	public static int iconFor(NotificationType type) {
		// Stays 0 only for a type with no case below. Each current NotificationType constant has
		// one.
		int iconRes = 0;
		switch(type) {
			case LIKE:
				iconRes = R.drawable.heart_red;
				break;
			case REPLY:
				iconRes = R.drawable.reply_arrow_blue;
				break;
			case FOLLOW:
				iconRes = R.drawable.ic_action_account_box;
				break;
			case MENTION:
				iconRes = R.drawable.ic_action_mention;
				break;
			case RETWEET:
				iconRes = R.drawable.ic_retweet_active;
				break;
			case MESSAGE:
				iconRes = R.drawable.ic_action_message;
				break;
		}
		return iconRes;
	}
}
