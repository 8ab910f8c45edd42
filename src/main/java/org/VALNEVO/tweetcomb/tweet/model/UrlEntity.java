/*
 * Realm-stored link pair holding the short url and its expanded form.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UrlEntity extends RealmObject {

    private String url;
    private String expandedUrl;

    public UrlEntity() {

    }

}
