package org.VALNEVO.tweetcomb.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountHolder;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.accounts.DefaultAccountRepository;
import org.VALNEVO.tweetcomb.accounts.LoginFlow;
import org.VALNEVO.tweetcomb.accounts.LoginFlowProvider;
import org.VALNEVO.tweetcomb.accounts.TwitterLoginFlow;
import org.VALNEVO.tweetcomb.accounts.UserRealmModule;
import org.VALNEVO.tweetcomb.cast.CastButtonManager;
import org.VALNEVO.tweetcomb.cast.CastButtonManagerProvider;
import org.VALNEVO.tweetcomb.cast.CastSessionManager;
import org.VALNEVO.tweetcomb.cast.NoOpCastButtonManager;
import org.VALNEVO.tweetcomb.cast.TweetCombCastButtonManager;
import org.VALNEVO.tweetcomb.cast.TweetCombCastSessionManager;
import org.VALNEVO.tweetcomb.cache.realm.RealmCache;
import org.VALNEVO.tweetcomb.cache.realm.RealmUserMapper;
import org.VALNEVO.tweetcomb.fetching.ResultListener;
import org.VALNEVO.tweetcomb.search.SearchHistory;
import org.VALNEVO.tweetcomb.search.SearchHistoryProvider;
import org.VALNEVO.tweetcomb.search.SearchRealmModule;
import org.VALNEVO.tweetcomb.search.ShortcutSearchHistory;
import org.VALNEVO.tweetcomb.search.storage.SearchQueryMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Application-wide holder of the account store, login flow, cast managers, search history, theme
 * colors and twitter4j configuration. Activities reach them through the provider interfaces it
 * implements.
 */
public class TweetCombApplication extends Application implements AccountHolder, LoginFlowProvider, CastSessionProvider, ClientProvider, ThemeColorsProvider, Refreshable, TwitterConfigProvider, CastButtonManagerProvider, SearchHistoryProvider {

    private CastButtonManager castButtonManager;
    private LoginFlow accountSwitcher;
    private SearchHistory searchStore;
    private CastSessionManager castSessionManager;
    private AccountRepository accountStore;
    private ServiceLocatorImpl twitterClient;
    private ThemeColors themeColors;
    private Configuration twitterConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();

        com.b.a.c.i core = new com.b.a.c.i.a_2().a(false).a();
        io.a.a.a.c_2.a(this, new com.b.a.a_2.a_3().a(core).a());

        // If building the cast managers throws, no-op managers take their place, so
        // getCastSessionManager and getButtonManager never return null once onCreate has run.
        try {
            this.castSessionManager = new TweetCombCastSessionManager(com.google.android.gms.cast.framework.CastContext.getSharedInstance(this).getSessionManager());
            this.castButtonManager = new TweetCombCastButtonManager(this);
        } catch (RuntimeException e){
            this.castSessionManager = new NoOpCastSessionManager();
            this.castButtonManager = new NoOpCastButtonManager();
        }

        io.realm.Realm.init(this);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored theme defaults to light. A value matching none of dark, daynight or amoled
        // leaves all three flags false.
        String theme = sp.getString(getResources().getString(R.string.themePref), getString(R.string.light));

        boolean darkTheme = theme.equals(getString(R.string.dark));
        boolean daynightTheme = theme.equals(getString(R.string.daynight));
        boolean amoledTheme = theme.equals(getString(R.string.amoled));
        org.polaric.colorful.c_2.c().a(org.polaric.colorful.c_2.d_2.LIGHT_BLUE).b(org.polaric.colorful.c_2.d_2.ORANGE).a(false).b(darkTheme).c(daynightTheme).d(amoledTheme);

        org.polaric.colorful.c_2.a(this);

        // Consumer key and secret are kept Base64-encoded in string resources and decoded here and
        // again in refresh.
        String consumerKeyInitial = Base64Decoder.decodeBase64(getString(R.string.tweet_desc));
        String consumerSecretInitial = Base64Decoder.decodeBase64(getString(R.string.tweet_card));

        TwitterAuthConfig authConfig = new TwitterAuthConfig(consumerKeyInitial, consumerSecretInitial);

        TwitterConfig config = new TwitterConfig.Builder(this)
                    .logger(new DefaultLogger(Log.DEBUG))
                    .twitterAuthConfig(authConfig)
                    .debug(false)
                    .build();

        Twitter.initialize(config);

        themeColors = new DefaultThemeColors();
        accountStore = new DefaultAccountRepository(new RealmCache<>("accountStore", new UserRealmModule(), new RealmUserMapper()));
        // Reads getCastSessionManager, so the cast block above must stay earlier in onCreate.
        twitterClient = new ServiceLocatorImpl(accountStore, this, getCastSessionManager(), new PreferenceResultCount(this));
        // Registering twitterClient as a listener lets it see account changes made through the
        // store.
        accountStore.addListener(twitterClient);
        accountSwitcher = new TwitterLoginFlow(twitterClient);
        searchStore = new ShortcutSearchHistory(this, new RealmCache<>("searchStore", new SearchRealmModule(), new SearchQueryMapper()));

        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

        // Configuration and client set-up run only when both a stored current account and a
        // session exist. Otherwise getTwitterConfiguration returns null until refresh runs.
        if (accountStore.getCurrentAccount() != null && session != null) {
            configureTwitter(consumerKeyInitial, consumerSecretInitial, session);
            twitterClient.initializeForSession(session, session.getUserId());
            twitterClient.getFetcherFactory().createFetcher(twitterClient.getStoreServices()).load(new ResultListener<User>() {
                @Override
                public void onSuccess(User result) {
                    // The stored copy is replaced by the fetched one.
                    accountStore.removeAccount(result);
                    accountStore.addAccount(result);
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Builds the twitter4j configuration from the app consumer credentials plus the session's
     * access token and secret, replacing any earlier configuration.
     */
    private void configureTwitter(String consumerKeyInitial, String consumerSecretInitial, TwitterSession session) {
        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey(consumerKeyInitial);
        cb.setOAuthConsumerSecret(consumerSecretInitial);
        cb.setOAuthAccessToken(session.getAuthToken().token);
        cb.setOAuthAccessTokenSecret(session.getAuthToken().secret);

        twitterConfiguration = cb.build();
    }

    /**
     * Rebuilds the twitter4j configuration from whichever session is current now. Callers pick up
     * the new one through getTwitterConfiguration.
     */
    @Override
    public void refresh() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

        String consumerKeyInitial = Base64Decoder.decodeBase64(getString(R.string.tweet_desc));
        String consumerSecretInitial = Base64Decoder.decodeBase64(getString(R.string.tweet_card));

        configureTwitter(consumerKeyInitial, consumerSecretInitial, session);
    }

    @Override
    public AccountRepository getAccountRepository() {
        return accountStore;
    }

    @Override
    public LoginFlow getLoginFlow() {
        return accountSwitcher;
    }

    @Override
    public SearchHistory getSearchHistory() {
        return searchStore;
    }

    @Override
    public ThemeColors getThemeColors() {
        return themeColors;
    }

    /**
     * Null when onCreate found no stored account or session and refresh has not run since.
     */
    @Override
    public Configuration getTwitterConfiguration() {
        return twitterConfiguration;
    }

    @Override
    public ServiceLocator getTwitterClient() {
        return twitterClient;
    }

    @Override
    public CastSessionManager getCastSessionManager() {
        return castSessionManager;
    }

    @Override
    public CastButtonManager getButtonManager() {
        return castButtonManager;
    }
}
