package org.VALNEVO.tweetcomb;

import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.events.Action;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.profile.UserProfile;

public class ShowProfileCallback implements Action {
    private ActivityNavigator owner;
    private final AccountRepository accountManager;

    public ShowProfileCallback(ActivityNavigator owner, AccountRepository accountManager) {
        this.owner = owner;
        this.accountManager = accountManager;
    }

    @Override
    public void run() {
        owner.startActivityWithParcelable(UserProfileActivity.class, "user_parcel", new UserProfile(accountManager.getCurrentAccount()));
    }
}
