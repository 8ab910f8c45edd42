package org.VALNEVO.tweetcomb.stream.observable;

/**
 * Source that pushes values and messages to registered Callbacks.
 */
public interface ValueObservable<T> {
    void clearListeners();
    void addListener(Callback<T> listener);
    void removeListener(Callback<T> listener);
    void addListenerOnce(Callback<T> listener);
}
