package org.VALNEVO.tweetcomb.tweet2;

/**
 * Anything shown in a stream; getId identifies the item, and Tweet uses its id.
 */
public interface StreamItem {
    long getId();
}
