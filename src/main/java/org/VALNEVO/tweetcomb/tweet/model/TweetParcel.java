/*
 * Carries a tweet across Android component and process boundaries by flattening its fields into a
 * Parcel and rebuilding them in the same order. writeToParcel and the Parcel constructor form a
 * matched pair: each field is written and read at the same position. The nested retweeted and
 * quoted statuses are written as further TweetParcels, so a chain of statuses is flattened depth
 * first. The static toTweetData and fromTweetData walk the same nesting recursively to convert to
 * and from the domain Tweet, returning null for null at every level.
 */
package org.VALNEVO.tweetcomb.tweet.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import org.VALNEVO.tweetcomb.images.VideoEntry;
import org.VALNEVO.tweetcomb.images.YoutubeEntry;
import org.VALNEVO.tweetcomb.profile.ProfileModelMapper;
import org.VALNEVO.tweetcomb.profile.UserProfile;

/**
 * Parcelable form of a domain tweet, so it can be put in a Bundle or Intent. The static mappers
 * below convert it to and from org.VALNEVO.tweetcomb.tweet2.Tweet.
 */
public class TweetParcel implements Parcelable {

    /**
     * Android rebuilds parcelled objects through this public static field. createFromParcel hands
     * the Parcel to the reading constructor, so any change to the field layout must be made there
     * and in writeToParcel together.
     */
    public static final Creator<TweetParcel> CREATOR = new Creator<TweetParcel>() {
        @Override
        public TweetParcel createFromParcel(Parcel parcel) {
            return new TweetParcel(parcel);
        }

        @Override
        public TweetParcel[] newArray(int capacity) {
            return new TweetParcel[capacity];
        }
    };

    private final long id;
    private long createdAt;
    private final String text;
    private final UserProfile user;
    private final List<String> photos;
    /**
     * Kept as a long here but narrowed with an int cast in toTweetData, so counts above
     * Integer.MAX_VALUE do not survive that conversion.
     */
    private final long retweetCount;
    private final int favoriteCount;
    /**
     * fromTweetData always passes 0 and toTweetData does not pass it on, so a non-zero value only
     * comes from the public constructor and travels through parcelling.
     */
    private final int replyCount;
    private final boolean retweeted;
    private final boolean favorited;
    private final List<VideoEntry> media;
    private final List<YoutubeEntry> youtubeVideos;
    private final long inReplyToStatusId;
    /**
     * Nested copies of the same type, null when there is no retweet or quote. They make the class
     * recursive, so parcelling and both mappers descend into them.
     */
    private final TweetParcel retweetedStatus;
    private final TweetParcel quotedStatus;
    private final String annotation;
    private final String twitLongerId;
    private final List<String> urls;

