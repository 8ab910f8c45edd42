package org.VALNEVO.tweetcomb.notifications;

import java.util.Collections;
import java.util.List;

import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.stream.observable.Callback;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;

class NotificationDataSource implements ValueObservable<List<Notification2>> {

    private DataStores store;

    public NotificationDataSource(DataStores store){
        this.store = store;
    }


    @Override
    public void loadFirstPage(Callback<List<Notification2>> callback) {
        List<Notification2> notifications = store.getNotifications().getAll();
        // Reversed in place before delivery, so the callback gets the opposite of getAll's order.
        Collections.reverse(notifications);
        callback.onValue(notifications);
    }

    @Override
    public void loadNextPage(Callback<List<Notification2>> callback) {

    }

    @Override
    public void loadNewer(Callback<List<Notification2>> callback) {

    }

    @Override
    public void clear() {
        // This empties the stored notifications themselves.
        store.getNotifications().clear();
    }
}
