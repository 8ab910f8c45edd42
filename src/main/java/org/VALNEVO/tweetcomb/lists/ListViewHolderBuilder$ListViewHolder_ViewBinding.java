/*
 * Looks up the four views of a list card (image, name, description and owner) in the item view and
 * assigns them to ListViewHolder's fields. unbind clears the same four fields and drops the
 * target, so a second call throws.
 */
package org.VALNEVO.tweetcomb.lists;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class ListViewHolderBuilder$ListViewHolder_ViewBinding implements Unbinder {
    private ListViewHolderBuilder.ListViewHolder target;

    public ListViewHolderBuilder$ListViewHolder_ViewBinding(ListViewHolderBuilder.ListViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if list_card lacks the id or the view has another type. The quoted
        // field name appears in that message.
        target.listImageView = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'listImageView'", ImageView.class);
        target.listNameTextView = Utils.findRequiredViewAsType(source, R.id.list_name, "field 'listNameTextView'", TextView.class);
        target.listDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.list_description, "field 'listDescriptionTextView'", TextView.class);
        target.listOwnerTextView = Utils.findRequiredViewAsType(source, R.id.list_owner, "field 'listOwnerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ListViewHolderBuilder.ListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listImageView = null;
        target.listNameTextView = null;
        target.listDescriptionTextView = null;
        target.listOwnerTextView = null;
    }
}
