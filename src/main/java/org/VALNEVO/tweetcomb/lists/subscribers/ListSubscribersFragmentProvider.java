/*
 * Lets a tab host create the list-subscribers fragment on demand, handing each new fragment the
 * same list parcel given at construction.
 */
package org.VALNEVO.tweetcomb.lists.subscribers;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.lists.ListParcel;
import org.VALNEVO.tweetcomb.search.TabFactory;

public class ListSubscribersFragmentProvider implements TabFactory {
    private ListParcel list;

    public ListSubscribersFragmentProvider(ListParcel list) {
        this.list = list;
    }

    @Override
    public Fragment createFragment() {
        return ListSubscribersFragment.newInstance(list);
    }
}
