/*
 * Fills an article card. It shows the progress bar and starts an asynchronous load of the item's
 * URL. On success it hides the bar and shows the returned text; on failure it reports the item's
 * id to the delete callback.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;
import org.VALNEVO.tweetcomb.stream.StreamBinder;
import org.VALNEVO.tweetcomb.tweet.rendering.TweetDeletedCallback;

class ArticleBinder implements StreamBinder {
    private final TweetDeletedCallback deleteCallback;

    public ArticleBinder(TweetDeletedCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void bind(RecyclerView.ViewHolder viewHolder, StreamItem item) {
        // Both casts assume the holder came from ArticleViewHolderBuilder and the item is an
        // ArticleItem; any other type throws ClassCastException.
        ArticleViewHolderBuilder.ArticleViewHolder holder = (ArticleViewHolderBuilder.ArticleViewHolder)viewHolder;
        ArticleItem articleItem = (ArticleItem)item;
        holder.progressBar.setVisibility(ProgressBar.VISIBLE);
        // A fresh loader is made on each bind, and the item's link is what gets loaded.
        new ArticleLoader().loadArticle(articleItem.getUrl(), new ArticleCallback() {
            @Override
            public void onSuccess(String result) {
                holder.progressBar.setVisibility(ProgressBar.GONE);
                holder.articleTextView.setText(result);
            }

            @Override
            public void onError() {
                // A failed load hands on the id that every ArticleItem shares, so what happens
                // next is decided wholly by the callback given at construction.
                deleteCallback.onDeleted(articleItem.getId());
            }
        });
    }
}
