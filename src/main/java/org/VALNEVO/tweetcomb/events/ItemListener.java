/*
 * Callback receiving the DrawerItem whose id matched a routed selection event.
 */
package org.VALNEVO.tweetcomb.events;

public interface ItemListener {

    void onItemSelected(DrawerItem drawerItem);

}
