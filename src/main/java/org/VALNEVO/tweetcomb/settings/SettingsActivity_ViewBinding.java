/*
 * ButterKnife binding for SettingsActivity. The constructor finds the required toolbar in the
 * given source view and stores it in the activity's field, and unbind clears both that field and
 * the link to the activity.
 */
package org.VALNEVO.tweetcomb.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public              SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void         unbind() {
        SettingsActivity    activity = this.target;

        // A second unbind throws.
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.toolbar = null;
        }
    }
}
