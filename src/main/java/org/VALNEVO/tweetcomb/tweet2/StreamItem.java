package org.VALNEVO.tweetcomb.tweet2;

/**
 * Anything shown in a stream; getStreamKey identifies the item, and Tweet uses its id.
 */
public interface StreamItem {
    long getStreamKey();
}
