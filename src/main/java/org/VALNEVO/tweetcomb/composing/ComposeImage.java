/*
 * Immutable pair of a picked image's file URI and its file path, built by ImagePickerLauncher from
 * each picker result.
 */
package org.VALNEVO.tweetcomb.composing;

import android.net.Uri;

public class ComposeImage {
    private final Uri uri;
    private final String path;

    public ComposeImage(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }
}
