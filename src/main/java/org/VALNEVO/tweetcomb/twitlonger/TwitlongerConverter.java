/*
 * Converts TwitLonger posts to Realm-managed records and back, one post or a list at a time.
 * toRealm builds a new managed TwitLongerPostRealm, takes its id from the main tweet and wraps
 * each text field through toRealmString, and toRealmList repeats this per item. fromRealm unwraps
 * each link with getUrl() and hands the values to the TwitLongerPost constructor, and
 * fromRealmList repeats that per item. Realm's createObject needs an open write transaction, so
 * both toRealm paths must run inside one.
 */
package org.VALNEVO.tweetcomb.twitlonger;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import org.VALNEVO.tweetcomb.cache.realm.RealmMapper;
import org.VALNEVO.tweetcomb.tweet.model.MediaUrl;

/**
 * Maps between TwitLongerPost and its stored form. Every text field is kept as its own MediaUrl
 * object, not as a plain column.
 */
class TwitlongerConverter implements RealmMapper<TwitLongerPost, TwitLongerPostRealm> {


    @Override
    public TwitLongerPostRealm toRealm(Realm realm, TwitLongerPost post) {


        TwitLongerPostRealm postRealm = realm.createObject(TwitLongerPostRealm.class);

        // The id is the main tweet string read as a number: "123" gives 123, and a null main tweet
        // gives 0. Text that is not a plain long throws NumberFormatException before any field is
        // set, which leaves the record created just above empty.
        postRealm.setId(post.getMainTweet() != null ? Long.parseLong(post.getMainTweet()) : 0);

        postRealm.setParentTweet(toRealmString(realm,post.getParentTweet()));

        postRealm.setReplyTweet(toRealmString(realm,post.getReplyTweet()));

        postRealm.setLatestTweet(toRealmString(realm,post.getLatestTweet()));

        postRealm.setQuotedTweet(toRealmString(realm,post.getQuotedTweet()));

        postRealm.setMainTweet(toRealmString(realm,post.getMainTweet()));

        postRealm.setOriginalTweet(toRealmString(realm,post.getOriginalTweet()));

        postRealm.setContent(toRealmString(realm,post.getContent()));

        postRealm.setTimestamp(post.getTimestamp());

        postRealm.setRetweet(toRealmString(realm,post.getRetweet()));

        return postRealm;
    }

    /**
     * Always returns a new wrapper, even when url is null. This lets fromRealm call getUrl() on
     * links made here without a null check.
     */
    private MediaUrl toRealmString(Realm realm,String url){

        MediaUrl mediaUrl = realm.createObject(MediaUrl.class);

        mediaUrl.setUrl(url);

        return mediaUrl;

    }

    @Override
    public List<TwitLongerPostRealm> toRealmList(Realm realm, List<TwitLongerPost> items) {

        // Each post yields nine new managed objects, the record plus eight MediaUrl links. Nothing
        // checks for an existing record, so converting the same post twice stores it twice. An
        // empty list returns an empty list.
        List<TwitLongerPostRealm> realms = new ArrayList<>();

        for(TwitLongerPost post:items){

            realms.add(toRealm(realm,post));
        }
        return realms;
    }

    @Override
    public TwitLongerPost fromRealm(TwitLongerPostRealm postRealm) {


        // Arguments follow the constructor's order, not the order of the setters in toRealm:
        // latest, main, content, quoted, reply, original, timestamp, retweet, parent.
        return new TwitLongerPost(postRealm.getLatestTweet().getUrl(),postRealm.getMainTweet().getUrl(),postRealm.getContent().getUrl(),postRealm.getQuotedTweet().getUrl(),postRealm.getReplyTweet().getUrl(),postRealm.getOriginalTweet().getUrl(),postRealm.getTimestamp(),postRealm.getRetweet().getUrl(),postRealm.getParentTweet().getUrl());
    }

    @Override
    public List<TwitLongerPost> fromRealmList(List<TwitLongerPostRealm> realms) {

        List<TwitLongerPost> twitLongerPosts = new ArrayList<>();
        for(TwitLongerPostRealm twitLongerPostRealm:realms){

            twitLongerPosts.add(fromRealm(twitLongerPostRealm));
        }
        return twitLongerPosts;
    }

    @Override
    public Class<TwitLongerPostRealm> getRealmClass() {
        return TwitLongerPostRealm.class;
    }
}
