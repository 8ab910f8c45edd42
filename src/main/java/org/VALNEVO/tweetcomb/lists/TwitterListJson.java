/*
 * Gson model of one list in the JSON. Each field takes the JSON key named in its SerializedName.
 * ListMapper copies the fields into a ListItem and converts user through ApiUserMapper.
 */
package org.VALNEVO.tweetcomb.lists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.models.User;

public class TwitterListJson {

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("user")
    public User user;

    @Expose
    @SerializedName("member_count")
    public Integer memberCount;

    @Expose
    @SerializedName("description")
    public String description;

    /**
     * The id is kept as a string; ListItem.getId parses it into a long.
     */
    @Expose
    @SerializedName("id_str")
    public String idStr;

    @Expose
    @SerializedName("following")
    public Boolean following;

    @Expose
    @SerializedName("subscriber_count")
    public Integer subscriberCount;

    @Expose
    @SerializedName("created_at")
    public String createdAt;
}
