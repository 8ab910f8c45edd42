// Stand-in for Twitter Kit's Callback: turns Retrofit's onResponse/onFailure into success(Result) or failure(TwitterException).
package com.twitter.sdk.android.core;

public abstract class Callback<T> implements retrofit2.Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);

    @Override
    public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        if (response.isSuccessful()) {
            success(new Result<>(response.body()));
        } else {
            failure(new TwitterApiException(response));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable t) {
        // Twitter Kit passes the fixed message "Request Failure" here, not the cause's message.
        failure(new TwitterException(t.getMessage(), t));
    }
}
