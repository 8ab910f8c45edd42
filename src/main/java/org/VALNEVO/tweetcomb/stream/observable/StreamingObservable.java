package org.VALNEVO.tweetcomb.stream.observable;

/**
 * Observable that can also stream new values as they come, until stopStreaming().
 */
public interface StreamingObservable<T> extends ValueObservable<T> {
    void stopStreaming();
    void startStreaming(Callback<T> callback);
}
