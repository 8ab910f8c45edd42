/*
 * Supplies the text for a message passed through Callback.onMessage.
 */
package org.VALNEVO.tweetcomb.stream.observable;

public interface MessageProvider {
    String getMessage();
}
