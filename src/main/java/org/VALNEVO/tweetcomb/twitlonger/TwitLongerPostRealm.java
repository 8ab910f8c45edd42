package org.VALNEVO.tweetcomb.twitlonger;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;
import org.VALNEVO.tweetcomb.tweet.model.MediaUrl;

/**
 * Stored form of a TwitLongerPost, under the id of the tweet that links it (its main tweet); each
 * text is its own MediaUrl row.
 */
@Setter
@Getter
public class TwitLongerPostRealm extends RealmObject {
    private long id;
    private MediaUrl latestTweet;
    private MediaUrl mainTweet;
    private MediaUrl content;
    private MediaUrl quotedTweet;
    private MediaUrl replyTweet;
    private MediaUrl originalTweet;
    private long timestamp;
    private MediaUrl retweet;
    private MediaUrl parentTweet;

    public TwitLongerPostRealm() {

    }
}
