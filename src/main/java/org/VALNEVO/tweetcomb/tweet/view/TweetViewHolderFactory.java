package org.VALNEVO.tweetcomb.tweet.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;

/**
 * Creates the card of a tweet in a stream. The card has the same views as a tweet in a reply
 * chain, so it uses the same layout.
 */
public class TweetViewHolderFactory implements ViewHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.convo_tweet, parent, false);
        return new TweetViewHolder(v);
    }
}
