// Stand-in for Twitter Kit's TwitterAuthClient: no sign-in service; GET <tweetcomb.api.url>signin names the account the
// API server has signed in ({"user_id","screen_name","token","secret"}, or 401), which becomes the active session.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.Map;

import retrofit2.HttpCall;

public class TwitterAuthClient {
    public int getRequestCode() {
        return 140;
    }

    /** Sign-in ends within authorize, so no activity result belongs to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void cancelAuthorize() {
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        new HttpCall<JsonObject>("GET", "signin", Map.of(), null, JsonObject.class).enqueue(new Callback<JsonObject>() {
            @Override
            public void success(Result<JsonObject> result) {
                JsonObject account = result.data;
                TwitterSession session = new TwitterSession(
                        new TwitterAuthToken(account.get("token").getAsString(), account.get("secret").getAsString()), account.get("user_id").getAsLong());
                TwitterCore.getInstance().getSessionManager().setActiveSession(session);
                callback.success(new Result<>(session));
            }

            @Override
            public void failure(TwitterException exception) {
                callback.failure(exception);
            }
        });
    }
}
