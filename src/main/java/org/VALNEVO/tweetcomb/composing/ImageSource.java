/*
 * Supplies the images currently attached; ImageListSource reads it on each first-page load.
 */
package org.VALNEVO.tweetcomb.composing;

import java.util.List;

public interface ImageSource {

    List<ComposeImage> getImages();
}
