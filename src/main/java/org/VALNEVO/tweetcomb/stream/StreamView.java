/*
 * Contract for the screen that shows a stream: building its view, switching between loading,
 * empty, error and item states, adding or removing items, scrolling, and turning refresh and
 * paging on or off.
 */
package org.VALNEVO.tweetcomb.stream;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface StreamView {
    View createView(ViewGroup container, RetryListener retryListener, boolean attachToRoot);
    void disableLoadMore();
    void showMessage(String message);
    void showError(String message);
    void enableRefresh();

    /**
     * In RecyclerStreamView the result holds the ids of the items removed.
     */
    List<Long> removeMatching(StreamFilter filter);

    void scrollToPosition(int position);
    void smoothScrollToPosition(int position);

    void disableRefresh();

    void showEmpty();
    void showLoading();
    void removeItemById(long id);

    void showItems(StreamData streamData);
    void prependItems(StreamData streamData);
    void appendItems(StreamData streamData);
}
