// Stand-in for Glide's BitmapTransformation: subclasses transform the loaded bitmap; CHARSET as in Glide's Key.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public abstract class BitmapTransformation {
    protected static final Charset CHARSET = StandardCharsets.UTF_8;

    public BitmapTransformation(Context context) {
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    public abstract void updateDiskCacheKey(MessageDigest messageDigest);

    // Called by the request stand-in (RequestBuilder), which has no pool and keeps the bitmap's own size.
    public final Bitmap transform(Bitmap toTransform) {
        return transform(null, toTransform, toTransform.getWidth(), toTransform.getHeight());
    }
}
