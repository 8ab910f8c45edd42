/*
 * Drives a stream view from a paged data provider. Each load method first updates the view on the
 * calling thread, showing a loading state or a placeholder row. It then asks the provider for data
 * through a Callback, converts the result with the StreamConverter, and posts the view changes to
 * the main looper. Inside callbacks the view is reached only through a weak reference, so a late
 * result is dropped once the view is gone. loadNextPage and loadNewer insert a temporary loading
 * row and remove it by id when their callback arrives. Streaming runs only for a
 * StreamingObservable provider; startStreaming disables refresh and stopStreaming enables it
 * again.
 */
package org.VALNEVO.tweetcomb.stream

import android.os.Handler
import android.os.Looper
import org.VALNEVO.tweetcomb.sources.NewerItemsSource
import org.VALNEVO.tweetcomb.sources.NextPageSource
import org.VALNEVO.tweetcomb.stream.observable.Callback
import org.VALNEVO.tweetcomb.stream.observable.MessageProvider
import org.VALNEVO.tweetcomb.stream.observable.StreamingObservable
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable
import org.VALNEVO.tweetcomb.stream.recyclerview.EmptyStreamBinder
import org.VALNEVO.tweetcomb.stream.recyclerview.LoadingItemFactory
import java.lang.ref.WeakReference

internal class StreamPresenter<T>(
    private val streamView: StreamView,
    private val pagedDataProvider: ValueObservable<T>,
    private val viewModelFactory: StreamConverter<T>
) {

    private val itemCountListeners = ArrayList<ItemCountListener>()

    /**
     * The provider drops what it holds before load asks it for the first page again.
     */
    fun refresh() {
        pagedDataProvider.clear()
        load()
    }

    fun load() {
        streamView.showLoading()

        // The callbacks capture this weak reference rather than the field, so a pending load does
        // not keep the view reachable; each view call is skipped if the view has been collected.
        val viewRef = WeakReference(streamView)
        pagedDataProvider.loadFirstPage(object : Callback<T> {
            override fun onValue(result: T) {
                // Conversion runs on whatever thread the provider calls back on; only the view
                // calls are moved to the main thread.
                val viewModel = viewModelFactory.convert(result)

                runOnMainThread(Runnable {
                    // An empty converted page shows the empty state instead of an empty list.
                    if (viewModel.items.isEmpty()) {
                        viewRef.get()?.showEmpty()
                    } else {
                        viewRef.get()?.showItems(viewModel)
                    }
                })
            }

            override fun onMessage(error: MessageProvider) {
                runOnMainThread(Runnable {
                    viewRef.get()?.showError(error.message)
                })
            }
        })
    }

    /**
     * Posting to the main looper queues the runnable on the UI thread's message queue, where view
     * changes must happen.
     */
    private fun runOnMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    fun loadNextPage() {
        // SET UP LOAD MORE
        var pagedViewModel = StreamData()
        // The placeholder is keyed by a NextPageSource, so the LoadingItemFactory registered for
        // that class renders it as the loading row; its data id is what the callback later
        // removes.
        val item = StreamItem(NextPageSource(), EmptyStreamBinder())
        pagedViewModel.registerFactory(NextPageSource::class.java, LoadingItemFactory())
        pagedViewModel.addItems(listOf(item))
        streamView.appendItems(pagedViewModel)

        //LOAD ITEMS
        val viewRef = WeakReference(streamView)
        pagedDataProvider.loadNextPage(object : Callback<T> {
            override fun onValue(result: T) {
                val viewModel = viewModelFactory.convert(result)

                runOnMainThread(Runnable {
                    // The loading row is removed first on both success and error, so it never
                    // stays behind after a response.
                    viewRef.get()?.removeItemById(item.data.id)

                    // An empty page is treated as the end of the data: load-more is turned off,
                    // and the empty model is still appended.
                    if (viewModel.items.isEmpty()) {
                        viewRef.get()?.disableLoadMore()
                    }
                    viewRef.get()?.appendItems(viewModel)
                })
            }

            override fun onMessage(error: MessageProvider) {
                runOnMainThread(Runnable {
                    viewRef.get()?.removeItemById(item.data.id)
                    viewRef.get()?.showMessage(error.message)
                })
            }
        })
    }

    fun loadNewer() {
        // Refresh is disabled here, and nothing in this method turns it back on.
        streamView.disableRefresh()
        val pagedViewModel = StreamData()
        val item = StreamItem(NewerItemsSource(), EmptyStreamBinder())
        pagedViewModel.registerFactory(NewerItemsSource::class.java, LoadingItemFactory())
        pagedViewModel.addItems(listOf(item))

        streamView.prependItems(pagedViewModel)
        // Scrolling to the top makes the loading row just prepended visible.
        streamView.scrollToPosition(0)

        val viewRef = WeakReference(streamView)
        pagedDataProvider.loadNewer(object : Callback<T> {

            override fun onValue(result: T) {
                val viewModel = viewModelFactory.convert(result)
                // Listeners run synchronously on the callback's thread, before the view update is
                // posted, and they receive the page size even when it is zero.
                for (listener in itemCountListeners) {
                    listener.onItemCountChanged(viewModel.items.size)
                }
                runOnMainThread(Runnable {
                    viewRef.get()?.removeItemById(item.data.id)
                    viewRef.get()?.prependItems(viewModel)
                })
            }

            override fun onMessage(error: MessageProvider) {
                runOnMainThread(Runnable {
                    viewRef.get()?.removeItemById(item.data.id)
                    viewRef.get()?.showMessage(error.message)
                })
            }
        })
    }

    fun startStreaming() {
        // Does nothing unless the provider is a StreamingObservable. The smart cast is what
        // makes startStreaming available.
        if (pagedDataProvider is StreamingObservable) {
            streamView.disableRefresh()
            val viewRef = WeakReference(streamView)
            pagedDataProvider.startStreaming(object : Callback<T> {
                override fun onValue(result: T) {
                    val viewModel = viewModelFactory.convert(result)
                    runOnMainThread(Runnable {
                        viewRef.get()?.prependItems(viewModel)
                        viewRef.get()?.scrollToPosition(0)
                    })
                }

                override fun onMessage(error: MessageProvider) {
                    runOnMainThread(Runnable {
                        viewRef.get()?.showMessage(error.message)
                    })
                }
            })
        }
    }

    fun stopStreaming() {
        if (pagedDataProvider is StreamingObservable) {
            streamView.enableRefresh()
            pagedDataProvider.stopStreaming()
        }
    }

    fun removeItem(id: Long) {
        streamView.removeItemById(id)
    }

    /**
     * Returns the ids that the view reports as removed.
     */
    fun removeItems(removalConditional: StreamFilter): List<Long> {
        return streamView.removeMatching(removalConditional)
    }

    fun addItemCountListener(itemCountListener: ItemCountListener) {
        itemCountListeners.add(itemCountListener)
    }

    fun reset() {
        // Only scrolls smoothly to the top; no data is cleared or reloaded.
        streamView.smoothScrollToPosition(0)
    }
}
