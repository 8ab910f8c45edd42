package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.tweet2.Tweet;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamFilter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.rendering.BlockedCallback;

public class TweetRemover implements BlockedCallback {
    private final StreamPresenterProvider stream;

    public TweetRemover(StreamPresenterProvider stream) {
        this.stream = stream;
    }

    @Override
    public void onBlocked(final long userId) {

        // Removes every entry whose data is a Tweet by the user with the given id. Other entries,
        // including TweetItem wrappers, stay.
        stream.getPresenter().removeItems(new StreamFilter() {
            @Override
            public boolean test(StreamItem item) {
                if (item.getData() instanceof Tweet) {

                    Tweet tweet = (Tweet)item.getData();
                    return tweet.getUser().getId() == userId;

                }

                return false;
            }
        });

    }
}
