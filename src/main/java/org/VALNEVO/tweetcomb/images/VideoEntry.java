/*
 * Carries a video's thumbnail and playback URL through Intents as a Parcelable, with helpers that
 * convert to and from AnimatedMedia lists one item at a time, keeping their order.
 */
package org.VALNEVO.tweetcomb.images;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;

/**
 * Parcelable copy of an AnimatedMedia for passing videos between activities.
 */
public class VideoEntry implements Parcelable {

    private final String thumbnailUrl;
    private final String url;

    public VideoEntry(String thumbnailUrl, String url) {
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
    }

    public VideoEntry(AnimatedMedia videoInfo) {
        this.thumbnailUrl = videoInfo.getThumbnailUrl();
        this.url = videoInfo.getVideoUrl();
    }

    /**
     * Must read fields in the same order writeToParcel writes them: thumbnailUrl, then url.
     */
    protected VideoEntry(Parcel in) {
        thumbnailUrl = in.readString();
        url = in.readString();
    }

    /**
     * Android uses this to rebuild entries, and arrays of them, from a Parcel.
     */
    public static final Creator<VideoEntry> CREATOR = new Creator<VideoEntry>() {
        @Override
        public VideoEntry createFromParcel(Parcel in) {
            return new VideoEntry(in);
        }

        @Override
        public VideoEntry[] newArray(int size) {
            return new VideoEntry[size];
        }
    };

    /**
     * Returns an ArrayList, the type putParcelableArrayListExtra needs, with one entry per video
     * in the same order; an empty list gives an empty result.
     */
    public static ArrayList<VideoEntry> toVideoEntries(List<AnimatedMedia> videoInfos) {
        ArrayList<VideoEntry> entries = new ArrayList<>();
        for (AnimatedMedia videoInfo : videoInfos) {
            entries.add(new VideoEntry(videoInfo.getThumbnailUrl(), videoInfo.getVideoUrl()));
        }
        return entries;
    }

    /**
     * Reverses toVideoEntries, building new AnimatedMedia objects from the two stored URLs.
     */
    public static List<AnimatedMedia> toVideoInfos(List<VideoEntry> videoEntries) {
        List<AnimatedMedia> infos = new ArrayList<>();
        for (VideoEntry entry : videoEntries) {
            infos.add(new AnimatedMedia(entry.getThumbnailUrl(), entry.getUrl()));
        }
        return infos;
    }

    /**
     * Single-entry form of toVideoInfos.
     */
    public static AnimatedMedia toVideoInfo(VideoEntry videoEntry) {
        return new AnimatedMedia(videoEntry.thumbnailUrl, videoEntry.url);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // 0 because the entry holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(thumbnailUrl);
        parcel.writeString(url);
    }
}
