/*
 * A Retrofit call that never reaches the network. enqueue at once reports failure with a "signed
 * out" message and a null call, and execute returns no response.
 */
package org.VALNEVO.tweetcomb.fetching;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignedOutCall<T> implements Call<T> {
    @Override
    public Response<T> execute() throws IOException {
        return null;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        callback.onFailure(null, new Throwable("You are signed out"));
    }

    @Override
    public boolean isExecuted() {
        return false;
    }

    @Override
    public Call<T> clone() {
        return null;
    }
}
