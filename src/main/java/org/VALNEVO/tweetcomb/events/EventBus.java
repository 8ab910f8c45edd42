/*
 * Synchronous publish-subscribe hub. publish hands each SelectionEvent to every registered
 * SelectionListener, in registration order, on the calling thread.
 */
package org.VALNEVO.tweetcomb.events;

import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private List<SelectionListener> listeners;

    public EventBus()
    {
        listeners = new ArrayList<SelectionListener>();
    }

    public void addListener(SelectionListener listener)
    {
        // Duplicates are kept, so a listener added twice gets each event twice, and removeListener
        // drops only the first copy.
        listeners.add(listener);
    }

    public void removeListener(SelectionListener listener)
    {
        listeners.remove(listener);
    }

    public void publish(SelectionEvent event)
    {

        // Listeners must not add or remove listeners inside onSelection, because the ArrayList
        // iterator would throw ConcurrentModificationException.
        for(SelectionListener listener : listeners)
        {
            listener.onSelection(event);
        }

    }

}
