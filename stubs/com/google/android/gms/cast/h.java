// Stand-in for the Cast SDK's MediaMetadata (obfuscated h): string values by key, and images.
package com.google.android.gms.cast;

import com.google.android.gms.common.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h {
    private final Map<String, String> strings = new HashMap<>();
    private final List<a_2> images = new ArrayList<>();

    public void a(String key, String value) {
        strings.put(key, value);
    }

    public void a(a_2 image) {
        images.add(image);
    }

    public String getString(String key) {
        return strings.get(key);
    }

    public List<a_2> getImages() {
        return images;
    }
}
