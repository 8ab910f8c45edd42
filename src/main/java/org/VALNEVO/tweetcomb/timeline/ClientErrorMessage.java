/*
 * Holds a fixed text that getMessage returns unchanged; ErrorMapper builds it for exceptions that
 * are not Twitter API errors.
 */
package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;

public class ClientErrorMessage implements MessageProvider {

    private final String message;

    public ClientErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
