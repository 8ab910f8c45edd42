// Stand-in for Glide's RequestOptions: fit the image in the view, or apply one bitmap transformation.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RequestOptions {
    public final boolean fit;
    public final BitmapTransformation transformation;

    private RequestOptions(boolean fit, BitmapTransformation transformation) {
        this.fit = fit;
        this.transformation = transformation;
    }

    public static RequestOptions fitCenterTransform() {
        return new RequestOptions(true, null);
    }

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        return new RequestOptions(false, transformation);
    }
}
