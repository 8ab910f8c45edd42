package org.VALNEVO.tweetcomb.timeline;

import java.util.Comparator;

import org.VALNEVO.tweetcomb.tweet2.Tweet;

/**
 * Orders tweets newest first, so a later createdAt sorts before an earlier one.
 */
public class TweetCreatedAtComparator implements Comparator<Tweet> {

    @Override
    public int compare(Tweet o1, Tweet o2) {
        return compareByCreatedAt(o1, o2);
    }

    public int compareByCreatedAt(Tweet o1, Tweet o2) {
        // Reverse the order since we want the most recent first
        return o2.getCreatedAt().compareTo(o1.getCreatedAt());
    }
}
