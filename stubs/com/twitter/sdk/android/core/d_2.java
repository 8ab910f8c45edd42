// Stand-in for Twitter Kit's Callback (obfuscated name d_2): turns Retrofit's onResponse/onFailure into a(Result) or a(TwitterException).
package com.twitter.sdk.android.core;

public abstract class d_2<T> implements retrofit2.Callback<T> {
    public abstract void a(Result<T> result);

    public abstract void a(TwitterException exception);

    @Override
    public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
        if (response.isSuccessful()) {
            a(new Result<>(response.body()));
        } else {
            a(new TwitterApiException(response));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable t) {
        a(new TwitterException(t.getMessage(), t));
    }
}
