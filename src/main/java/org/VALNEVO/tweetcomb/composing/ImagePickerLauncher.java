/*
 * Lets the user pick up to four images, checking storage permission first. pickImages launches the
 * picker directly when WRITE_EXTERNAL_STORAGE is already held. Otherwise it asks through
 * PermissionRequester, launches on grant, and offers an app-settings dialog on denial. The picker
 * reports back to the activity under requestCode, and that result has to be handed to
 * onPickerResult. onPickerResult turns each picked image into a ComposeImage and passes the whole
 * list to ImagesListener.
 */
package org.VALNEVO.tweetcomb.composing;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImagePickerLauncher {
    private final Activity activity;
    private final ImagesListener callback;
    private final int requestCode;
    private final PermissionRequester permissions;

    ImagePickerLauncher(Activity activity, ImagesListener callback, int requestCode,
                        PermissionRequester permissions) {
        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;

        this.permissions = permissions;
    }

    void pickImages() {
        if (permissions.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            launchPicker();
        } else {
            // The callback runs later, when the permission result is forwarded to
            // PermissionRequester, not during this call.
            permissions.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                @Override
                public void onGranted() {
                    launchPicker();
                }

                @Override
                public void onDenied() {
                    showSettingsDialog();
                }
            });
        }
    }

    private void launchPicker() {
        // limit(4) caps a multi-selection at four, matching the cutoff at which ImageListConverter
        // stops showing the add cell; camera shots go into the named directory.
        ImagePicker
                .create(activity)
                .folderMode(true)
                .returnAfterFirst(true)
                .imageTitle("Tap to select").multi()
                .limit(4)
                .showCamera(true)
                .imageDirectory("TweetComb Camera")
                .start(requestCode);
    }

    private void showSettingsDialog() {
        new AlertDialog.Builder(activity).setTitle("Storage permission required")
                .setMessage("In order to perform this action, TweetComb needs to be granted permission to access your storage.")
                .setPositiveButton("Go To Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens this app's own details page, where the storage permission
                // can be granted by hand.
                settingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(settingsIntent);
            }
        }).setNegativeButton("Cancel", null).create().show();
    }

    void onPickerResult(Intent intent) {
        List<ComposeImage> list = new ArrayList<>();
        // If the picker returns an empty list, the listener is still called, with an empty list.
        List<Image> images = ImagePicker.getImages(intent);

        for (Image image: images) {
            // Each image's path serves twice: as a file URI built from it and as the plain path.
            ComposeImage composeImage = new ComposeImage(Uri.fromFile(new File(image.getPath())), image.getPath());
            list.add(composeImage);
        }

        callback.onImagesSelected(list);
    }
}
