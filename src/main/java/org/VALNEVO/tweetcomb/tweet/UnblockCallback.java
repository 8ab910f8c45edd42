package org.VALNEVO.tweetcomb.tweet;

/**
 * Callback for when a user is unblocked. Result will be either success or failure.
 */
public interface UnblockCallback {
    /**
     * BlockManager calls exactly one of these per unblock request.
     */
    void onSuccess();
    void onFailure();
}
