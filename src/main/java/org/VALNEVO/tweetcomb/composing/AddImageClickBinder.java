/*
 * Binds the add-image cell so that a tap on its add button asks the shared ImagePickerLauncher to
 * pick images.
 */
package org.VALNEVO.tweetcomb.composing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamBinder;

public class AddImageClickBinder implements StreamBinder {
    public ImagePickerLauncher launcher;

    public AddImageClickBinder(ImagePickerLauncher launcher) {

        this.launcher = launcher;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, StreamItem item) {
        // The cast assumes the holder was built by AddImageCellViewHolderBuilder; any other holder
        // type throws ClassCastException.
        AddImageCellViewHolderBuilder.AddImageCellViewHolder cell = (AddImageCellViewHolderBuilder.AddImageCellViewHolder) viewHolder;
        // Setting a listener replaces any earlier one, so a recycled holder keeps only one
        // listener.
        cell.getAddButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launcher.pickImages();
            }
        });

    }
}
