/*
 * Holds the Twitter API error text chosen by ErrorMapper and returns it unchanged from getMessage.
 */
package org.VALNEVO.tweetcomb.timeline;

import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;

class ServerErrorMessage implements MessageProvider {

    private final String message;

    public ServerErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
