// Stand-in for Retrofit's Call: execute() answers at once, enqueue(callback) later; clone() makes a fresh call.
package retrofit2;

import java.io.IOException;

public interface Call<T> extends Cloneable {
    Response<T> execute() throws IOException;

    void enqueue(Callback<T> callback);

    boolean isExecuted();

    Call<T> clone();
}
