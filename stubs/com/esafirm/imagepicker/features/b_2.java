// Stand-in for esafirm ImagePicker (obfuscated b_2): builds the request, starts ImagePickerActivity for a result, and reads the picked images back.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final Activity activity;
    private final Intent intent;

    private b_2(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    // Folder mode, the other flag and multi-select (the default here) only change the real picker's look.
    public b_2 a(boolean folderMode) { return this; }

    public b_2 c(boolean flag) { return this; }

    public b_2 a() { return this; }

    public b_2 a(String title) {
        intent.putExtra(ImagePickerActivity.TITLE, title);
        return this;
    }

    public b_2 b(int limit) {
        intent.putExtra(ImagePickerActivity.LIMIT, limit);
        return this;
    }

    public b_2 b(boolean showCamera) {
        intent.putExtra(ImagePickerActivity.CAMERA, showCamera);
        return this;
    }

    public b_2 b(String directory) {
        intent.putExtra(ImagePickerActivity.DIRECTORY, directory);
        return this;
    }

    public void a(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<com.esafirm.imagepicker.d.b_2> a(Intent data) {
        List<com.esafirm.imagepicker.d.b_2> images = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(ImagePickerActivity.IMAGES);
        if (paths != null) for (String path : paths) images.add(new com.esafirm.imagepicker.d.b_2(path));
        return images;
    }
}
