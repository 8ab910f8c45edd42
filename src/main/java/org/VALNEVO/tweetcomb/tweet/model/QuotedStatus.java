/*
 * Realm record pairing a tweet with a parent RetweetStatus, so statuses can chain.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class QuotedStatus extends RealmObject {

    private Tweet tweet;
    private RetweetStatus parentStatus;

}
