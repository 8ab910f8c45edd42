/*
 * Outcome of one permission request made through PermissionRequester: either granted or denied.
 */
package org.VALNEVO.tweetcomb.composing;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
