/*
 * Makes holders for tweets shown in a conversation by inflating the conversation tweet layout,
 * unattached, and wrapping it in the general TweetViewHolder.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.stream.ViewHolderFactory;
import org.VALNEVO.tweetcomb.tweet.view.TweetViewHolder;

class ConvoTweetViewHolderBuilder implements ViewHolderFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.convo_tweet, parent, false);
        // Only the inflated layout is specific here; the holder class is the general tweet one.
        return new TweetViewHolder(v);
    }
}
