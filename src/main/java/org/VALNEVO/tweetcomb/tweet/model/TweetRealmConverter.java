/*
 * Converts domain tweets to Realm objects for the cache and back again. toRealm builds a
 * TweetRecord that holds the tweet's own stored fields, a QuotedStatus for its quote and a chain
 * of RetweetStatus objects for retweets, all filled by fillRealmTweet. fromRealm walks the same
 * structure with RealmFieldReader, fromQuote and fromRetweet to rebuild the domain tweet. Several
 * domain values live in Realm fields of another name, so the write pairing in fillRealmTweet and
 * the read pairing in RealmFieldReader must change together. Every realm.createObject call
 * requires the caller to have a write transaction open.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.VALNEVO.tweetcomb.cache.realm.RealmMapper;
import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;
import org.VALNEVO.tweetcomb.tweet2.YoutubeVideo;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.data.RealmUser;

public class TweetRealmConverter implements RealmMapper<org.VALNEVO.tweetcomb.tweet2.Tweet, TweetRecord> {

    @Override
    public TweetRecord toRealm(Realm realm, org.VALNEVO.tweetcomb.tweet2.Tweet tweet) {
        TweetRecord record = realm.createObject(TweetRecord.class);
        // The same id is also stored on the inner Tweet by fillRealmTweet, and fromRealm reads it
        // back from there, not from the record.
        record.setId(tweet.getId());

        // Only the quote's own fields and its retweet chain are stored. A quote nested inside the
        // quote is not written, so it reads back as null.
        if (tweet.getQuotedStatus() != null) {
            record.setQuotedStatus(toRealmQuote(realm, tweet.getQuotedStatus()));
        }

        if (tweet.getRetweetedStatus() != null) {
            record.setRetweetStatus(
                    toRealmRetweet(realm, tweet.getRetweetedStatus())
            );
        }

        // The outer tweet's own fields go into a separate Tweet object attached to the record,
        // which fromRealm later reads through RealmFieldReader.
        Tweet realmTweet = realm.createObject(Tweet.class);
        fillRealmTweet(realm, tweet, realmTweet);
        record.setTweet(realmTweet);

        return record;
    }

    /**
     * Recurses along getRetweetedStatus, creating one RetweetStatus per level linked through
     * parentStatus. For tweet A retweeting B, which retweets C, the record points at a status for
     * B whose parent is a status for C, and recursion stops at the first level with no retweet.
     * Quotes at these levels are not stored.
     */
    private RetweetStatus toRealmRetweet(Realm realm, org.VALNEVO.tweetcomb.tweet2.Tweet tweet) {
        RetweetStatus retweetStatus = realm.createObject(RetweetStatus.class);
        Tweet realmTweet = realm.createObject(Tweet.class);
        fillRealmTweet(realm, tweet, realmTweet);
        if (tweet.getRetweetedStatus() != null) {
            retweetStatus.setParentStatus(
                    toRealmRetweet(realm, tweet.getRetweetedStatus())
            );
        }

        retweetStatus.setTweet(realmTweet);
        return retweetStatus;
    }


    /**
     * Works like toRealmRetweet but wraps the quote in a QuotedStatus. A retweet inside the quoted
     * tweet is kept as a RetweetStatus chain under parentStatus.
     */
    private QuotedStatus toRealmQuote(Realm realm, org.VALNEVO.tweetcomb.tweet2.Tweet tweet) {
        QuotedStatus quotedStatus = realm.createObject(QuotedStatus.class);
        Tweet realmTweet = realm.createObject(Tweet.class);
        fillRealmTweet(realm, tweet, realmTweet);
        if (tweet.getRetweetedStatus() != null) {
            quotedStatus.setParentStatus(
                    toRealmRetweet(realm, tweet.getRetweetedStatus())
            );
        }

        quotedStatus.setTweet(realmTweet);
        return quotedStatus;
    }


    /**
     * This field pairing must stay mirrored in RealmFieldReader.readFields and the from* methods.
     * Photos go to images, links to media, animated media to urls, YouTube videos to hashtags, and
     * inReplyToStatusId to timestamp. getPhotos, getUrls, getMedia, getYoutubeVideos and
     * getCreatedAt must be non-null. An empty list stores an empty RealmList.
     */
    private void fillRealmTweet(Realm realm, org.VALNEVO.tweetcomb.tweet2.Tweet tweet, Tweet realmTweet) {

        realmTweet.setText(tweet.getText());
        realmTweet.setTweetId(tweet.getId());

        // Each URL becomes its own managed MediaUrl, added in order, and that order is the order
        // in which the photos come back.
        RealmList<MediaUrl> images = new RealmList<MediaUrl>();
        {
            for (String imageUrl : tweet.getPhotos()) {
                MediaUrl mediaUrl = realm.createObject(MediaUrl.class);
                mediaUrl.setUrl(imageUrl);
                images.add(mediaUrl);
            }

            realmTweet.setImages(images);
        }

        User user = tweet.getUser();
        realmTweet.setUser(new UserMapper().toRealm(realm, user));
        realmTweet.setCreatedAt(tweet.getCreatedAt().getTime());
        realmTweet.setRetweetCount(tweet.getRetweetCount());
        realmTweet.setFavoriteCount(tweet.getFavoriteCount());
        realmTweet.setRetweeted(tweet.isRetweeted());
        realmTweet.setFavorited(tweet.isFavorited());
        // annotation is kept in the source field and twitLongerId in the language field. The from
        // methods pass these back as the last two string arguments.
        realmTweet.setSource(tweet.getAnnotation());
        realmTweet.setLanguage(tweet.getTwitLongerId());

        RealmList<MediaUrl> media = new RealmList<>();
        for (String mediaLink : tweet.getUrls()) {
            MediaUrl mediaUrl = realm.createObject(MediaUrl.class);
            mediaUrl.setUrl(mediaLink);
            media.add(mediaUrl);
        }

        realmTweet.setMedia(media);

        RealmList<UrlEntity> urlEntities = new RealmList<>();
        // videoUrl is stored in expandedUrl and thumbnailUrl in url. RealmFieldReader reads them
        // back with url first and expandedUrl second.
        for (AnimatedMedia mediaUrl : tweet.getMedia()) {
            UrlEntity urlEntity = realm.createObject(UrlEntity.class);
            urlEntity.setExpandedUrl(mediaUrl.getVideoUrl());
            urlEntity.setUrl(mediaUrl.getThumbnailUrl());
            urlEntities.add(urlEntity);
        }

        realmTweet.setUrls(urlEntities);

        RealmList<HashtagEntity> hashtagEntities = new RealmList<>();
        for (YoutubeVideo video : tweet.getYoutubeVideos()) {
            HashtagEntity hashtagEntity = realm.createObject(HashtagEntity.class);
            hashtagEntity.setText(video.getVideoId());
            hashtagEntities.add(hashtagEntity);
        }

        realmTweet.setHashtags(hashtagEntities);
        realmTweet.setTimestamp(tweet.getInReplyToStatusId());
    }

    /**
     * Produces one record per tweet, in input order, and an empty list yields an empty list. The
     * list itself must be non-null for the loop.
     */
    @Override
    public List<TweetRecord> toRealmList(Realm realm, List<org.VALNEVO.tweetcomb.tweet2.Tweet> domainInstances) {
        List<TweetRecord> tweetRecords = new ArrayList<>();
        for (org.VALNEVO.tweetcomb.tweet2.Tweet tweet : domainInstances) {
            tweetRecords.add(toRealm(realm, tweet));
        }

        return tweetRecords;
    }

    /**
     * Expects the record to have a non-null inner Tweet, which toRealm always sets. The quoted id
     * is not stored separately: it is recomputed from the rebuilt quote, or 0 when there is none.
     */
    @Override
    public org.VALNEVO.tweetcomb.tweet2.Tweet fromRealm(TweetRecord persistentInstance) {
        RealmFieldReader fieldReader = new RealmFieldReader(persistentInstance.getTweet())
                .readFields();

        User user = fieldReader.getUser();
        List<String> images = fieldReader.getPhotos();
        List<AnimatedMedia> media = fieldReader.getMedia();
        List<YoutubeVideo> youtubeVideos = fieldReader.getYoutubeVideos();
        List<String> urls = fieldReader.getUrls();

        org.VALNEVO.tweetcomb.tweet2.Tweet quoted =
                persistentInstance.getQuotedStatus() != null ? fromQuote(persistentInstance.getQuotedStatus()) : null;
        org.VALNEVO.tweetcomb.tweet2.Tweet retweet =
                persistentInstance.getRetweetStatus() != null ? fromRetweet(persistentInstance.getRetweetStatus()) : null;

        // Argument order mirrors toTweetData in TweetParcel: timestamp returns as
        // inReplyToStatusId, source as annotation and language as twitLongerId, and retweetCount
        // is narrowed to int.
        return new org.VALNEVO.tweetcomb.tweet2.Tweet(
                persistentInstance.getTweet().getTweetId(),
                new Date(persistentInstance.getTweet().getCreatedAt()),
                retweet,
                user,
                persistentInstance.getTweet().getText(),
                images,
                quoted,
                quoted != null ? quoted.getId() : 0,
                (int) persistentInstance.getTweet().getRetweetCount(),
                persistentInstance.getTweet().getFavoriteCount(),
                persistentInstance.getTweet().isRetweeted(),
                persistentInstance.getTweet().isFavorited(),
                media,
                youtubeVideos,
                persistentInstance.getTweet().getTimestamp(),
                persistentInstance.getTweet().getSource(),
                persistentInstance.getTweet().getLanguage(),
                urls
        );
    }

    /**
     * Rebuilds one level of a retweet chain and recurses into parentStatus, ending at the first
     * level without one. The quote is always null with id 0, because toRealmRetweet never stores
     * one.
     */
    private org.VALNEVO.tweetcomb.tweet2.Tweet fromRetweet(RetweetStatus retweetStatus) {
        RealmFieldReader readerFields = new RealmFieldReader(retweetStatus.getTweet()).readFields();
        User user = readerFields.getUser();
        List<String> images = readerFields.getPhotos();
        List<AnimatedMedia> media = readerFields.getMedia();
        List<String> urls = readerFields.getUrls();
        List<YoutubeVideo> youtubeVideos = readerFields.getYoutubeVideos();

        org.VALNEVO.tweetcomb.tweet2.Tweet retweet = retweetStatus.getParentStatus() != null ? fromRetweet(retweetStatus.getParentStatus()) : null;

        return new org.VALNEVO.tweetcomb.tweet2.Tweet(
                retweetStatus.getTweet().getTweetId(),
                new Date(retweetStatus.getTweet().getCreatedAt()),
                retweet,
                user,
                retweetStatus.getTweet().getText(),
                images,
                null,
                0,
                (int) retweetStatus.getTweet().getRetweetCount(),
                retweetStatus.getTweet().getFavoriteCount(),
                retweetStatus.getTweet().isRetweeted(),
                retweetStatus.getTweet().isFavorited(),
                media,
                youtubeVideos,
                retweetStatus.getTweet().getTimestamp(),
                retweetStatus.getTweet().getSource(),
                retweetStatus.getTweet().getLanguage(),
                urls
        );
    }

    /**
     * Rebuilds the quoted tweet the same way; its parentStatus holds the quote's retweet chain,
     * which is read through fromRetweet. Its own quote comes back as null, since toRealmQuote does
     * not store it.
     */
    private org.VALNEVO.tweetcomb.tweet2.Tweet fromQuote(QuotedStatus quotedStatus) {
        RealmFieldReader realmFieldReader = new RealmFieldReader(quotedStatus.getTweet()).readFields();
        User user = realmFieldReader.getUser();
        List<AnimatedMedia> media = realmFieldReader.getMedia();
        List<YoutubeVideo> youtubeVideos = realmFieldReader.getYoutubeVideos();
        List<String> urls = realmFieldReader.getUrls();
        List<String> images = realmFieldReader.getPhotos();

        org.VALNEVO.tweetcomb.tweet2.Tweet retweet = quotedStatus.getParentStatus() != null ? fromRetweet(quotedStatus.getParentStatus()) : null;

        return new org.VALNEVO.tweetcomb.tweet2.Tweet(
                quotedStatus.getTweet().getTweetId(),
                new Date(quotedStatus.getTweet().getCreatedAt()),
                retweet,
                user,
                quotedStatus.getTweet().getText(),
                images,
                null,
                0,
                (int) quotedStatus.getTweet().getRetweetCount(),
                quotedStatus.getTweet().getFavoriteCount(),
                quotedStatus.getTweet().isRetweeted(),
                quotedStatus.getTweet().isFavorited(),
                media,
                youtubeVideos,
                quotedStatus.getTweet().getTimestamp(),
                quotedStatus.getTweet().getSource(),
                quotedStatus.getTweet().getLanguage(),
                urls
        );
    }

    /**
     * Produces one domain tweet per record, in order, and fromRealm rebuilds the nested statuses
     * separately for each record.
     */
    @Override
    public List<org.VALNEVO.tweetcomb.tweet2.Tweet> fromRealmList(List<TweetRecord> persistedInstances) {
        List<org.VALNEVO.tweetcomb.tweet2.Tweet> tweets = new ArrayList<>();
        for (TweetRecord tweetRecord : persistedInstances) {
            tweets.add(fromRealm(tweetRecord));
        }

        return tweets;
    }

    /**
     * Names the stored type that this mapper reads and writes.
     */
    @Override
    public Class<TweetRecord> getRealmClass() {
        return TweetRecord.class;
    }

    /**
     * Reads the user and the list fields of a stored tweet into domain objects.
     */
    private class RealmFieldReader {
        private User user;
        private List<String> photos;
        private List<AnimatedMedia> media;
        private List<YoutubeVideo> youtubeVideos;
        private List<String> urls;
        /**
         * The stored tweet whose fields readFields copies. It must be non-null, because readFields
         * dereferences it at once.
         */
        private Tweet tweet;

        public RealmFieldReader(Tweet tweet) {
            this.tweet = tweet;
        }

        public User getUser() {
            return user;
        }

        public List<String> getPhotos() {
            return photos;
        }

        List<String> getUrls() {
            return urls;
        }

        public List<AnimatedMedia> getMedia() {
            return media;
        }

        public List<YoutubeVideo> getYoutubeVideos() {
            return youtubeVideos;
        }

        /**
         * Must run before any getter; until then each getter returns null. The lists are fresh
         * copies holding plain values, not the live RealmLists. Keep the pairing with
         * fillRealmTweet: images to photos, media to urls, urls to media, hashtags to youtubeVideos.
         */
        public RealmFieldReader readFields() {
            RealmUser realmUser = tweet.getUser();
            // Converts the stored user with a fresh UserMapper, the same class that fillRealmTweet
            // uses to store it.
            user = new UserMapper().fromRealm(realmUser);
            photos = new ArrayList<>();
            for (MediaUrl imageUrl : tweet.getImages()) {
                photos.add(imageUrl.getUrl());
            }

            // The MediaUrl entries stored under media are the domain urls, which reverses the swap
            // made in fillRealmTweet.
            urls = new ArrayList<String>();
            for (MediaUrl u : tweet.getMedia()) {
                urls.add(u.getUrl());
            }

            media = new ArrayList<>();
            for (UrlEntity urlEntity : tweet.getUrls()) {
                // Passes url, written from getThumbnailUrl, first and expandedUrl, written from
                // getVideoUrl, second.
                media.add(new AnimatedMedia(urlEntity.getUrl(), urlEntity.getExpandedUrl()));
            }

            youtubeVideos = new ArrayList<>();
            for (HashtagEntity hashtag : tweet.getHashtags()) {
                // Each hashtag's text is a YouTube video id that fillRealmTweet wrote there.
                youtubeVideos.add(new YoutubeVideo(hashtag.getText()));
            }

            return this;
        }
    }
}
