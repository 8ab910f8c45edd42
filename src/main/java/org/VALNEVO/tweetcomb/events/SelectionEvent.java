/*
 * Event carrying only the integer id of the selection; ItemRouter matches it against drawer item
 * ids.
 */
package org.VALNEVO.tweetcomb.events;

public class SelectionEvent {

    private int id;

    public SelectionEvent(int id) {

        this.id = id;

    }

    public int getId()
    {
        return id;
    }
}
