package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;

class TitleItem implements StreamItem {
    private final String text;
    private final long tweetId;

    public TitleItem(String text, long tweetId) {
        this.text = text;
        this.tweetId = tweetId;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the id passed in; the title has no id of its own.
     */
    @Override
    public long getId() {
        return tweetId;
    }
}
