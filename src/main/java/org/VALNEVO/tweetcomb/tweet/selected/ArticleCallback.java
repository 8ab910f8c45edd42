/*
 * Reports an article load's result: its text, or a bare failure.
 */
package org.VALNEVO.tweetcomb.tweet.selected;

interface ArticleCallback {
    void onSuccess(String result);
    void onError();
}
