// Stand-in for Glide's BitmapPool: only a parameter type of BitmapTransformation.transform; there is no pool.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface BitmapPool {
}
