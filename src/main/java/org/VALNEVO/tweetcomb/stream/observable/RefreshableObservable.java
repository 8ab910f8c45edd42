package org.VALNEVO.tweetcomb.stream.observable;

/**
 * Observable that can be asked for a fresh value through refresh().
 */
public interface RefreshableObservable<T> extends ValueObservable<T> {
    void refresh();
    void addStickyListener(Callback<T> listener);
}
