/*
 * Binds a gallery image cell to an image holder. On tap, it opens GalleryActivity at that photo
 * within the full list of paths, with a fade transition.
 */
package org.VALNEVO.tweetcomb.composing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.images.GalleryActivity;
import org.VALNEVO.tweetcomb.images.GalleryImageCell;
import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamBinder;

public class PhotoCellBinder implements StreamBinder {

    private final Activity activity;
    private List<String> photoPaths;

    public PhotoCellBinder(Activity activity, List<String> paths) {
        this.activity = activity;
        photoPaths = paths;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, StreamItem item) {
        AttachedImageViewHolder holder = (AttachedImageViewHolder) viewHolder;
        // Declared final so the click listener can read the cell's value when the image is tapped.
        final GalleryImageCell cell = (GalleryImageCell)item;
        new ImageLoader().loadFit(cell.getValue(), holder.getImageView());

        holder.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // indexOf returns the first equal path, so with duplicate paths the gallery opens
                // at the first copy; a value missing from the list gives -1.
                int startIndex = photoPaths.indexOf(cell.getValue());
                openGallery(photoPaths, startIndex);
            }
        });
    }

    private void openGallery(List<String> paths, int index) {
        Intent intent = new Intent(activity, GalleryActivity.class);

        // The cast needs the list given to the constructor to be an ArrayList; any other List type
        // throws ClassCastException when a photo is tapped.
        intent.putStringArrayListExtra("photos", (ArrayList<String>) paths);
        intent.putExtra("index", index);

        activity.startActivity(intent);
        // Called right after startActivity, so the fade replaces the default activity transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
