/*
 * Gson model for one page of full user objects plus the next page's cursor, shared by the
 * user-list services.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.google.gson.annotations.SerializedName;
import com.twitter.sdk.android.core.models.User;

import java.util.List;

/**
 * Custom response
 */
public class UsersResponse {
    @SerializedName("users")
    public List<User> users;
    @SerializedName("next_cursor")
    public Long nextCursor;
}
