// Stand-in for Twitter Kit's Callback: the real-name face of d_2, success(Result) or failure(TwitterException).
package com.twitter.sdk.android.core;

public abstract class Callback<T> extends d_2<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);

    @Override
    public void a(Result<T> result) {
        success(result);
    }

    @Override
    public void a(TwitterException exception) {
        failure(exception);
    }
}
