/*
 * Turns a list of image URLs into StreamData for a photo grid. Each URL becomes one
 * GalleryImageCell paired with a PhotoCellBinder. The result also maps the GalleryImageCell class
 * to ImageCellViewHolderFactory, so the stream has a view holder factory for these cells.
 */
package org.VALNEVO.tweetcomb.profile;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.composing.ImageCellViewHolderFactory;
import org.VALNEVO.tweetcomb.composing.PhotoCellBinder;
import org.VALNEVO.tweetcomb.images.GalleryImageCell;
import org.VALNEVO.tweetcomb.stream.StreamConverter;
import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamItem;

class ImageListConverter implements StreamConverter<List<String>> {

    private final FragmentActivity activity;

    public ImageListConverter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public StreamData convert(List<String> imageUrls) {
        // Items keep the order of the URL list, and a repeated URL gives a repeated cell. An empty
        // list gives StreamData with no items, but the factory is still registered.
        List<StreamItem> items = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            GalleryImageCell imageCell = new GalleryImageCell(imageUrl);
            // Each binder gets the whole URL list, not just its own URL, together with the
            // activity.
            PhotoCellBinder imageCellBinder = new PhotoCellBinder(activity, imageUrls);
            items.add(new StreamItem(imageCell,
                    imageCellBinder));
        }
        StreamData streamData = new StreamData();
        streamData.addItems(items);
        // The registration is made on this StreamData only and covers every GalleryImageCell item
        // added above.
        streamData.registerFactory(GalleryImageCell.class,
                new ImageCellViewHolderFactory());
        return streamData;
    }
}
