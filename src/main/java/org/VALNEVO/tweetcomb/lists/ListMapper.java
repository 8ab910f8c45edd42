/*
 * Converts the parsed list JSON into ListItem values, one per entry, keeping their order.
 */
package org.VALNEVO.tweetcomb.lists;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.tweet.model.ApiUserMapper;
import org.VALNEVO.tweetcomb.tweet2.User;

public class ListMapper {

    public static List<ListItem> toListItems(List<TwitterListJson> lists) {

        List<ListItem> listItems = new ArrayList<>();
        for (TwitterListJson twitterList : lists) {
            // The owner is converted through ApiUserMapper and every other field is copied
            // unchanged. A null lists argument throws NullPointerException at the loop above.
            User newUser = ApiUserMapper.toUser(twitterList.user);
            listItems.add(new ListItem(twitterList.idStr, twitterList.name, twitterList.description, twitterList.memberCount, twitterList.subscriberCount, newUser, twitterList.createdAt, twitterList.following));
        }
        return listItems;
    }

}
