/*
 * BlockedCallback for a profile's tweet stream. When a block is reported, the tweets by that user
 * are removed from the stream, unless the blocked id is the profile's own user. In that case the
 * profile activity is closed and opened again for that user.
 */
package org.VALNEVO.tweetcomb.profile.tabs;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.profile.UserProfile;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.stream.StreamFilter;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;
import org.VALNEVO.tweetcomb.tweet2.Tweet;

public class ProfileOpenListener implements BlockedCallback {
    private final StreamPresenterProvider streamHost;
    private final ActivityNavigator activityHelper;
    private final org.VALNEVO.tweetcomb.tweet2.User user;

    public ProfileOpenListener(StreamPresenterProvider streamHost, ActivityNavigator activityHelper, org.VALNEVO.tweetcomb.tweet2.User user) {
        this.streamHost = streamHost;
        this.activityHelper = activityHelper;
        this.user = user;
    }

    @Override
    public void onBlocked(final long userId) {
        // Another user's tweets are dropped from the stream; for the profile's own user the profile is reopened
        if (userId != user.getId()) {
            streamHost.getPresenter().removeItems(new StreamFilter() {
                @Override
                public boolean test(StreamItem item) {
                    // Only Tweet items are tested, so other item types stay in the stream. For
                    // example, blocking id 7 removes every tweet whose author id is 7.
                    return item.getData() instanceof Tweet ? ((Tweet) item.getData()).getUser().getId() == userId : false;
                }
            });
        } else {
            // The current activity is finished before the new one starts, so the reopened profile
            // takes its place. The User is wrapped in a UserProfile again to travel under the same
            // "user_parcel" key.
            activityHelper.finishActivity();
            activityHelper.startActivityWithParcelable(UserProfileActivity.class, "user_parcel", new UserProfile(user));
        }
    }
}
