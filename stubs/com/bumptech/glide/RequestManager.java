// Stand-in for Glide's RequestManager: load(url), asBitmap().
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context context;

    /**
     * No lifecycle is tracked here, unlike Glide's request manager.
     */
    RequestManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<Drawable>(context, false).load(url);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, true);
    }
}
