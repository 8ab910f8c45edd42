/*
 * Sets up process-wide services once at startup and hands them out through the provider interfaces
 * it implements. onCreate starts crash reporting, picks real or no-op Cast managers, initialises
 * Realm, Colorful and Twitter Kit, then builds the account store, service locator, login flow and
 * search history. When a stored account and an active Twitter session both exist, it also builds
 * the twitter4j configuration and loads a User through the locator's fetcher to replace the stored
 * account. Otherwise only refresh builds that configuration, so it stays null until one of the two
 * runs.
 */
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

public class TweetCombApplication extends Application implements AccountHolder, LoginFlowProvider, CastSessionProvider, ServiceLocatorProvider, ThemeColorsProvider, Refreshable, TwitterConfigProvider, CastButtonManagerProvider, SearchHistoryProvider {

    private CastButtonManager castButtonManager;
    private LoginFlow loginFlow;
    private SearchHistory searchHistory;
    private CastSessionManager castSessionManager;
    private AccountRepository accountRepository;
    private ServiceLocatorImpl serviceLocator;
    private ThemeColors themeColors;
    /**
     * Null until configureTwitter runs; getTwitterConfiguration returns whatever is here, null
     * included.
     */
    private Configuration twitterConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();

        // disabled(false) keeps Crashlytics reporting on; Fabric.with starts it with this core.
        com.crashlytics.android.core.CrashlyticsCore core = new com.crashlytics.android.core.CrashlyticsCore.Builder().disabled(false).build();
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics.Builder().core(core).build());

        // If getting the shared CastContext or building either manager throws a RuntimeException,
        // both fields get no-op managers, so neither getter returns null and real and no-op
        // managers are never mixed.
        try {
            this.castSessionManager = new TweetCombCastSessionManager(com.google.android.gms.cast.framework.CastContext.getSharedInstance(this).getSessionManager());
            this.castButtonManager = new TweetCombCastButtonManager(this);
        } catch (RuntimeException e){
            this.castSessionManager = new NoOpCastSessionManager();
            this.castButtonManager = new NoOpCastButtonManager();
        }

        // Realm is initialised here, ahead of the RealmCache stores created further down.
        io.realm.Realm.init(this);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to the light value; each flag below is true only on an exact match, so light or
        // an unknown value leaves all three false. Example: a stored value equal to the dark
        // string gives dark(true) and the other two false.
        String theme = sp.getString(getResources().getString(R.string.themePref), getString(R.string.light));

        boolean darkTheme = theme.equals(getString(R.string.dark));
        boolean daynightTheme = theme.equals(getString(R.string.daynight));
        boolean amoledTheme = theme.equals(getString(R.string.amoled));
        // These defaults are set before Colorful.init below, which starts the theme from them.
        org.polaric.colorful.Colorful.defaults().primaryColor(org.polaric.colorful.Colorful.ThemeColor.LIGHT_BLUE).accentColor(org.polaric.colorful.Colorful.ThemeColor.ORANGE).translucent(false).dark(darkTheme).daynight(daynightTheme).amoled(amoledTheme);

        org.polaric.colorful.Colorful.init(this);

        // The OAuth consumer key and secret come Base64-encoded from two string resources; refresh
        // decodes the same pair again.
        String consumerKeyInitial = Base64Decoder.decodeBase64(getString(R.string.tweet_desc));
        String consumerSecretInitial = Base64Decoder.decodeBase64(getString(R.string.tweet_card));

        TwitterAuthConfig authConfig = new TwitterAuthConfig(consumerKeyInitial, consumerSecretInitial);

        TwitterConfig config = new TwitterConfig.Builder(this)
                    .logger(new DefaultLogger(Log.DEBUG))
                    .twitterAuthConfig(authConfig)
                    .debug(false)
                    .build();

        // Twitter Kit is initialised before TwitterCore.getInstance is used below to read the
        // active session.
        Twitter.initialize(config);

        themeColors = new DefaultThemeColors();
        accountRepository = new DefaultAccountRepository(new RealmCache<>("accountStore", new UserRealmModule(), new RealmUserMapper()));
        // Built after accountRepository, which it takes; getCastSessionManager() already returns
        // the real or no-op manager set above.
        serviceLocator = new ServiceLocatorImpl(accountRepository, this, getCastSessionManager(), new PreferenceResultCount(this));
        // Registering serviceLocator as a listener lets it see account changes made through the
        // store.
        accountRepository.addListener(serviceLocator);
        loginFlow = new TwitterLoginFlow(serviceLocator);
        // Search history keeps its own named Realm cache, apart from the account store.
        searchHistory = new ShortcutSearchHistory(this, new RealmCache<>("searchStore", new SearchRealmModule(), new SearchQueryMapper()));

        // Null when Twitter Kit holds no logged-in session.
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

        // Both a stored account and a live session are needed; if either is missing, startup skips
        // the twitter4j configuration and the session setup.
        if (accountRepository.getCurrentAccount() != null && session != null) {
            configureTwitter(consumerKeyInitial, consumerSecretInitial, session);
            // The locator is set up for this session and its user id before its fetcher factory
            // and data stores are used on the next line.
            serviceLocator.initializeForSession(session, session.getUserId());
            serviceLocator.getFetcherFactory().createFetcher(serviceLocator.getDataStores()).load(new ResultListener<User>() {
                @Override
                public void onSuccess(User result) {
                    // The stored copy is replaced by the fetched one.
                    accountRepository.removeAccount(result);
                    accountRepository.addAccount(result);
                }

                // On failure the stored account stays as it was.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Builds a fresh twitter4j configuration from the consumer pair plus the session's access
     * token and secret, replacing any earlier one; session must not be null.
     */
    private void configureTwitter(String consumerKeyInitial, String consumerSecretInitial, TwitterSession session) {
        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setOAuthConsumerKey(consumerKeyInitial);
        cb.setOAuthConsumerSecret(consumerSecretInitial);
        cb.setOAuthAccessToken(session.getAuthToken().token);
        cb.setOAuthAccessTokenSecret(session.getAuthToken().secret);

        twitterConfiguration = cb.build();
    }

    @Override
    public void refresh() {
        // The active session is read again here, so a session started after launch is used.
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();

        String consumerKeyInitial = Base64Decoder.decodeBase64(getString(R.string.tweet_desc));
        String consumerSecretInitial = Base64Decoder.decodeBase64(getString(R.string.tweet_card));

        configureTwitter(consumerKeyInitial, consumerSecretInitial, session);
    }

    @Override
    public AccountRepository getAccountRepository() {
        return accountRepository;
    }

    @Override
    public LoginFlow getLoginFlow() {
        return loginFlow;
    }

    @Override
    public SearchHistory getSearchHistory() {
        return searchHistory;
    }

    @Override
    public ThemeColors getThemeColors() {
        return themeColors;
    }

    @Override
    public Configuration getTwitterConfiguration() {
        return twitterConfiguration;
    }

    @Override
    public ServiceLocator getServiceLocator() {
        return serviceLocator;
    }

    @Override
    public CastSessionManager getCastSessionManager() {
        return castSessionManager;
    }

    /**
     * Returns the real or no-op button manager picked in onCreate.
     */
    @Override
    public CastButtonManager getButtonManager() {
        return castButtonManager;
    }
}
