/*
 * Turns a value of type T into StreamData that a StreamView can show.
 */
package org.VALNEVO.tweetcomb.stream;

public interface StreamConverter<T> {
    StreamData convert(T data);
}
