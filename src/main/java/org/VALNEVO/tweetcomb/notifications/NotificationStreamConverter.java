package org.VALNEVO.tweetcomb.notifications;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.stream.StreamConverter;
import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamItem;

/**
 * Wraps each TwitterNotification in a StreamItem, keeping list order. One binder is shared by every
 * item, and the factory is registered for TwitterNotification so rows can be built for them.
 */
class NotificationStreamConverter implements StreamConverter<List<TwitterNotification>> {

    private final ActivityNavigator navigator;

    public NotificationStreamConverter(ActivityNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public StreamData convert(List<TwitterNotification> notifications) {

        StreamData data = new StreamData();
        List<StreamItem> items = new ArrayList<>();
        NotificationViewBinder binder = new NotificationViewBinder(navigator);

        for(TwitterNotification notification : notifications){
            items.add(new StreamItem(notification, binder));
        }

        data.addItems(items);
        data.registerFactory(TwitterNotification.class, new NotificationViewHolderBuilder());
        return data;
    }
}
