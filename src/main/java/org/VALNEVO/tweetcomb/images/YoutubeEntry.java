/*
 * Wraps a YouTube video id as a Parcelable, so lists of YoutubeVideo can be sent in an Intent and
 * rebuilt on the other side.
 */
package org.VALNEVO.tweetcomb.images;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.tweet2.YoutubeVideo;

/**
 * Parcelable holder for a single YouTube video id, so YoutubeVideos can travel in an Intent.
 */
public class YoutubeEntry implements Parcelable {

    private String youtubeId;

    public YoutubeEntry(String id) {
        this.youtubeId = id;
    }

    protected YoutubeEntry(Parcel in) {
        // Reads the single string that writeToParcel writes.
        youtubeId = in.readString();
    }

    /**
     * Android uses this to recreate entries, and arrays of them, from a Parcel.
     */
    public static final Creator<YoutubeEntry> CREATOR = new Creator<YoutubeEntry>() {
        @Override
        public YoutubeEntry createFromParcel(Parcel in) {
            return new YoutubeEntry(in);
        }

        @Override
        public YoutubeEntry[] newArray(int size) {
            return new YoutubeEntry[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the only content is a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(youtubeId);
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * Keeps only each video's id, in list order, and returns an ArrayList as
     * putParcelableArrayListExtra needs; every other part of YoutubeVideo is dropped.
     */
    public static ArrayList<YoutubeEntry> toYoutubeEntries(List<YoutubeVideo> youtubeList) {
        ArrayList<YoutubeEntry> entries = new ArrayList<>();
        for (YoutubeVideo youtubeInfo : youtubeList) {
            entries.add(new YoutubeEntry(youtubeInfo.getVideoId()));
        }
        return entries;
    }

    /**
     * Only the id survives the parcel, so each YoutubeVideo is rebuilt from that id alone.
     */
    public static List<YoutubeVideo> toYoutubeInfos(List<YoutubeEntry> youtubeEntries) {
        List<YoutubeVideo> infos = new ArrayList<>();
        for (YoutubeEntry entry : youtubeEntries) {
            infos.add(new YoutubeVideo(entry.getYoutubeId()));
        }
        return infos;
    }

}
