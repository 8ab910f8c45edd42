/*
 * Loads up to 100 tweets from one user's timeline with the current account's session and turns
 * them into image URLs for the callback. URLs come from attached media that is not a gif or video,
 * and from linked URLs that end in an image extension or whose host ends with the checked domain.
 * Only the first page is supported; the paging, refresh and clear methods do nothing.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.MediaEntity;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.UrlEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.timeline.ErrorMapper;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;

public class UserMediaFetcher implements ValueObservable<List<String>> {
    private AccountRepository accountRepository;
    private long userId;

    public UserMediaFetcher(AccountRepository accountRepository, long userId) {
        this.accountRepository = accountRepository;
        this.userId = userId;
    }

    @Override
    public void loadFirstPage(final Callback<List<String>> callback) {
        // The request is made as the current account, while userId only selects whose timeline is
        // read.
        final TwitterSession twitterSession =
                TwitterCore.getInstance().getSessionManager()
                        .getSession(accountRepository.getCurrentAccount().getId());
        new TwitterApiClient(twitterSession)
                .getStatusesService().userTimeline(
                userId, null, 100, null, null, null, null, null, null).enqueue(new com.twitter.sdk.android.core.Callback<List<Tweet>>() {
            @Override
            public void success(Result<List<Tweet>> result) {
                callback.onValue(extractMediaUrls(result.data));
            }

            @Override
            public void failure(TwitterException exception) {
                callback.onMessage(ErrorMapper.toErrorMessage(exception));
            }
        });
    }

    /**
     * URLs keep tweet order, and one tweet can add several; for example, two photos plus a ".jpg"
     * link give three entries.
     */
    private List<String> extractMediaUrls(List<Tweet> tweets) {
        List<String> urls = new ArrayList<>();
        for (Tweet tweet : tweets) {

            // Attached media, skipping animated gifs and videos
            if (tweet.extendedEntities != null && tweet.extendedEntities.media != null) {
                for (MediaEntity mediaEntity : tweet.extendedEntities.media) {
                    // Any media type other than these two, such as photos, is kept.
                    if (!mediaEntity.type.equals("animated_gif") && !mediaEntity.type.equals("video")) {
                        urls.add(mediaEntity.mediaUrl);
                    }
                }
            }

            // Linked images and gfycat gifs
            List<UrlEntity> urlEntities = tweet.entities.urls;
            if (urlEntities != null) {
                for (UrlEntity urlEntity : urlEntities) {
                    String url = urlEntity.expandedUrl;
                    URL parsedUrl;
                    try {
                        // A malformed URL leaves parsedUrl null, so only the extension checks can
                        // match it.
                        parsedUrl = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        parsedUrl = null;
                    }

                    if (url.endsWith(".png") ||
                            url.endsWith(".jpg") ||
                            url.endsWith(".bmp") ||
                            url.endsWith(".gif") ||
                            url.endsWith(".gifv") ||
                            (parsedUrl != null && parsedUrl.getHost().endsWith("gfycat.com"))) {
                        // gifv links are loaded as gif
                        if (url.endsWith(".gifv")) {
                            urls.add(url.replace(".gifv", ".gif"));
                        } else {
                            urls.add(url);
                        }
                    }
                }
            }
        }
        return urls;
    }

    /**
     * No-op: the listener is never called, so no further pages exist beyond the first.
     */
    @Override
    public void loadNextPage(Callback<List<String>> listener) {

    }

    /**
     * No-op: newer items are never loaded and the listener is never called.
     */
    @Override
    public void loadNewer(Callback<List<String>> listener) {

    }

    /**
     * No-op, since this fetcher holds no loaded state to reset.
     */
    @Override
    public void clear() {

    }
}
