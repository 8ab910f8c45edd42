/*
 * Implements StreamView with a RecyclerView inside a SwipeRefreshLayout, plus progress, error and
 * empty views; showItems, showLoading, showEmpty and showError each leave exactly one of the four
 * visible. Configure it with the fluent setters, then call createView, which inflates the layout,
 * binds the views through ButterKnife and builds the StreamAdapter; every other method uses those
 * views and that adapter, so createView must come first. Item changes go to the adapter, which
 * owns the StreamData; this class only switches visibility and the refresh indicator around them.
 */
package org.VALNEVO.tweetcomb.stream.recyclerview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.stream.RetryListener;
import org.VALNEVO.tweetcomb.stream.StreamData;
import org.VALNEVO.tweetcomb.stream.StreamFilter;
import org.VALNEVO.tweetcomb.stream.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamView;

public class RecyclerStreamView implements StreamView {
    /**
     * These view fields are filled by ButterKnife.bind in createView and are null before it.
     */
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.error_message_view) View mErrorMessageView;
    @BindView(R.id.error_message_textView) TextView mErrorMessageTextView;
    @BindView(R.id.error_retry_button) Button mErrorRetryButton;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view) ViewGroup mEmptyView;
    @BindView(R.id.empty_retry_button) Button mEmptyRetryButton;
    /**
     * Null unless set before createView; its presence alone is what turns swipe refresh on.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Whether swipe refresh is allowed at all; the state methods re-enable the layout only to this
     * value, so it stays off when no listener exists.
     */
    private boolean refreshEnabled = false;
    /**
     * Column count for the default GridLayoutManager; ignored when a layout manager was supplied.
     */
    private int spanCount = 1;
    /**
     * Read once when createView builds the adapter, so setting it afterwards does not reach the
     * adapter.
     */
    private OnBindListener bindListener = new EmptyItemBindListener();
    private OnTopReachedListener topReachedListener = new NoOpTopReachedListener();
    /**
     * Theme colours for the refresh spinner and the retry button text.
     */
    private final ThemeColors themeColors;
    /**
     * Optional; null means createView builds a vertical grid with spanCount columns.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created in createView; owns the items shown.
     */
    private StreamAdapter adapter;

    public RecyclerStreamView(ThemeColors themeColors) {
        this.themeColors = themeColors;
    }

    /**
     * The setters return this for chaining and take effect only before createView, except the top
     * reached listener, which is read on every scroll.
     */
    public RecyclerStreamView setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public RecyclerStreamView setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return this;
    }

    public RecyclerStreamView setBindListener(OnBindListener bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    public RecyclerStreamView setTopReachedListener(OnTopReachedListener topReachedListener) {
        this.topReachedListener = topReachedListener;
        return this;
    }

    public RecyclerStreamView setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    @Override
    public View createView(final ViewGroup container, final RetryListener retryListener, boolean attachToRoot) {
        // attachToRoot is passed through; when true, inflate returns the container itself, and
        // ButterKnife then finds the views inside it.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.stream_layout, container, attachToRoot);
        ButterKnife.bind(this, view);
        adapter = new StreamAdapter(bindListener);
        // Stable ids come from each item's data id, so RecyclerView can keep views for the same
        // ids across a full notifyDataSetChanged; ids are expected to be unique.
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        // topReachedListener is read on every scroll, so it can be replaced after createView. Only
        // the sign of the canScrollVertically argument counts, so -10 checks upward scrolling. The
        // listener may fire on many consecutive scroll events while the list is at the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires once the list can no longer scroll upwards
                if (!recyclerView.canScrollVertically(-10)) {
                    topReachedListener.onTopReached();
                }
            }
        });
        if (layoutManager == null) {
            // Example: spanCount 2 gives a two-column grid scrolling vertically, not reversed.
            layoutManager = new GridLayoutManager(view.getContext(), spanCount, GridLayoutManager.VERTICAL, false);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        // The listener and the theme colour scheme are installed only when a refresh listener was
        // set.
        if (this.refreshListener != null) {
            refreshEnabled = true;
            mSwipeRefreshLayout.setOnRefreshListener(this.refreshListener);
            mSwipeRefreshLayout.setColorSchemeResources(themeColors.getPrimaryColor(), themeColors.getAccentColor());
        }
        // Called in both cases, so without a listener the layout is explicitly disabled.
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        // The retry buttons call retryListener; the swipe listener is not used here.
        mEmptyRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.retry();
            }
        });
        mErrorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryListener.retry();
            }
        });
        // Resources.getColor turns the accent colour resource into the colour value used for both
        // retry buttons.
        mErrorRetryButton.setTextColor(container.getContext().getResources().getColor(themeColors.getAccentColor()));
        mEmptyRetryButton.setTextColor(container.getContext().getResources().getColor(themeColors.getAccentColor()));
        return view;
    }

    @Override
    public void showMessage(String message) {
        // Stops any spinner and restores the allowed refresh state, without changing which view is
        // visible.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        Toast.makeText(mSwipeRefreshLayout.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void disableLoadMore() {
        // Clears only the adapter data's flag, which LoadMoreBindListener reads. Neither this
        // class nor StreamAdapter sets it back to true, so clearing or replacing items keeps
        // paging off.
        adapter.getData().setMoreAvailable(false);
    }

    @Override
    public void showError(String message) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        // The list is hidden, not cleared, so its items stay in the adapter behind the error view.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
        mErrorMessageView.setVisibility(View.VISIBLE);
        mErrorMessageTextView.setText(message);
    }

    @Override
    public void showItems(StreamData data) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        // Replaces every adapter item and factory with those of data before the list is made
        // visible.
        adapter.setItems(data);
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mErrorMessageView.setVisibility(View.INVISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void prependItems(StreamData data) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        // Visibility is left alone, so items prepended while showEmpty or showError is active stay
        // hidden until showItems.
        adapter.prependItems(data);
    }

    @Override
    public void appendItems(StreamData data) {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        // The new items go after the current last position; visibility is left alone as in
        // prependItems.
        adapter.appendItems(data);
    }

    @Override
    public void removeItemById(final long id) {
        // Placeholder item carrying only the id, used to match items for removal
        StreamItem item = new StreamItem(new org.VALNEVO.tweetcomb.tweet2.StreamItem() {
            @Override
            public long getId() {
                return id;
            }
        }, null);
        // Wrapped in StreamData because removeItems takes one; every adapter item with this id is
        // removed, not just the first.
        StreamData data = new StreamData();
        data.addItems(Collections.singletonList(item));
        adapter.removeItems(data);
    }

    @Override
    public List<Long> removeMatching(StreamFilter filter) {
        StreamData data = new StreamData();
        List<StreamItem> removed = new ArrayList<>();
        List<Long> removedIds = new ArrayList<>();
        // Matches are only collected here and removed after the loop, since removing from the live
        // list while iterating it would throw ConcurrentModificationException.
        for (StreamItem item : adapter.getData().getItems()) {
            if (filter.test(item)) {
                removed.add(item);
                removedIds.add(item.getData().getId());
            }
        }
        data.addItems(removed);
        adapter.removeItems(data);
        // Example: items with ids 5, 6 and 7 and a filter accepting even ids return [6], and the
        // adapter drops the item with id 6.
        return removedIds;
    }

    @Override
    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void disableRefresh() {
        // refreshEnabled is kept, so enableRefresh or any state method turns refresh back on when
        // a listener exists.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void enableRefresh() {
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
    }

    @Override
    public void showEmpty() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(refreshEnabled);
        mRecyclerView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mErrorMessageView.setVisibility(View.INVISIBLE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Refresh stays off while the progress view shows; showItems, showEmpty, showError and
        // showMessage re-enable it.
        mSwipeRefreshLayout.setEnabled(false);
        // Clears items and factories so the next showItems starts from an empty adapter; the
        // moreAvailable flag is not reset.
        adapter.clearItems();
        mRecyclerView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mErrorMessageView.setVisibility(View.INVISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
    }
}
