/*
 * Carries one list between screens as a Parcelable. fromListItem and toListItem convert to and
 * from ListItem, switching the owner between User and UserProfile. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them. The nullable counts and the following
 * flag each get a leading byte so that null survives the trip.
 */
package org.VALNEVO.tweetcomb.lists;

import android.os.Parcel;
import android.os.Parcelable;

import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.tweet2.User;

public class ListParcel implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel, for example when
     * ListDetailsActivity calls getParcelableExtra.
     */
    public static final Creator<ListParcel> CREATOR = new Creator<ListParcel>() {
        @Override
        public ListParcel createFromParcel(Parcel in) {
            return new ListParcel(in);
        }

        @Override
        public ListParcel[] newArray(int size) {
            return new ListParcel[size];
        }
    };
    private String id;
    private String name;
    private String description;
    private Integer memberCount;
    private Integer subscriberCount;
    private UserProfile user;
    private String createdAt;
    private Boolean following;

    public ListParcel(String id, String name, String description, Integer memberCount, Integer subscriberCount, UserProfile user, String createdAt, Boolean following) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.memberCount = memberCount;
        this.subscriberCount = subscriberCount;
        this.user = user;
        this.createdAt = createdAt;
        this.following = following;
    }

    /**
     * The reads must match writeToParcel in order and width. Reordering either side shifts every
     * later field.
     */
    protected ListParcel(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        // A flag byte of 0 means null and nothing follows; any other value means an int follows.
        if (in.readByte() == 0) {
            memberCount = null;
        } else {
            memberCount = in.readInt();
        }
        if (in.readByte() == 0) {
            subscriberCount = null;
        } else {
            subscriberCount = in.readInt();
        }
        user = in.readParcelable(UserProfile.class.getClassLoader());
        createdAt = in.readString();
        byte tmpFollowing = in.readByte();
        // Decoding: 0 gives null, 1 gives true, and any other byte (2 is written) gives false.
        following = tmpFollowing == 0 ? null : tmpFollowing == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        // A memberCount of 5 writes byte 1 and then int 5. A null count writes only byte 0, with
        // no int.
        if (memberCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(memberCount);
        }
        if (subscriberCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subscriberCount);
        }
        // The owner is written as a nested Parcelable and is read back with UserProfile's class
        // loader.
        dest.writeParcelable(user, flags);
        dest.writeString(createdAt);
        // This three-state byte is the one decoded in the Parcel constructor.
        dest.writeByte((byte) (following == null ? 0 : following ? 1 : 2));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getName() {
        return name;
    }

    public UserProfile getUser() {
        return user;
    }

    /**
     * The id goes through ListItem.getId, which parses it to a long, and then String.valueOf. For
     * example, "0123" comes out as "123".
     */
    public static ListParcel fromListItem(ListItem listItem) {

        UserProfile newUser = new UserProfile(listItem.getUser());
        return new ListParcel(String.valueOf(listItem.getId()), listItem.getName(), listItem.getDescription(), listItem.getMemberCount(), listItem.getSubscriberCount(), newUser, listItem.getCreatedAt(), listItem.getFollowing());
    }

    /**
     * Inverse of fromListItem: the owner goes back to a User and all other fields are copied as
     * they are.
     */
    public static ListItem toListItem(ListParcel listParcel) {
        User newUser = UserProfile.toUser(listParcel.getUser());
        return new ListItem(listParcel.id, listParcel.name, listParcel.description, listParcel.memberCount, listParcel.subscriberCount, newUser, listParcel.createdAt, listParcel.following);
    }
}
