package org.VALNEVO.tweetcomb.stream.observable;

/**
 * Source that loads values page by page and hands each value or message to the given Callback.
 */
public interface ValueObservable<T> {
    void clear();
    void loadFirstPage(Callback<T> callback);
    void loadNextPage(Callback<T> callback);
    void loadNewer(Callback<T> callback);
}
