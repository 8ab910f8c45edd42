package org.VALNEVO.tweetcomb.fetching;

public class IdsResponse {
    @com.google.a.a.c_2(a = "ids")
    public long[] ids;
    /**
     * In every fetcher here, a next_cursor of 0 ends paging.
     */
    @com.google.a.a.c_2(a = "next_cursor")
    public Long nextCursor;
}
