package org.VALNEVO.tweetcomb.tweet;

/**
 * Callback for when a user is blocked. Result will be either success or failure.
 */
public interface BlockCallback {
    /**
     * BlockManager calls exactly one of these per block request.
     */
    void onSuccess();
    void onFailure();
}
