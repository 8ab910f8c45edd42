/*
 * Handles a swipe-to-refresh pull by fetching the current presenter from the provider and asking
 * it to load newer items.
 */
package org.VALNEVO.tweetcomb.stream;

import android.support.v4.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private StreamPresenterProvider streamProvider;

    public RefreshListener(StreamPresenterProvider streamProvider) {
        this.streamProvider = streamProvider;
    }

    @Override
    public void onRefresh() {
        // The presenter is looked up on every pull rather than stored, so a presenter replaced
        // later still receives refreshes.
        streamProvider.getPresenter().loadNewer();
    }
}
