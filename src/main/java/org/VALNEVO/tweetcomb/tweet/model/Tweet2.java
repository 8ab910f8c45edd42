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
public class Tweet2 implements Parcelable {

    public static final Creator<Tweet2> CREATOR = new Creator<Tweet2>() {
        @Override
        public Tweet2 createFromParcel(Parcel parcel) {
            return new Tweet2(parcel);
        }

        @Override
        public Tweet2[] newArray(int capacity) {
            return new Tweet2[capacity];
        }
    };

    private final long id;
    private long createdAt;
    private final String text;
    private final UserProfile user;
    private final List<String> hashtags;
    private final long retweetCount;
    private final int favoriteCount;
    private final int replyCount;
    private final boolean retweeted;
    private final boolean favorited;
    private final List<VideoEntry> photos;
    private final List<YoutubeEntry> videos;
    private final long inReplyToStatusId;
    private final Tweet2 retweetedStatus;
    private final Tweet2 quotedStatus;
    private final String source;
    private final String language;
    private final List<String> mentions;

    public Tweet2(long id, long createdAt, String text, UserProfile user, List<String> hashtags, long
            retweetCount,
                 int favoriteCount, int replyCount, boolean retweeted, boolean favorited, List<VideoEntry>
                         photos, List<YoutubeEntry> videos, long inReplyToStatusId, Tweet2 retweetedStatus,
                 Tweet2 quotedStatus, String source, String language, List<String> mentions) {
        this.id = id;
        this.createdAt = createdAt;
        this.text = text;
        this.user = user;
        this.hashtags = hashtags;
        this.retweetCount = retweetCount;
        this.favoriteCount = favoriteCount;
        this.replyCount = replyCount;
        this.retweeted = retweeted;
        this.favorited = favorited;
        this.photos = photos;
        this.videos = videos;
        this.inReplyToStatusId = inReplyToStatusId;
        this.retweetedStatus = retweetedStatus;
        this.quotedStatus = quotedStatus;
        this.source = source;
        this.language = language;
        this.mentions = mentions;


    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order:
     * quotedStatus follows favorited, and retweetedStatus follows inReplyToStatusId. Any change
     * here must be mirrored there, or every later field is read from the wrong position.
     */
    protected Tweet2(Parcel in) {
        id = in.readLong();
        createdAt = in.readLong();
        text = in.readString();
        user = in.readParcelable(UserProfile.class.getClassLoader());
        hashtags = in.createStringArrayList();
        retweetCount = in.readLong();
        favoriteCount = in.readInt();
        replyCount = in.readInt();
        // Each boolean takes one byte: 1 for true, 0 for false.
        retweeted = in.readByte() != 0;
        favorited = in.readByte() != 0;
        // Nested tweets are read recursively with this class's loader. A null written by
        // writeParcelable reads back as null, so absent links survive the round trip.
        quotedStatus = in.readParcelable(Tweet2.class.getClassLoader());
        photos = in.createTypedArrayList(VideoEntry.CREATOR);
        videos = in.createTypedArrayList(YoutubeEntry.CREATOR);
        inReplyToStatusId = in.readLong();
        retweetedStatus = in.readParcelable(Tweet2.class.getClassLoader());
        source = in.readString();
        language = in.readString();
        mentions = in.createStringArrayList();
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
        parcel.writeStringList(hashtags);
        parcel.writeLong(retweetCount);
        parcel.writeInt(favoriteCount);
        parcel.writeInt(replyCount);
        parcel.writeByte((byte) (retweeted ? 1 : 0));
        parcel.writeByte((byte) (favorited ? 1 : 0));
        // This position, and the one for retweetedStatus below, must match the reads in the Parcel
        // constructor.
        parcel.writeParcelable(quotedStatus, 0);
        parcel.writeTypedList(photos);
        parcel.writeTypedList(videos);
        parcel.writeLong(inReplyToStatusId);
        parcel.writeParcelable(retweetedStatus, 0);
        parcel.writeString(source);
        parcel.writeString(language);
        parcel.writeStringList(mentions);
    }

    /**
     * Null in gives null out. Because quoted and retweeted statuses recurse through this method, a
     * chain ends at the first absent link. createdAt holds epoch milliseconds and becomes a Date
     * again.
     */
    public static org.VALNEVO.tweetcomb.tweet2.Tweet toTweetData(Tweet2 tweet) {

        return tweet != null ? new org.VALNEVO.tweetcomb.tweet2.Tweet(
                tweet.id,
                new Date(tweet.createdAt),
                toTweetData(tweet.retweetedStatus),
                ProfileModelMapper.toUserModel(tweet.user),
                tweet.text,
                tweet.hashtags,
                toTweetData(tweet.quotedStatus),
                tweet.quotedStatus != null ? tweet.quotedStatus.id : 0,
                (int) tweet.retweetCount,
                tweet.favoriteCount,
                tweet.retweeted,
                tweet.favorited,
                VideoEntry.toVideoInfos(tweet.photos),
                YoutubeEntry.toYoutubeInfos(tweet.videos),
                tweet.inReplyToStatusId,
                tweet.source,
                tweet.language,
                tweet.mentions
        ) : null;
    }

    public long getId() {
        return id;
    }

    /**
     * Null in gives null out. getCreatedAt must be non-null; it is stored as epoch milliseconds.
     */
    public static Tweet2 fromTweetData(org.VALNEVO.tweetcomb.tweet2.Tweet tweet) {

        return tweet != null ? new Tweet2(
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
