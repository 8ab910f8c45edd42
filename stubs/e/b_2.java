// Stand-in for Retrofit's Call (obfuscated name e.b_2): the obfuscated half of retrofit2.Call.
package e;

public interface b_2<T> extends retrofit2.Call<T> {
    boolean b();

    b_2<T> c();
}
