/*
 * Realm record linking a tweet to another RetweetStatus, letting retweets form a chain.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RetweetStatus extends RealmObject {

    private Tweet tweet;
    private RetweetStatus parentStatus;

}
