/*
 * Opens the system chooser for sending a video file once it has been saved.
 */
package org.VALNEVO.tweetcomb.images;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Offers a downloaded video to other apps through the share sheet.
 */
public class ShareCallback implements DownloadCallback {
    private final Activity activity;

    public ShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSaved(String videoUri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // The string is treated as a filesystem path and wrapped into a file URI with
        // Uri.fromFile.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoUri)));
        activity.startActivity(Intent.createChooser(share, "Share video"));
    }
}
