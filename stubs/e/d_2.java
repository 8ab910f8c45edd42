// Stand-in for Retrofit's Callback (obfuscated name e.d_2): onResponse / onFailure.
package e;

public interface d_2<T> {
    void a(b_2<T> call, l<T> response);

    void a(b_2<T> call, Throwable t);
}
