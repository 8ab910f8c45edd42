package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;

class ArticleItem implements StreamItem {
    private final String url;
    // every article item has the same fixed id
    private final long id = 4533336L;

    /**
     * Holds the link that ArticleBinder hands to ArticleLoader when the card is bound.
     */
    public ArticleItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public long getId() {
        return id;
    }
}
