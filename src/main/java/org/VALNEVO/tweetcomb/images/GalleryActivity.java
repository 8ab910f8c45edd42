/*
 * Builds a ViewPager whose adapter receives the intent's three media lists. The video and YouTube
 * entries are first converted from their parcelable form, and a click listener factory tied to
 * this activity is passed along.
 */
package org.VALNEVO.tweetcomb.images;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the photos, videos and YouTube entries passed in the intent, opened at
 * "index". Any list that is missing counts as empty.
 */
public class GalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        List<String> photos = intent.getStringArrayListExtra("photos");
        ArrayList<VideoEntry> videos = intent.getParcelableArrayListExtra("videos");
        ArrayList<YoutubeEntry> youtube = intent.getParcelableArrayListExtra("youtube");

        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new ImagePagerAdapter(
                photos != null ? photos : new ArrayList<String>(),
                VideoEntry.toVideoInfos(videos != null ? videos : new ArrayList<VideoEntry>()),
                YoutubeEntry.toYoutubeInfos(youtube != null ? youtube : new ArrayList<YoutubeEntry>()),
                new ActivityClickListenerFactory(this),
                true));
        // The adapter is set first so that the index refers to its pages. Without an "index"
        // extra, the first page, 0, is shown.
        pager.setCurrentItem(intent.getIntExtra("index", 0));
        setContentView(pager);
    }
}
