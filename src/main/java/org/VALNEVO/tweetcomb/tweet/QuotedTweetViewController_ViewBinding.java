/*
 * Looks up the controller's five view fields by id in a source view and clears them again on
 * unbind. Each lookup is required and typed, so a missing or wrongly typed view fails while the
 * binding is built.
 */
package org.VALNEVO.tweetcomb.tweet;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

public class QuotedTweetViewController_ViewBinding implements Unbinder {
    private QuotedTweetViewController target;

    public QuotedTweetViewController_ViewBinding(QuotedTweetViewController target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.tweetcomb_icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        QuotedTweetViewController target = this.target;
        // A second unbind throws, since the first one cleared target; after unbind the
        // controller's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
        target.handle = null;
        target.progressBar = null;
        target.text = null;
    }
}
