/*
 * Creates the add-image cell for the compose grid: a plain ImageButton with the platform add icon,
 * wrapped in a holder whose add button is the item view itself.
 */
package org.VALNEVO.tweetcomb.composing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;

/**
 * Builds the cell that adds images; AddImageClickBinder wires its button to the picker.
 */
public class AddImageCellViewHolderBuilder implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ImageButton button = new ImageButton(parent.getContext());
        button.setImageResource(android.R.drawable.ic_input_add);
        return new AddImageCellViewHolder(button);
    }

    public static class AddImageCellViewHolder extends RecyclerView.ViewHolder {
        public AddImageCellViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The button is the whole item view, so a click anywhere on the cell reaches its listener.
         */
        public View getAddButton() {
            return itemView;
        }
    }
}
