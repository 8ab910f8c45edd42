// Stand-in for esafirm ImagePicker: builds the request, starts ImagePickerActivity for a result, and reads the picked images back.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.esafirm.imagepicker.model.Image;

public class ImagePicker {
    private final Activity activity;
    private final Intent intent;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    // Folder mode and multi-select (the default here) only change the real picker's look; the picker screen always
    // returns right after a photo is taken.
    public ImagePicker folderMode(boolean folderMode) { return this; }

    public ImagePicker returnAfterFirst(boolean returnAfterFirst) { return this; }

    public ImagePicker multi() { return this; }

    public ImagePicker imageTitle(String title) {
        intent.putExtra(ImagePickerActivity.TITLE, title);
        return this;
    }

    public ImagePicker limit(int limit) {
        intent.putExtra(ImagePickerActivity.LIMIT, limit);
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        intent.putExtra(ImagePickerActivity.CAMERA, showCamera);
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        intent.putExtra(ImagePickerActivity.DIRECTORY, directory);
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<Image> getImages(Intent data) {
        List<Image> images = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(ImagePickerActivity.IMAGES);
        if (paths != null) for (String path : paths) images.add(new Image(path));
        return images;
    }
}
