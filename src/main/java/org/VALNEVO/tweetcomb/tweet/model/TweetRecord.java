/*
 * Realm record tying one tweet to optional quoted and retweet wrappers. Lombok generates a setter
 * for id but no getter.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.RealmObject;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TweetRecord extends RealmObject {

    @Getter(AccessLevel.NONE)
    private long id;
    private QuotedStatus quotedStatus;
    private Tweet tweet;
    private RetweetStatus retweetStatus;
}
