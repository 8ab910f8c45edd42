package org.VALNEVO.tweetcomb.tweet.selected;

import org.VALNEVO.tweetcomb.model.Tweet2;
import org.VALNEVO.tweetcomb.stream.StreamEntry;
import org.VALNEVO.tweetcomb.stream.StreamFilter;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.tweet.binder.BlockedCallback;

class TweetRemover implements BlockedCallback {
    private final StreamPresenterProvider stream;

    public TweetRemover(StreamPresenterProvider stream) {
        this.stream = stream;
    }

    @Override
    public void onBlocked(final long tweetId) {

        // Removes every entry whose data is a Tweet2 by the user with the given id. Other entries,
        // including TweetItem wrappers, stay.
        stream.getPresenter().removeMatching(new StreamFilter() {
            @Override
            public boolean test(StreamEntry item) {
                if (item.getData() instanceof Tweet2) {

                    Tweet2 tweet = (Tweet2)item.getData();
                    long itemId = tweet.getUser().getId();
                    return itemId == tweetId;

                }

                return false;
            }
        });

    }
}
