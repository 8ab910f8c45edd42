package org.VALNEVO.tweetcomb.cast;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import org.VALNEVO.tweetcomb.tweet2.AnimatedMedia;

/********************************************

 Plays media on a remote device

 ********************************************/

public class CastPlaybackLauncher {

    //Plays video and opens the expanded controls once the receiver has loaded it.
    public static void playWithExpandedControls(Activity activity, CastSession session, AnimatedMedia video, PlayListener playListener)
    {
        // The launcher is attached before play starts loading, so it cannot miss the metadata
        // update from this load.
        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
        //add a listener to open the expanded controls when loaded
        remoteMediaClient.addListener(new ExpandedControlsLauncher(activity, remoteMediaClient, playListener));
        //start loading video
        play(session, video);
    }

    //plays a video without opening the expanded controls
    public static void play(CastSession session, AnimatedMedia video) {

        //Create metadata object
        MediaMetadata metadata = new MediaMetadata();
        // The title is fixed to TweetComb for every cast, whatever the media.
        metadata.putString(MediaMetadata.KEY_TITLE, "TweetComb");
        metadata.addImage(new WebImage(Uri.parse(video.getThumbnailUrl())));

        MediaInfo mediaInfo = new MediaInfo.Builder(video.getVideoUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("videos/*")
                .setMetadata(metadata)
                .build();


        session.getRemoteMediaClient().load(mediaInfo);

    }

    /**
     * Image counterpart of play(video). No listener is attached, so expanded controls never open
     * from here.
     */
    public static void play(CastSession session, String imageUrl) {

        //Create metadata object
        MediaMetadata metadata = new MediaMetadata();
        metadata.putString(MediaMetadata.KEY_TITLE, "TweetComb");
        metadata.addImage(new WebImage(Uri.parse(imageUrl)));

        // The same image URL serves as both the content id and the metadata image.
        MediaInfo mediaInfo = new MediaInfo.Builder(imageUrl)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("images/*")
                .setMetadata(metadata)
                .build();

        session.getRemoteMediaClient().load(mediaInfo);

    }

}
