/*
 * Asks the presenter for the next page when StreamAdapter reports that binding has reached near
 * the end of the list.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

import android.os.Handler;

import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;
import org.VALNEVO.tweetcomb.sources.NextPageSource;

public class LoadMoreBindListener implements OnBindListener {
    private final StreamPresenterProvider streamProvider;

    public LoadMoreBindListener(StreamPresenterProvider streamProvider) {
        this.streamProvider = streamProvider;
    }

    @Override
    public void onBind(StreamAdapter adapter, int lastItemPosition) {
        // Skips loading when the last item's data is a NextPageSource, or when disableLoadMore has
        // cleared the data's moreAvailable flag.
        if (!(adapter.getData().getItems().get(lastItemPosition).getData() instanceof NextPageSource) && adapter.getData().isMoreAvailable()) {
            // Posting runs the request after the current bind call returns, so the presenter is
            // not asked to change the list while RecyclerView is still binding.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    streamProvider.getPresenter().loadNextPage();
                }
            });
        }
    }
}
