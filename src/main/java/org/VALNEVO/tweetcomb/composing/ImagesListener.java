/*
 * Receives the list that ImagePickerLauncher builds from each picker result.
 */
package org.VALNEVO.tweetcomb.composing;

import java.util.List;

public interface ImagesListener {
    void onImagesSelected(List<ComposeImage> images);
}
