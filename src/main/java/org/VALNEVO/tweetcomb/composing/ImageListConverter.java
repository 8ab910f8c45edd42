/*
 * Turns the list of picked images into stream data. It makes one image cell per ComposeImage, each
 * bound by its own AttachedImageBinder. An add-image cell follows while fewer than four images are
 * attached. It registers a view-holder factory for each of the two cell types so the stream can
 * build matching holders.
 */
package org.VALNEVO.tweetcomb.composing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.stream.StreamConverter;
import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.images.ImageCellModel;

class ImageListConverter implements StreamConverter<List<ComposeImage>> {
    private Activity activity;
    private ImagePickerLauncher picker;

    public ImageListConverter(Activity activity, ImagePickerLauncher picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public StreamData convert(List<ComposeImage> data) {
        List<StreamItem> items = new ArrayList<>();

        // An empty list yields just the add cell.
        for (ComposeImage image: data) {
            // The URI string becomes the cell value that AttachedImageBinder loads and opens.
            ImageCellModel imageCell = new ImageCellModel(image.getUri().toString());
            AttachedImageBinder binder = new AttachedImageBinder(activity);

            items.add(new org.VALNEVO.tweetcomb.stream.StreamItem(imageCell, binder));
        }

        // Four matches the picker's limit: three images give three image cells plus the add
        // button, while four images give four cells and no button.
        if (data.size() < 4) {
            AddImageCell addCell = new AddImageCell();
            AddImageClickBinder clickBinder = new AddImageClickBinder(picker);

            items.add(new org.VALNEVO.tweetcomb.stream.StreamItem(addCell, clickBinder));
        }

        StreamData streamData = new StreamData();
        streamData.addItems(items);

        streamData.registerFactory(AddImageCell.class, new AddImageCellViewHolderBuilder());
        streamData.registerFactory(ImageCellModel.class, new AttachedImageViewHolderFactory());

        return streamData;
    }
}