    public TweetParcel(long id, long createdAt, String text, UserProfile user, List<String> photos, long
            retweetCount,
                 int favoriteCount, int replyCount, boolean retweeted, boolean favorited, List<VideoEntry>
                         media, List<YoutubeEntry> youtubeVideos, long inReplyToStatusId, TweetParcel retweetedStatus,
                 TweetParcel quotedStatus, String annotation, String twitLongerId, List<String> urls) {
        this.id = id;
        this.createdAt = createdAt;
        this.text = text;
        this.user = user;
        this.photos = photos;
        this.retweetCount = retweetCount;
        this.favoriteCount = favoriteCount;
        this.replyCount = replyCount;
        this.retweeted = retweeted;
        this.favorited = favorited;
        this.media = media;
        this.youtubeVideos = youtubeVideos;
        this.inReplyToStatusId = inReplyToStatusId;
        this.retweetedStatus = retweetedStatus;
        this.quotedStatus = quotedStatus;
        this.annotation = annotation;
        this.twitLongerId = twitLongerId;
        this.urls = urls;


    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with quotedStatus between
     * favorited and media rather than where the public constructor lists it. Reordering either
     * side alone shifts every later read onto the wrong bytes.
     */
    protected TweetParcel(Parcel in) {
        id = in.readLong();
        createdAt = in.readLong();
        text = in.readString();
        user = in.readParcelable(UserProfile.class.getClassLoader());
        photos = in.createStringArrayList();
        retweetCount = in.readLong();
        favoriteCount = in.readInt();
        replyCount = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        retweeted = in.readByte() != 0;
        favorited = in.readByte() != 0;
        // The class loader lets readParcelable find TweetParcel.CREATOR, and a null written by
        // writeParcelable reads back as null.
        quotedStatus = in.readParcelable(TweetParcel.class.getClassLoader());
        media = in.createTypedArrayList(VideoEntry.CREATOR);
        youtubeVideos = in.createTypedArrayList(YoutubeEntry.CREATOR);
        inReplyToStatusId = in.readLong();
        retweetedStatus = in.readParcelable(TweetParcel.class.getClassLoader());
        annotation = in.readString();
        twitLongerId = in.readString();
        urls = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(createdAt);
        parcel.writeString(text);
        parcel.writeParcelable(user, i);
        parcel.writeStringList(photos);
        parcel.writeLong(retweetCount);
        parcel.writeInt(favoriteCount);
        parcel.writeInt(replyCount);
        parcel.writeByte((byte) (retweeted ? 1 : 0));
        parcel.writeByte((byte) (favorited ? 1 : 0));
        // The nested statuses are written with flags 0, while the user above gets the caller's
        // flags.
        parcel.writeParcelable(quotedStatus, 0);
        parcel.writeTypedList(media);
        parcel.writeTypedList(youtubeVideos);
        parcel.writeLong(inReplyToStatusId);
        parcel.writeParcelable(retweetedStatus, 0);
        parcel.writeString(annotation);
        parcel.writeString(twitLongerId);
        parcel.writeStringList(urls);
    }

    /**
     * Recursive: each nested status converts through this same method, and a null argument ends
     * the descent with null. The quoted id is taken from the quoted parcel, or 0 when there is
     * none, and replyCount is not passed on.
     */
    public static org.VALNEVO.tweetcomb.tweet2.Tweet toTweetData(TweetParcel tweet) {

        return tweet != null ? new org.VALNEVO.tweetcomb.tweet2.Tweet(
                tweet.id,
                new Date(tweet.createdAt),
                toTweetData(tweet.retweetedStatus),
                ProfileModelMapper.toUserModel(tweet.user),
                tweet.text,
                tweet.photos,
                toTweetData(tweet.quotedStatus),
                tweet.quotedStatus != null ? tweet.quotedStatus.id : 0,
                (int) tweet.retweetCount,
                tweet.favoriteCount,
                tweet.retweeted,
                tweet.favorited,
                VideoEntry.toVideoInfos(tweet.media),
                YoutubeEntry.toYoutubeInfos(tweet.youtubeVideos),
                tweet.inReplyToStatusId,
                tweet.annotation,
                tweet.twitLongerId,
                tweet.urls
        ) : null;
    }

    public long getId() {
        return id;
    }

    /**
     * Null in gives null out. getCreatedAt must be non-null; it is stored as epoch milliseconds.
     */
    public static TweetParcel fromTweetData(org.VALNEVO.tweetcomb.tweet2.Tweet tweet) {

        // The domain user is wrapped in a new UserProfile, and the media lists are converted
        // through VideoEntry and YoutubeEntry. The nested statuses recurse through this method.
        return tweet != null ? new TweetParcel(
                tweet.getId(),
                tweet.getCreatedAt().getTime(),
                tweet.getText(),
                new UserProfile(tweet.getUser()),
                tweet.getPhotos(),
                tweet.getRetweetCount(),
                tweet.getFavoriteCount(),
                0,
                tweet.isRetweeted(),
                tweet.isFavorited(),
                VideoEntry.toVideoEntries(tweet.getMedia()),
                YoutubeEntry.toYoutubeEntries(tweet.getYoutubeVideos()),
                tweet.getInReplyToStatusId(),
                fromTweetData(tweet.getRetweetedStatus()),
                fromTweetData(tweet.getQuotedStatus()),
                tweet.getAnnotation(),
                tweet.getTwitLongerId(),
                tweet.getUrls()
        ) : null;

    }

}
