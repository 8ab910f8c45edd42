package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;

class ArticleItem implements StreamItem {
    private final String text;
    // every article item has the same fixed id
    private final long tweetId = 4533336L;

    /**
     * Holds the text that ArticleBinder hands to ArticleLoader when the card is bound.
     */
    public ArticleItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public long getId() {
        return tweetId;
    }
}
