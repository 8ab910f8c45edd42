/*
 * Wraps Glide requests that load an image URL into a view, into a bitmap or into a callback. The
 * methods apply different transforms: none, fit-center, a white bordered circle, a theme-colored
 * bordered circle, a plain circle, or darkening. Each request is bound to the view's context or
 * the given context, so Glide ties it to that context's lifecycle.
 */
package org.VALNEVO.tweetcomb.fetching;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.ExecutionException;

import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.images.BorderedCircleTransform;
import org.VALNEVO.tweetcomb.images.DarkenTransform;
import org.VALNEVO.tweetcomb.images.SimpleCircleTransform;

public class ImageLoader {
    public void load(String url, ImageView view) {
        Glide.with(view.getContext())
                .load(url)
                .into(view);
    }

    /**
     * get() blocks the calling thread until the bitmap is ready, so this must run off the main
     * thread. A failed load surfaces as ExecutionException.
     */
    public Bitmap loadBitmap(Context context, String url) throws ExecutionException, InterruptedException {
        return Glide
                .with(context)
                .asBitmap()
                .load(url)
                .submit()
                .get();
    }

    /**
     * fitCenter scales the whole image to fit inside the view, keeping its aspect ratio.
     */
    public void loadFit(String url, ImageView view) {
        RequestOptions options = RequestOptions.fitCenterTransform();
        Glide.with(view.getContext())
                .load(url)
                .apply(options)
                .into(view);
    }

    public void loadWithBorder(String url, ImageView view) {
        RequestOptions options = RequestOptions.bitmapTransform(new BorderedCircleTransform(view.getContext(), Color.WHITE));
        Glide.with(view.getContext())
                .load(url)
                .apply(options)
                .into(view);
    }

    public void loadWithBorderColor(Context context, ThemeColors themeColors, String url, ImageView view) {
        // The border color is the theme's primary color resource, resolved through the given
        // context; the transform itself is built with the view's context.
        RequestOptions options = RequestOptions.bitmapTransform(new BorderedCircleTransform(view.getContext(), context.getResources().getColor(themeColors.getPrimaryColor())));
        Glide.with(view.getContext())
                .load(url)
                .apply(options)
                .into(view);
    }

	/**
	 * The circle-cropped result goes to the listener instead of a view. The target overrides only
	 * onResourceReady, so the listener is called only when a drawable arrives and never for a
	 * failed load.
	 */
	public void loadDrawable(Context context, String url, final DrawableListener listener) {
        RequestOptions options = RequestOptions.bitmapTransform(new SimpleCircleTransform(context));
		Glide.with(context)
				.load(url)
				.apply(options)
				.into(new SimpleTarget<Drawable>() {
					@Override
					public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
						listener.onLoaded(resource);
					}
				});
	}

    public void loadCircle(String url, ImageView view) {
        // Only DarkenTransform is applied to the loaded image here.
        RequestOptions options = RequestOptions.bitmapTransform(new DarkenTransform(view.getContext()));
        Glide.with(view.getContext())
                .load(url)
                .apply(options)
                .into(view);
    }
}
