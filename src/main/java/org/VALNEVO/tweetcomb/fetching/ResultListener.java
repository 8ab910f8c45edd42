/*
 * Reports an asynchronous result of type T, or a failure that carries no details.
 */
package org.VALNEVO.tweetcomb.fetching;

public interface ResultListener<T> {
    void onSuccess(T result);
    void onFailure();
}
