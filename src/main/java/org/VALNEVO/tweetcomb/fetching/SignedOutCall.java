package org.VALNEVO.tweetcomb.fetching;

import java.io.IOException;

/**
 * Stands in for a request when signed out. Callers see a failure instead of a network call.
 */
public class SignedOutCall<T> implements e.b_2<T> {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return c();
    }

    @Override
    public e.l<T> a() throws IOException {
        return null;
    }

    @Override
    public void a(e.d_2<T> callback) {
        // The failure goes out at once, with no response and the message "You are signed out".
        callback.a(null, new Throwable("You are signed out"));
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public e.b_2<T> c() {
        return null;
    }
}
