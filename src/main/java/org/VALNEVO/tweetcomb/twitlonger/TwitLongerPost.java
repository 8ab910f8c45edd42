/*
 * Immutable value that Gson builds in TwitLongerClient from the TwitLonger JSON, then saved
 * through the cache. Every field has a getter and none is validated, so any string may be null
 * when the JSON lacks that key.
 */
package org.VALNEVO.tweetcomb.twitlonger;

/**
 * A long post from TwitLonger: its full text and the tweets it links to.
 */
public class TwitLongerPost {
    /**
     * Field names follow the snake_case JSON keys through Gson's naming policy, so renaming a
     * field changes which key fills it.
     */
    private final String latestTweet;
    private final String mainTweet;
    private final String content;
    private final String quotedTweet;
    private final String replyTweet;
    private final String originalTweet;
    /**
     * This is a primitive long, so a missing key reads as 0 rather than null.
     */
    private final long timestamp;
    private final String retweet;
    private final String parentTweet;

    public TwitLongerPost(String latestTweet, String mainTweet, String content, String quotedTweet, String replyTweet,
                          String originalTweet, long timestamp, String retweet, String parentTweet) {
        this.latestTweet = latestTweet;
        this.mainTweet = mainTweet;
        this.content = content;
        this.quotedTweet = quotedTweet;
        this.replyTweet = replyTweet;
        this.originalTweet = originalTweet;
        this.timestamp = timestamp;
        this.retweet = retweet;
        this.parentTweet = parentTweet;
    }

    public String getLatestTweet() {
        return latestTweet;
    }

    public String getMainTweet() {
        return mainTweet;
    }

    public String getContent() {
        return content;
    }

    public String getQuotedTweet() {
        return quotedTweet;
    }

    public String getReplyTweet() {
        return replyTweet;
    }

    public String getOriginalTweet() {
        return originalTweet;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getRetweet() {
        return retweet;
    }

    public String getParentTweet() {
        return parentTweet;
    }
}
