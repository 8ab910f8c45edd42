/*
 * Glide transformation that crops a bitmap to its centered square and draws it as an anti-aliased
 * circle on a new bitmap of that size. It holds no state, so all instances are equal and share one
 * precomputed disk cache key.
 */
package org.VALNEVO.tweetcomb.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class SimpleCircleTransform extends BitmapTransformation {

	private static final byte[] keyBytes =
			"org.maw.tweetcomb.images.SimpleCircleTransform".getBytes(CHARSET);

	public SimpleCircleTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// A 120x180 source gives size 120 and a crop that starts at x 0, y 30. outWidth and
		// outHeight are not consulted.
		int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
		Bitmap squareBitmap = Bitmap.createBitmap(
				toTransform,
				(toTransform.getWidth() - size)/2,
				(toTransform.getHeight() - size)/2,
				size,
				size
		);
		Bitmap resultBitmap = Bitmap.createBitmap(size, size, toTransform.getConfig());

		Canvas canvas = new Canvas(resultBitmap);
		Paint inactivePaint = new Paint();
		inactivePaint.setShader(
				new BitmapShader(
						squareBitmap,
						BitmapShader.TileMode.CLAMP,
						BitmapShader.TileMode.CLAMP
				)
		);
		inactivePaint.setAntiAlias(true);
		float radius =  size / 2f;
		canvas.drawCircle(radius, radius, radius, inactivePaint);

		// The shader has already painted its pixels into resultBitmap, so the temporary square can
		// be recycled before returning.
		squareBitmap.recycle();
		return resultBitmap;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SimpleCircleTransform;
	}

	@Override
	public int hashCode() {
		return "org.maw.tweetcomb.images.SimpleCircleTransform".hashCode();
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(keyBytes);
	}
}
