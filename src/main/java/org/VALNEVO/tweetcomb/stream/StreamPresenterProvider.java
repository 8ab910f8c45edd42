/*
 * Supplies the current StreamPresenter on demand; listeners ask it at event time.
 */
package org.VALNEVO.tweetcomb.stream;

public interface StreamPresenterProvider {
    StreamPresenter getPresenter();
}
