/*
 * Gson model for one page of lists: the lists array and the next_cursor value.
 */
package org.VALNEVO.tweetcomb.lists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListsPage {

    @Expose
    @SerializedName("lists")
    public List<TwitterListJson> lists = null;

    @Expose
    @SerializedName("next_cursor")
    public Long nextCursor;
}
