/*
 * Predicate over stream items; RecyclerStreamView.removeMatching removes every item it accepts.
 */
package org.VALNEVO.tweetcomb.stream;

public interface StreamFilter {
    boolean test(StreamItem streamItem);
}
