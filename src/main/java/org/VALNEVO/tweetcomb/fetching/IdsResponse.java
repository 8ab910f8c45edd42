/*
 * Gson model for one page of ids plus the cursor that the fetchers follow until it is 0.
 */
package org.VALNEVO.tweetcomb.fetching;

import com.google.gson.annotations.SerializedName;

public class IdsResponse {
    @SerializedName("ids")
    public long[] ids;
    @SerializedName("next_cursor")
    public Long nextCursor;
}
