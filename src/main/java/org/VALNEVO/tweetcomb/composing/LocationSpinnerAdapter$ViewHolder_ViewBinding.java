/*
 * Binds the location_name TextView on a LocationSpinnerAdapter view holder, and clears it again on
 * unbind.
 */
package org.VALNEVO.tweetcomb.composing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.VALNEVO.tweetcomb.R;

// ButterKnife finds this class by name, so it keeps its generated name.
public class LocationSpinnerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LocationSpinnerAdapter.ViewHolder target;

    public LocationSpinnerAdapter$ViewHolder_ViewBinding(final LocationSpinnerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails with an exception if the layout lacks location_name or it is not a TextView; the
        // quoted field name appears in that error.
        target.locationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'locationName'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationSpinnerAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationName = null;
    }
}
