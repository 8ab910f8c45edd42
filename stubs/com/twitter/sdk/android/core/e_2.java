// Stand-in for Twitter Kit's DefaultLogger (obfuscated name e_2): nothing here logs, it only travels into v.a_2.
package com.twitter.sdk.android.core;

public class e_2 {
    public e_2(int logLevel) {
    }
}
