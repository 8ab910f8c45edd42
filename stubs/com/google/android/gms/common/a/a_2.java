// Stand-in for Google Play services' WebImage (obfuscated common.a.a_2): an image URL.
package com.google.android.gms.common.a;

import android.net.Uri;

public class a_2 {
    private final Uri url;

    public a_2(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
