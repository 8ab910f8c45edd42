/*
 * Sends like and unlike requests for a tweet id through the SDK's favorite service. The requests
 * are enqueued asynchronously and neither callback acts on the outcome, so callers get no sign of
 * success or failure.
 */
package org.VALNEVO.tweetcomb.actions;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.FavoriteService;

public class FavoriteActions
{
    private FavoriteService favoriteService;

    public FavoriteActions(FavoriteService favoriteService)
    {
        this.favoriteService = favoriteService;
    }

    public void favorite(final Long id)
    {
        // The false argument is the include_entities flag, so the returned tweet leaves out
        // entities.
        favoriteService.create(id, false).enqueue(new Callback<Tweet>()
        {
            @Override
            public void success(Result<Tweet> result)
            {
                //TODO: Add visual feedback if favorite operation failed.
            }

            @Override
            public void failure(TwitterException exception)
            {

            }
        });
    }

    public void unfavorite(final Long id)
    {
        // Same request shape as favorite, but removes the like.
        favoriteService.destroy(id, false).enqueue(new Callback<Tweet>()
        {
            @Override
            public void success(Result<Tweet> result)
            {
                //TODO: Add visual feedback if unfavorite operation failed.
            }

            @Override
            public void failure(TwitterException exception)
            {

            }
        });
    }
}
