// Stand-in for Retrofit's Call: a(...) are the obfuscated execute/enqueue; no clone() (SignedOutCall declares its own).
package retrofit2;

import java.io.IOException;

public interface Call<T> {
    e.l<T> a() throws IOException;

    void a(e.d_2<T> callback);

    default Response<T> execute() throws IOException {
        return a();
    }

    default void enqueue(e.d_2<T> callback) {
        a(callback);
    }
}
