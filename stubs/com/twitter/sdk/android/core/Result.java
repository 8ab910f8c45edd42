// Stand-in for Twitter Kit's Result: the parsed answer under both its names, data and a.
package com.twitter.sdk.android.core;

public class Result<T> extends l<T> {
    public final T data;

    public Result(T data) {
        super(data);
        this.data = data;
    }
}
