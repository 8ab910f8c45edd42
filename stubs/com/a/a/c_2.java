// Stand-in for Glide's entry point and RequestManager (obfuscated c_2): with(context), load(url), asBitmap().
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static c_2 b(Context context) {
        return new c_2(context);
    }

    public i<Drawable> a(String url) {
        return new i<Drawable>(context, false).a(url);
    }

    public i<Bitmap> g() {
        return new i<>(context, true);
    }
}
