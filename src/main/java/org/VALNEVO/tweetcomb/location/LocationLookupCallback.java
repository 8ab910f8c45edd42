/*
 * Receives the outcome of a location lookup, either the nearby places found or an error message.
 */
package org.VALNEVO.tweetcomb.location;

import java.util.List;

import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;

public interface LocationLookupCallback {
    void onPlacesFound(List<LocatedPlace> places);
    void onLookupError(MessageProvider error);
}
