/*
 * Holds a list parcel and builds the members fragment for a tab when asked.
 */
package org.VALNEVO.tweetcomb.lists.members;

import android.support.v4.app.Fragment;

import org.VALNEVO.tweetcomb.lists.ListParcel;
import org.VALNEVO.tweetcomb.search.TabFactory;

public class ListMembersFragmentFactory implements TabFactory {
    private ListParcel listFragmentArgument;

    public ListMembersFragmentFactory(ListParcel listFragmentArgument) {
        this.listFragmentArgument = listFragmentArgument;
    }

    @Override
    public Fragment createFragment() {
        return ListMembersFragment.newInstance(listFragmentArgument);
    }
}
