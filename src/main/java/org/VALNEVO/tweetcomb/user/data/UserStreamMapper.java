/*
 * Turns a list of users into StreamData for a stream list. Each User becomes a StreamItem, all
 * sharing one UserItemBinder, and User rows are tied to UserViewHolderBuilder. Every call builds a
 * new StreamData.
 */
package org.VALNEVO.tweetcomb.user.data;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.stream.StreamConverter;
import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.binder.UserItemBinder;
import org.VALNEVO.tweetcomb.user.view.UserViewHolderBuilder;

public class UserStreamMapper implements StreamConverter<List<User>> {

    private ActivityNavigator navigator;

    public UserStreamMapper(ActivityNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public StreamData convert(List<User> data) {

        StreamData refreshItems = new StreamData();


        List<StreamItem> items = new ArrayList<>();

        UserItemBinder binder = new UserItemBinder(navigator);

        // List order is kept. An empty list gives StreamData with no items but with the factory
        // still registered, and a null list throws NullPointerException here.
        for(User user : data){

            items.add(new StreamItem(user,binder));
        }


        refreshItems.addItems(items);
        // Ties User entries to UserViewHolderBuilder, which matches the casts in UserItemBinder.
        refreshItems.registerFactory(User.class,new UserViewHolderBuilder());

        return refreshItems;
    }
}
