/*
 * Action that opens the profile screen for the signed-in account. It wraps the repository's
 * current account in a UserProfile and passes it as the "user_parcel" extra. The account is read
 * on each run.
 */
package org.VALNEVO.tweetcomb;

import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.events.Action;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.profile.UserProfile;

public class ShowProfileCallback implements Action {
    private ActivityNavigator navigator;
    private final AccountRepository accountRepository;

    public ShowProfileCallback(ActivityNavigator navigator, AccountRepository accountRepository) {
        this.navigator = navigator;
        this.accountRepository = accountRepository;
    }

    @Override
    public void run() {
        navigator.startActivityWithParcelable(UserProfileActivity.class, "user_parcel", new UserProfile(accountRepository.getCurrentAccount()));
    }
}
