/*
 * Creates view holders for article cards: each inflates the article card layout in the parent's
 * context and binds its progress bar and text view fields by annotation, ready for ArticleBinder
 * to fill.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;

class ArticleViewHolderBuilder implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Passing false leaves attaching to the RecyclerView, while the parent still supplies
        // layout parameters.
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.article_card, parent, false));
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.article)
        TextView articleTextView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
