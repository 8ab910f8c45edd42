/*
 * Serves every stored notification to the stream as one first page, in the reverse of the order
 * getAll returns, and clears the store on request. The next-page and newer loads do nothing and
 * never call their callback.
 */
package org.VALNEVO.tweetcomb.notifications;

import java.util.Collections;
import java.util.List;

import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;

class NotificationDataSource implements ValueObservable<List<TwitterNotification>> {

    private DataStores store;

    public NotificationDataSource(DataStores store){
        this.store = store;
    }


    @Override
    public void loadFirstPage(Callback<List<TwitterNotification>> callback) {
        // Collections.reverse works in place on the list getAll returned, so the callback receives
        // that same list object, reversed.
        List<TwitterNotification> notifications = store.getNotifications().getAll();
        Collections.reverse(notifications);
        callback.onValue(notifications);
    }

    @Override
    public void loadNextPage(Callback<List<TwitterNotification>> callback) {

    }

    @Override
    public void loadNewer(Callback<List<TwitterNotification>> callback) {

    }

    @Override
    public void clear() {
        // This empties the stored notifications themselves.
        store.getNotifications().clear();
    }
}
