// Stand-in for Glide's RequestOptions (obfuscated g.f): fit the image in the view, or apply one bitmap transformation.
package com.a.a.g;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class f {
    public final boolean fit;
    public final BitmapTransformation transformation;

    private f(boolean fit, BitmapTransformation transformation) {
        this.fit = fit;
        this.transformation = transformation;
    }

    public static f a() {
        return new f(true, null);
    }

    public static f a(BitmapTransformation transformation) {
        return new f(false, transformation);
    }
}
