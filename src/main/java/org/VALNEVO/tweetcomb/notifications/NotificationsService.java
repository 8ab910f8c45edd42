/*
 * Background service that keeps one streaming connection open for the current account and turns
 * its events into notifications. A start command builds the stream only when none exists and an
 * account is signed in. It uses that account's session token with the app's twitter4j
 * configuration, attaches a NotificationStreamListener wired to the system displayer,
 * preference-backed settings and data stores, and then starts the user stream. onDestroy detaches
 * the listener and shuts the stream down.
 */
package org.VALNEVO.tweetcomb.notifications;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;

import twitter4j.TwitterStream;
import twitter4j.TwitterStreamFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.Configuration;

public class NotificationsService extends Service {

	/**
	 * Null until a start command finds a signed-in account, and null again after onDestroy. A
	 * non-null value means a stream is running, so later start commands leave it alone.
	 */
	private TwitterStream twitterStream;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Every startService call arrives here; this check keeps the service to a single
		// connection.
		if(twitterStream == null) {
			AccountRepository accountRepository = AppContextKt.getAccountRepository(this);
			// With no current account nothing is opened and the field stays null, so a later start
			// command tries again.
			if(accountRepository.getCurrentAccount() != null) {
				TwitterSession twitterSession = TwitterCore.getInstance().getSessionManager().getSession(accountRepository.getCurrentAccount().getId());
				// The application object must implement TwitterConfigProvider, or this cast throws
				// ClassCastException.
				TwitterConfigProvider twitterConfigProvider = (TwitterConfigProvider) getApplication();
				Configuration conf = twitterConfigProvider.getTwitterConfiguration();

				TwitterStreamFactory factory = new TwitterStreamFactory(conf);
				// The stream reuses the token and secret already held in the Twitter Kit session
				// for this account.
				AccessToken token = new AccessToken(
						twitterSession.getAuthToken().token,
						twitterSession.getAuthToken().secret);
				twitterStream = factory.getInstance(token);

				ThemeColors themeColors = AppContextKt.getThemeColors(this);
				DataStores dataStores = AppContextKt.getServiceLocator(this).getDataStores();
				// The listener is attached before user() starts the stream, so it is in place for
				// the first event.
				twitterStream.addListener(new NotificationStreamListener(this,
						accountRepository,
						new SystemNotificationDisplayer(this, themeColors),
						new NotificationPreferences(this),
						dataStores));
				twitterStream.user();
			}
		}
		// START_STICKY asks the system to recreate the service after killing it. That runs this
		// method again, which reopens the stream.
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(twitterStream != null) {
			twitterStream.clearListeners();
			twitterStream.shutdown();
			// Resetting to null lets a later start command build a fresh stream.
			twitterStream = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new NotificationBinder(this);
	}

	/**
	 * Reads each notification switch from the default shared preferences each time it is asked, so
	 * a settings change applies to the next event without a restart. Every switch counts as on
	 * until it is set.
	 */
	private static class NotificationPreferences implements NotificationSettings {

		private final Context context;

		private NotificationPreferences(Context context) {
			this.context = context;
		}

		@Override
		public boolean isMentionsEnabled() {
			return PreferenceManager
					.getDefaultSharedPreferences(context)
					.getBoolean(context.getString(R.string.mentions_notification_key), true);
		}

		@Override
		public boolean isFavouritesEnabled() {
			return PreferenceManager
					.getDefaultSharedPreferences(context)
					.getBoolean(context.getString(R.string.favourites_notification_key), true);
		}

		@Override
		public boolean isDmEnabled() {
			return PreferenceManager
					.getDefaultSharedPreferences(context)
					.getBoolean(context.getString(R.string.dm_notification_key), true);
		}

		@Override
		public boolean isFollowingEnabled() {
			return PreferenceManager
					.getDefaultSharedPreferences(context)
					.getBoolean(context.getString(R.string.following_notification_key), true);
		}

		@Override
		public boolean isRetweetsEnabled() {
			return PreferenceManager
					.getDefaultSharedPreferences(context)
					.getBoolean(context.getString(R.string.retweets_notification_key), true);
		}

		@Override
		public boolean isRepliesEnabled() {
			return  PreferenceManager
					.getDefaultSharedPreferences(context)
					.getBoolean(context.getString(R.string.replies_notification_key), true);
		}
	}

	/**
	 * Handed to clients that bind to the service, and carries a reference to the service instance.
	 */
	private static class NotificationBinder extends Binder{

		NotificationsService service;

		NotificationBinder(NotificationsService service) {
			this.service = service;
		}
	}
}
