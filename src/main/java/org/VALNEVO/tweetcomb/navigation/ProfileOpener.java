/*
 * Action that opens UserProfileActivity for a saved search. It rebuilds a UserProfile from the
 * UserProfileCache entry stored under the query's primary key and sends it as a parcelable extra.
 * It also sends an initial screen index derived from the query type.
 */
package org.VALNEVO.tweetcomb.navigation;

import android.content.Context;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.events.Action;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.profile.UserProfileCache;
import org.VALNEVO.tweetcomb.search.model.SearchQuery;

/********************************************

 Launches the profile of the given saved search query.

 ********************************************/

public class ProfileOpener implements Action
{
    private final ActivityNavigator navigator;
    private final SearchQuery savedSearch;
    private Context context;

    public ProfileOpener(ActivityNavigator navigator, SearchQuery savedSearch, Context context) {
        this.navigator = navigator;
        this.savedSearch = savedSearch;
        this.context = context;
    }

    @Override
    public void run() {
        // Depends on a cached profile existing for this primary key. NavigationDrawerController
        // removes that entry when the saved search is deleted.
        UserProfile userProfile = new UserProfile(new UserProfileCache(context).load(savedSearch.getPrimaryKey()));

        Map<String, Parcelable> parcelableExtras = new HashMap<>();
        parcelableExtras.put("user_parcel", userProfile);

        Map<String, Integer> intExtras = new HashMap<>();
        // The screen index is the query type's ordinal minus one; for example, a type declared
        // third (ordinal 2) gives initial_screen 1. Reordering the SearchQuery type constants
        // changes which screen opens.
        intExtras.put("initial_screen", savedSearch.getType().ordinal() - 1);

        navigator.startActivityWithExtras(UserProfileActivity.class, parcelableExtras, intExtras);
    }
}
