/*
 * Holds a section title's text together with a caller-chosen id that serves as its stream id.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;

class TitleItem implements StreamItem {
    private final String text;
    private final long id;

    public TitleItem(String text, long id) {
        this.text = text;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    @Override
    public long getId() {
        return id;
    }
}
