/*
 * Lets listeners read and reset a list position without depending on the fragment.
 */
package org.VALNEVO.tweetcomb.timeline;

public interface PositionHolder {

    void setPosition(int position);
    int getPosition();
}
