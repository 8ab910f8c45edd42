/*
 * Wraps another Callback so that each value and message is delivered on the Android main thread,
 * whatever thread calls it. Each call posts a new Runnable to a Handler on the main looper, so
 * delivery happens later, in posting order, and never inside the caller's stack.
 */
package org.VALNEVO.tweetcomb.stream.observable;

import android.os.Handler;
import android.os.Looper;

public class MainThreadCallback<T> implements Callback<T> {
    private Callback<T> delegate;

    public MainThreadCallback(Callback<T> listener) {
        delegate = listener;
    }

    @Override
    public void onValue(final T value) {
        // A Handler bound to the main looper works even when the calling thread has no looper of
        // its own.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onValue(value);
            }
        });
    }

    @Override
    public void onMessage(final MessageProvider messageProvider) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onMessage(messageProvider);
            }
        });

    }
}
