/*
 * Downloads a TwitLonger post on a new background thread, parses its JSON with Gson, stores it in
 * the cache and reports the outcome to a callback on the main thread. fetchPost reads the base URL
 * on the calling thread. The worker then does the network, parse and cache steps in that order,
 * and each call posts either onSuccess or onError.
 */
package org.VALNEVO.tweetcomb.twitlonger;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.VALNEVO.tweetcomb.application.TwitterConfigProvider;
import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.timeline.ClientErrorMessage;

/**
 * Fetches a TwitLonger post by its tl.gd id from GET /2/tweets/{id} on the REST host the Twitter
 * configuration names, and keeps it in the cache. Answers on the main thread.
 */
public class TwitLongerClient {

    /**
     * Maps JSON keys such as latest_tweet onto fields such as latestTweet.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final TwitterConfigProvider config;
    private final Cache<TwitLongerPost> cache;

    public TwitLongerClient(TwitterConfigProvider config, Cache<TwitLongerPost> cache) {
        this.config = config;
        this.cache = cache;
    }

    public void fetchPost(final String id, final TwitLongerCallback callback) {
        final String baseUrl = config.getTwitterConfiguration().getRestBaseURL();
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The leading slash makes this path replace any path in the base URL. A base
                    // ending in /1.1/ therefore still leads to /2/tweets/{id} on the same host.
                    HttpURLConnection connection = (HttpURLConnection) new URL(new URL(baseUrl), "/2/tweets/" + id).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("TwitLonger answered " + connection.getResponseCode());
                    }
                    final TwitLongerPost post;
                    try (Reader body = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        post = GSON.fromJson(body, TwitLongerPost.class);
                    }
                    cache.save(post);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(post);
                        }
                    });
                } catch (final Exception e) {
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(new ClientErrorMessage(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
