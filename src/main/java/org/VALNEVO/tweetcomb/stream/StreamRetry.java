package org.VALNEVO.tweetcomb.stream;

/**
 * Adapts RetryListener to load() on one presenter that is fixed at construction.
 */
public class StreamRetry implements RetryListener {
    private final StreamPresenter presenter;

    public StreamRetry(StreamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void retry() {
        presenter.load();
    }
}
