/*
 * Glide transformation that darkens an image by drawing it back onto itself through a lighting
 * filter. It has no state, so every instance is equal and all share one fixed cache key.
 */
package org.VALNEVO.tweetcomb.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class DarkenTransform extends BitmapTransformation {

	private static final byte[] keyBytes =
			"org.VALNEVO.tweetcomb.images.DarkenTransform".getBytes(CHARSET);

	public DarkenTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// Scales every color channel down in place
		Paint paint = new Paint();
		// Each color channel is multiplied by 0xA6/0xFF, about 65 percent, and nothing is added.
		paint.setColorFilter(new LightingColorFilter(0xFFA6A6A6, 0x00000000));
		// Drawing onto toTransform needs a mutable bitmap, and the same object is returned.
		Canvas canvas = new Canvas(toTransform);
		canvas.drawBitmap(toTransform, 0, 0, paint);
		return toTransform;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DarkenTransform;
	}

	@Override
	public int hashCode() {
		return "org.VALNEVO.tweetcomb.images.DarkenTransform".hashCode();
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(keyBytes);
	}
}
