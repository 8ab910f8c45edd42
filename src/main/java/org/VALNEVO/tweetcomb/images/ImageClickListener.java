/*
 * Click handler that opens GalleryActivity to show a single image. The stored url is wrapped in a
 * one-element list under the "photos" extra, since the gallery takes a list, and the screen starts
 * with a fade transition.
 */
package org.VALNEVO.tweetcomb.images;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

public class ImageClickListener implements View.OnClickListener {

    private Activity activity;
    private String url;

    public ImageClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        Intent i = new Intent(activity, GalleryActivity.class);
        i.putStringArrayListExtra("photos", urls);
        activity.startActivity(i);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
