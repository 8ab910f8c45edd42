/*
 * Realm-stored hashtag holding only its text; Realm needs the no-argument constructor.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HashtagEntity extends RealmObject {
    private String text;

    public HashtagEntity() {

    }
}
