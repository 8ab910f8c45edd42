/*
 * Holds direct references to every view of one tweet card so that binding code can reach them
 * without searching the view tree again. The constructor looks up each view once by id and casts
 * it to the type the binders use. The getters then hand out those same objects while the holder is
 * recycled between tweets. The views come from the layout that TweetViewHolderFactory inflates,
 * which is the layout a reply chain also uses.
 */
package org.VALNEVO.tweetcomb.tweet.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.varunest.sparkbutton.SparkButton;

import org.VALNEVO.tweetcomb.R;

/**
 * The views of one tweet card, bound by TweetItemBinder and TweetBinder.
 */
public class TweetViewHolder extends RecyclerView.ViewHolder {
    /**
     * All fields are final and set only in the constructor, so a holder never points at the views
     * of another card.
     */
    private final ViewGroup container;
    private final ImageView retweetedByIcon;
    private final TextView retweetedByText;
    private final ImageView avatar;
    private final TextView nameText;
    private final ImageView verifiedBadge;
    private final TextView handleText;
    private final TextView bodyText;
    private final TextView twitLongerButton;
    /**
     * The media and quoted-tweet slots are typed as ViewGroup, so binders can place child views
     * inside them.
     */
    private final ViewGroup mediaContainer;
    private final ViewGroup quotedTweetContainer;
    private final ImageView annotationIcon;
    private final TextView annotationText;
    private final ImageButton replyButton;
    /**
     * Retweet and favorite are SparkButtons from the com.varunest.sparkbutton library, not plain
     * ImageButtons. Each is paired with a TextView for its count.
     */
    private final SparkButton retweetButton;
    private final TextView retweetCount;
    private final SparkButton favoriteButton;
    private final TextView favoriteCount;
    private final ImageButton moreButton;

    /**
     * itemView must contain every id looked up here. findViewById returns null for an absent id
     * and the cast lets that null through, so the matching getter then returns null. A view of
     * another type throws ClassCastException here, when the holder is created, not when it is
     * bound.
     */
    public TweetViewHolder(View itemView) {
        super(itemView);
        container = (ViewGroup) itemView.findViewById(R.id.tweet_container);
        retweetedByIcon = (ImageView) itemView.findViewById(R.id.retweeted_by_icon);
        retweetedByText = (TextView) itemView.findViewById(R.id.retweeted_by_text);
        avatar = (ImageView) itemView.findViewById(R.id.tweet_avatar);
        nameText = (TextView) itemView.findViewById(R.id.tweet_name);
        verifiedBadge = (ImageView) itemView.findViewById(R.id.verified_badge);
        handleText = (TextView) itemView.findViewById(R.id.tweet_handle);
        bodyText = (TextView) itemView.findViewById(R.id.tweet_body);
        twitLongerButton = (TextView) itemView.findViewById(R.id.twitlonger_button);
        mediaContainer = (ViewGroup) itemView.findViewById(R.id.media_container);
        quotedTweetContainer = (ViewGroup) itemView.findViewById(R.id.quoted_tweet_container);
        annotationIcon = (ImageView) itemView.findViewById(R.id.annotation_icon);
        annotationText = (TextView) itemView.findViewById(R.id.annotation_text);
        replyButton = (ImageButton) itemView.findViewById(R.id.reply_button);
        retweetButton = (SparkButton) itemView.findViewById(R.id.retweet_button);
        retweetCount = (TextView) itemView.findViewById(R.id.retweet_count);
        favoriteButton = (SparkButton) itemView.findViewById(R.id.favorite_button);
        favoriteCount = (TextView) itemView.findViewById(R.id.favorite_count);
        moreButton = (ImageButton) itemView.findViewById(R.id.more_button);
    }

    /**
     * Each getter returns the view found in the constructor; none of them searches again.
     */
    public ViewGroup getContainer() {
        return container;
    }

    public ImageView getRetweetedByIcon() {
        return retweetedByIcon;
    }

    public TextView getRetweetedByText() {
        return retweetedByText;
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public TextView getNameText() {
        return nameText;
    }

    public ImageView getVerifiedBadge() {
        return verifiedBadge;
    }

    public TextView getHandleText() {
        return handleText;
    }

    public TextView getBodyText() {
        return bodyText;
    }

    public TextView getTwitLongerButton() {
        return twitLongerButton;
    }

    public ViewGroup getMediaContainer() {
        return mediaContainer;
    }

    public ViewGroup getQuotedTweetContainer() {
        return quotedTweetContainer;
    }

    public ImageView getAnnotationIcon() {
        return annotationIcon;
    }

    public TextView getAnnotationText() {
        return annotationText;
    }

    public ImageButton getReplyButton() {
        return replyButton;
    }

    public SparkButton getRetweetButton() {
        return retweetButton;
    }

    public TextView getRetweetCount() {
        return retweetCount;
    }

    public SparkButton getFavoriteButton() {
        return favoriteButton;
    }

    public TextView getFavoriteCount() {
        return favoriteCount;
    }

    public ImageButton getMoreButton() {
        return moreButton;
    }
}
