/*
 * Adapts an ImageSource to the stream's observable interface. loadNewer, loadNextPage and clear
 * deliver nothing and keep no state, so callbacks passed to them are never called.
 */
package org.VALNEVO.tweetcomb.composing;

import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;

import java.util.List;

/**
 * Delivers the current image list once, synchronously, on loadFirstPage.
 */
class ImageListSource implements ValueObservable<List<ComposeImage>> {

    private final ImageSource source;

    public ImageListSource(ImageSource source) {
        this.source = source;
    }

    @Override
    public void loadFirstPage(Callback<List<ComposeImage>> callback) {
        // Reads the source on every call, so each first-page load reflects the images held at that
        // moment.
        callback.onValue(source.getImages());
    }

    @Override
    public void loadNewer(Callback<List<ComposeImage>> callback) {

    }

    @Override
    public void loadNextPage(Callback<List<ComposeImage>> callback) {

    }

    @Override
    public void clear() {

    }
}
