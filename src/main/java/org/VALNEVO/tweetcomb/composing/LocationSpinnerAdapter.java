/*
 * Spinner adapter that shows each LocatedPlace by name, using the location_item layout. It reuses
 * rows through the view-holder pattern. A new row is inflated and bound with ButterKnife once, and
 * its holder is kept in the view's tag. Recycled rows only get new text.
 */
package org.VALNEVO.tweetcomb.composing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.location.LocatedPlace;

class LocationSpinnerAdapter extends ArrayAdapter<LocatedPlace> {
    public LocationSpinnerAdapter(Context ctx, List<LocatedPlace> values) {
        // getView ignores simple_list_item_1 and inflates location_item instead, but
        // ArrayAdapter's default dropdown rows still use this resource.
        super(ctx, android.R.layout.simple_list_item_1, values);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocatedPlace item = getItem(position);

        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.location_item, parent, false);

            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries the ViewHolder stored in its tag when this adapter first
            // inflated it.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.locationName.setText(item.getName());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.location_name)
        TextView locationName;
    }
}
