/*
 * Stream item for the add-image slot; every instance reports the same id.
 */
package org.VALNEVO.tweetcomb.composing;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;

public class AddImageCell implements StreamItem {

    @Override
    public long getId() {
        return 99;
    }
}
