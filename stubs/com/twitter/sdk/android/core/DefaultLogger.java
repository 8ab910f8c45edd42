// Stand-in for Twitter Kit's DefaultLogger: nothing here logs, it only travels into TwitterConfig.Builder.
package com.twitter.sdk.android.core;

public class DefaultLogger {
    public DefaultLogger(int logLevel) {
    }
}
