/*
 * Shows user suggestions for an autocomplete field, one row per User in the list given to the
 * constructor. getView inflates or reuses a row and keeps its views in a ViewHolder stored as the
 * row's tag. It then loads the profile picture and sets the name, handle and verified badge.
 * Filtering is left to ArrayAdapter.
 */
package org.VALNEVO.tweetcomb.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.tweet2.User;

public class ArrayAdapterAutoCompleteUser extends ArrayAdapter<User> implements Filterable {

    public ArrayAdapterAutoCompleteUser(Context context, List<User> results) {

        // getView does not use the simple layout passed here; it inflates autocomplete_user_item
        // instead.
        super(context,android.R.layout.simple_list_item_1,results);



    }
    class ViewHolder {
        @butterknife.BindView(R.id.displaypic)
        ImageView displaypic;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.handle)
        TextView handle;
        @BindView(R.id.verifiedimage)
        ImageView verified;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final User user = getItem(position);
        ArrayAdapterAutoCompleteUser.ViewHolder viewHolder;

        // A null convertView means there is no row to reuse, so the row is inflated, bound once
        // and tagged. Later calls read the holder back from the tag.
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.autocomplete_user_item, parent, false);

            ButterKnife.bind(viewHolder,convertView);

            convertView.setTag(viewHolder);

        }


        else {
            viewHolder = (ArrayAdapterAutoCompleteUser.ViewHolder) convertView.getTag();
        }

        new ImageLoader().loadFit(user.getProfileImageUrl(),viewHolder.displaypic);

        viewHolder.name.setText(user.getName());

        viewHolder.handle.setText(user.getScreenName());

        // Both branches are needed because a reused row may still show the badge of a verified
        // user it displayed before.
        if (user.isVerified()) {

            viewHolder.verified.setVisibility(View.VISIBLE);

        }
        else {

            viewHolder.verified.setVisibility(View.GONE);
        }

        return convertView;
    }



}
