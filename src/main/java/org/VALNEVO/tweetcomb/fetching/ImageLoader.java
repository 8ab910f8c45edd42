package org.VALNEVO.tweetcomb.fetching;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.c_2;
import com.a.a.g.f;

import java.util.concurrent.ExecutionException;

import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.images.BorderedCircleTransform;
import org.VALNEVO.tweetcomb.images.DarkenTransform;
import org.VALNEVO.tweetcomb.images.SimpleCircleTransform;

public class ImageLoader {
    public void load(String url, ImageView view) {
        c_2.b(view.getContext())
                .a(url)
                .a(view);
    }

    /**
     * Waits on get(), so it returns only once the bitmap has loaded, or throws.
     */
    public Bitmap loadBitmap(Context context, String url) throws ExecutionException, InterruptedException {
        return c_2
                .b(context)
                .g()
                .a(url)
                .c()
                .get();
    }

    public void loadFit(String url, ImageView view) {
        f options = f.a();
        c_2.b(view.getContext())
                .a(url)
                .a(options)
                .a(view);
    }

    public void loadWithBorder(String url, ImageView view) {
        // The border is always white; loadWithBorderColor takes the theme's primary color instead.
        f options = f.a(new BorderedCircleTransform(view.getContext(), Color.WHITE));
        c_2.b(view.getContext())
                .a(url)
                .a(options)
                .a(view);
    }

    public void loadWithBorderColor(Context context, ThemeColors themeColors, String url, ImageView view) {
        // The color is read through context; the transform is built from the view's context.
        f options = f.a(new BorderedCircleTransform(view.getContext(), context.getResources().getColor(themeColors.getPrimaryColor())));
        c_2.b(view.getContext())
                .a(url)
                .a(options)
                .a(view);
    }

	/**
	 * The drawable goes to listener instead of to an ImageView.
	 */
	public void loadDrawable(Context context, String url, final DrawableListener listener) {
        f options = f.a(new SimpleCircleTransform(context));
		c_2.b(context)
				.a(url)
				.a(options)
				.a(new com.a.a.g.a.f<Drawable>() {
					@Override
					public void a(Drawable resource, com.a.a.g.b.b_2<? super Drawable> transition) {
						listener.onLoaded(resource);
					}
				});
	}

    public void loadCircle(String url, ImageView view) {
        f options = f.a(new DarkenTransform(view.getContext()));
        c_2.b(view.getContext())
                .a(url)
                .a(options)
                .a(view);
    }
}
