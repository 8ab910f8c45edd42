/*
 * Receiver of SelectionEvents, notified by EventBus.publish and implemented by ItemRouter.
 */
package org.VALNEVO.tweetcomb.events;

public interface SelectionListener
{
    public void onSelection(SelectionEvent event);
}
