package org.VALNEVO.tweetcomb.events;

//a simple callback for running an action
public interface Action {

    /**
     * Takes no arguments, so implementations such as ProfileOpener capture their inputs when
     * built.
     */
    public void run();

}
