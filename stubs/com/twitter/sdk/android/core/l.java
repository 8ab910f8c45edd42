// Stand-in for Twitter Kit's Result (obfuscated name l): the parsed answer, field a (data).
package com.twitter.sdk.android.core;

public class l<T> {
    public final T a;

    public l(T a) {
        this.a = a;
    }
}
