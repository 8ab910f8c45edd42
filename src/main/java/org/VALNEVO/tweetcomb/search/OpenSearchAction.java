/*
 * Action that, when run, starts SearchActivity with the holder's query under the "search_query"
 * extra, the key SearchActivity reads; the query is fetched at each run, not at construction.
 */
package org.VALNEVO.tweetcomb.search;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.events.Action;

/**
 * Opens the search screen for the holder's current query.
 */
public class OpenSearchAction implements Action {
    private final ActivityNavigator navigator;
    private final SearchQueryHolder holder;

    public OpenSearchAction(ActivityNavigator navigator, SearchQueryHolder holder) {
        this.navigator = navigator;
        this.holder = holder;
    }

    @Override
    public void run() {
        navigator.startActivityWithExtra(SearchActivity.class, "search_query", holder.getQuery());
    }
}
