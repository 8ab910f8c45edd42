/*
 * Realm-stored wrapper for one media URL string, so it can sit in a RealmList.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class MediaUrl extends RealmObject {
    private String url;

    public MediaUrl() {

    }
}
