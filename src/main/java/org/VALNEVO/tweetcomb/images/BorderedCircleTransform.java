/*
 * Glide transformation that crops a bitmap to a centered square and paints it as a circle inside a
 * colored ring. The border color is the only state. equals, hashCode and the disk cache key all
 * depend on it, so Glide treats two instances with the same color as the same transformation.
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

public class BorderedCircleTransform extends BitmapTransformation {

	private int borderColor;

	public BorderedCircleTransform(Context context, int borderColor) {
		super(context);
		this.borderColor = borderColor;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// The output size comes from the shorter side, not from outWidth or outHeight. A 300x200
		// source gives size 200 and a crop that starts at x 50, y 0.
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

		// Border ring in the given color, then the image again inset by 10px
		Paint activePaint = new Paint();
		activePaint.setAntiAlias(true);
		activePaint.setColor(borderColor);
		// The ring radius uses integer math. For size 100 it is 10 + 40 = 50, the full radius, and
		// the inner image circle below gets 40, which leaves a 10 pixel band of color.
		canvas.drawCircle(
				radius,
				radius,
				10 + ((size - 2 *10) / 2),
				activePaint
		);

		canvas.drawCircle(radius, radius, ((size - 2 * 10)/ 2), inactivePaint);

		squareBitmap.recycle();
		return resultBitmap;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BorderedCircleTransform
				&& borderColor == ((BorderedCircleTransform)o).borderColor;
	}

	@Override
	public int hashCode() {
		return "org.VALNEVO.tweetcomb.images.BorderedCircleTransform".hashCode() + borderColor;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(
				("org.VALNEVO.tweetcomb.images.BorderedCircleTransform"
						+ String.valueOf(borderColor)
				).getBytes(CHARSET)
		);
	}
}
