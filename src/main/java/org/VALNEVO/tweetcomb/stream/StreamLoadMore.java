package org.VALNEVO.tweetcomb.stream;

/**
 * Adapts LoadMoreListener to load() on one presenter that is fixed at construction.
 */
public class StreamLoadMore implements LoadMoreListener {
    private final StreamPresenter presenter;

    public StreamLoadMore(StreamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadMore() {
        presenter.load();
    }
}
