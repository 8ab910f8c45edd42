package org.VALNEVO.tweetcomb;

import org.VALNEVO.tweetcomb.events.Action;
import org.VALNEVO.tweetcomb.profile.DirectMessagesFragment;

class ShowMessagesCallback implements Action {
    private final ActivityNavigator owner;

    public ShowMessagesCallback(ActivityNavigator owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        owner.replaceFragment(new DirectMessagesFragment());
    }
}
