/*
 * Binds MainActivity's views: the constructor looks up each required view by id inside source and
 * assigns it to the activity's package-visible field, and unbind clears the same fields so the
 * views can be released. A binding can be unbound only once.
 */
package org.VALNEVO.tweetcomb;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.mauker.materialsearchview.MaterialSearchView;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each description string names the field so that a missing view or one of the wrong type can
     * be reported against it.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mNavigationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDrawerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.floatingActionMenu = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionMenu'", FloatingActionMenu.class);
        target.composeTweetActionButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.compose_tweet_action_button, "field 'composeTweetActionButton'", FloatingActionButton.class);
        target.messageActionButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.send_message_action_button, "field 'messageActionButton'", FloatingActionButton.class);
        target.mAppBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.searchView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call fails fast.
        this.target = null;

        target.mNavigationView = null;
        target.mToolbar = null;
        target.mDrawerLayout = null;
        target.floatingActionMenu = null;
        target.composeTweetActionButton = null;
        target.messageActionButton = null;
        target.mAppBarLayout = null;
        target.searchView = null;
    }

}
