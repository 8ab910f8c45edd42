package org.VALNEVO.tweetcomb.cast;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.f;
import com.google.android.gms.cast.h;
import com.google.android.gms.common.a.a_2;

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
        f remoteMediaClient = session.getRemoteMediaClient();
        //add a listener to open the expanded controls when loaded
        remoteMediaClient.a(new ExpandedControlsLauncher(activity, remoteMediaClient, playListener));
        //start loading video
        play(session, video);
    }

    //plays a video without opening the expanded controls
    public static void play(CastSession session, AnimatedMedia video) {

        //Create metadata object
        h metadata = new h();
        // The title is fixed to TweetComb for every cast, whatever the media.
        metadata.a("com.google.android.gms.cast.metadata.TITLE", "TweetComb");
        metadata.a(new a_2(Uri.parse(video.getThumbnailUrl())));

        MediaInfo mediaInfo = new MediaInfo.a_2(video.getVideoUrl())
                .a(MediaInfo.STREAM_TYPE_BUFFERED)
                .a("videos/*")
                .a(metadata)
                .a();


        session.getRemoteMediaClient().a(mediaInfo);

    }

    /**
     * Image counterpart of play(video). No listener is attached, so expanded controls never open
     * from here.
     */
    public static void play(CastSession session, String imageUrl) {

        //Create metadata object
        h metadata = new h();
        metadata.a("com.google.android.gms.cast.metadata.TITLE", "TweetComb");
        metadata.a(new a_2(Uri.parse(imageUrl)));

        // The same image URL serves as both the content id and the metadata image.
        MediaInfo mediaInfo = new MediaInfo.a_2(imageUrl)
                .a(MediaInfo.STREAM_TYPE_BUFFERED)
                .a("images/*")
                .a(metadata)
                .a();

        session.getRemoteMediaClient().a(mediaInfo);

    }

}
