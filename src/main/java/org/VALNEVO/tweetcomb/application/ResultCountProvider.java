/*
 * Supplies a result count; PreferenceResultCount reads it from shared preferences.
 */
package org.VALNEVO.tweetcomb.application;

public interface ResultCountProvider {
    int getResultCount();
}
