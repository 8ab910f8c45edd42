/*
 * Package-private callback through which the reverse geocoder reports a response or an error.
 */
package org.VALNEVO.tweetcomb.location;

import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;

interface ReverseGeocodeCallback {
    void onSuccess(ReverseGeocodeResponse response);
    void onError(MessageProvider error);
}
