package org.VALNEVO.tweetcomb.navigation;

/********************************************

 Rebuilds the navigation drawer to reflect the current
 state of the environment. After accounts, history, or other
 saved states change, this will update the drawer.

 **********************************************/

public interface DrawerRefresher {

    /**
     * NavigationDrawerController calls this again after account switches and saved-search
     * deletions.
     */
    public void refresh();

}
