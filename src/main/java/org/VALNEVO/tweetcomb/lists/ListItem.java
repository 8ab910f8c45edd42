/*
 * Immutable value for one list as the stream shows it: id, name, description, counts, owner,
 * creation text and the following flag, all set once in the constructor. The id is kept as a
 * string and is only parsed into a number when getId is called.
 */
package org.VALNEVO.tweetcomb.lists;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.tweet2.User;

public class ListItem implements StreamItem {
    @Override
    public long getId() {
        // Long.valueOf parses the string and the result is unboxed, so "123" gives 123L. A null or
        // non-numeric id throws NumberFormatException.
        return Long.valueOf(id);
    }

    private final String id;

    private final String name;

    private final String description;

    /**
     * The counts and the following flag are boxed so they can be null. ListParcel keeps that null
     * through its flag bytes.
     */
    private final Integer memberCount;

    private final Integer subscriberCount;

    private final User user;

    private final String createdAt;

    private final Boolean following;

    public ListItem(String id, String name, String description, Integer memberCount, Integer subscriberCount, User user, String createdAt, Boolean following) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.memberCount = memberCount;
        this.subscriberCount = subscriberCount;
        this.user = user;
        this.createdAt = createdAt;
        this.following = following;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public Integer getSubscriberCount() {
        return subscriberCount;
    }

    public User getUser() {
        return user;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getFollowing() {
        return following;
    }

}
