/*
 * Posts a tweet with an optional reply target, images and place. The work runs on a new background
 * thread. Each image is uploaded in turn with a blocking call, and the ids of successful uploads
 * are collected. The status update is then enqueued with those ids joined by commas. Its outcome
 * is posted to the main looper, where the result is parsed into the app's Tweet model for
 * onSuccess, or onFailure is called.
 */
package org.VALNEVO.tweetcomb.actions;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Media;
import com.twitter.sdk.android.core.services.MediaService;
import com.twitter.sdk.android.core.services.StatusesService;

import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.composing.ComposeImage;
import org.VALNEVO.tweetcomb.location.LocatedPlace;
import org.VALNEVO.tweetcomb.tweet.model.TweetParser;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class StatusUpdater
{
    private final StatusesService statusesService;
    private final MediaService mediaService;

    public StatusUpdater(StatusesService statusesService, MediaService mediaService)
    {
        this.statusesService = statusesService;
        this.mediaService = mediaService;
    }

    public void updateStatus(final String status, final Tweet inReplyTo, final List<ComposeImage> images, final LocatedPlace place, final StatusUpdateCallback callback)
    {
        // A separate thread is needed because execute blocks and must not run on the main thread.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                //TODO: And, put some of the logic in viewmodel? Agnostic to android as needed
                final List<Object> mediaIds = new ArrayList<>();
                // images must not be null. An empty list means no uploads, and the media id string
                // is empty.
                for (ComposeImage image : images)
                {
                    //Create file from image
                    try
                    {
                        // If reading the file or uploading throws IOException, only that image is
                        // skipped; the stack trace is printed.
                        File file = new File(image.getPath());
                        final RequestBody body = RequestBody.create(MediaType.parse("application/image"), file);

                        //Do blocking upload
                        final Response<Media> uploadResult = mediaService.upload(body, null, null).execute();
                        // A failed upload, or one with no body, is skipped without stopping the
                        // tweet. For example, with three images where the second fails, the tweet
                        // is sent with two media ids.
                        if (uploadResult != null && uploadResult.isSuccessful() && uploadResult.body() != null)
                        {
                            mediaIds.add(uploadResult.body().mediaId);
                        }
                    }
                    catch (IOException e)
                    {
                        //TODO: Log error
                        e.printStackTrace();
                    }
                }

                // A missing reply target or place becomes null, which leaves those parameters out
                // of the request.
                final Long inReplyToId = inReplyTo != null ? inReplyTo.getId() : null;
                final Double lat = place != null ? place.getLatitude() : null;
                final Double lon = place != null ? place.getLongitude() : null;
                final String placeId = place != null ? place.getId() : null;
                // Two uploaded ids, say 11 and 22, are sent as the single string "11,22".
                statusesService.update(status, inReplyToId, null, lat, lon, placeId, null, null, TextUtils.join(",", mediaIds)).enqueue(new Callback<com.twitter.sdk.android.core.models.Tweet>()
                {
                    @Override
                    public void success(final Result<com.twitter.sdk.android.core.models.Tweet> result)
                    {
                        // Posting to the main looper makes sure onSuccess runs on the main thread,
                        // whatever thread delivered the result.
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.onSuccess(TweetParser.parseTweet(result.data));
                            }
                        });

                    }

                    @Override
                    public void failure(TwitterException exception)
                    {
                        // Failures are posted to the main looper in the same way, so both
                        // callbacks run on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.onFailure();
                            }
                        });

                    }
                });
            }
        }).start();

    }
}
