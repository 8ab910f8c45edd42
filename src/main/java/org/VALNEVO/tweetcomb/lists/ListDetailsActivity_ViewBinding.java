/*
 * Attaches ListDetailsActivity's toolbar and floating action menu to their views in a root view,
 * and unbind clears both fields again.
 */
package org.VALNEVO.tweetcomb.lists;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import org.VALNEVO.tweetcomb.R;

public class ListDetailsActivity_ViewBinding implements Unbinder {
    private ListDetailsActivity target;

    public ListDetailsActivity_ViewBinding(ListDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name goes into that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionMenu'", FloatingActionMenu.class);
    }

    @Override
    public void unbind() {
        ListDetailsActivity target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.floatingActionMenu = null;
    }
}
