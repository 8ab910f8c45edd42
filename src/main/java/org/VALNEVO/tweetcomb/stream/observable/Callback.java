/*
 * Receives either a loaded value or a message from a value source.
 */
package org.VALNEVO.tweetcomb.stream.observable;

public interface Callback<T> {
    void onValue(T value);
    void onMessage(MessageProvider messageProvider);
}
