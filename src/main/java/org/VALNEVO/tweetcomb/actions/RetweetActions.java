/*
 * Retweets a tweet id, or undoes a retweet, through the SDK's statuses service. The requests are
 * enqueued asynchronously and the callbacks ignore the outcome, so callers get no result or error.
 */
package org.VALNEVO.tweetcomb.actions;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

public class RetweetActions
{
    private StatusesService statusesService;

    public RetweetActions(StatusesService statusesService)
    {
        this.statusesService = statusesService;
    }

    public void retweet(final Long id)
    {
        // The false argument is trim_user, so the response carries the full user object.
        statusesService.retweet(id, false).enqueue(new Callback<Tweet>()
        {
            @Override
            public void success(Result<Tweet> result)
            {
                //TODO: Add visual feedback if retweet operation failed.
            }

            @Override
            public void failure(TwitterException exception)
            {

            }
        });
    }

    public void unretweet(final Long id)
    {
        // Works like retweet, but calls the unretweet endpoint with the same trim_user flag.
        statusesService.unretweet(id, false).enqueue(new Callback<Tweet>()
        {
            @Override
            public void success(Result<Tweet> result)
            {
                //TODO: Add visual feedback if unretweet operation failed.
            }

            @Override
            public void failure(TwitterException exception)
            {

            }
        });
    }
}
