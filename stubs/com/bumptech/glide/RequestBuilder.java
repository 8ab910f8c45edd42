// Stand-in for Glide's RequestBuilder: loads the URL off the main thread, applies the options'
// transformation and hands the result to the view or target on the main thread; a failed load gives a plain placeholder.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestBuilder<T> {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "image-load");
        t.setDaemon(true);
        return t;
    });
    // The latest request per view, so a recycled row shows only its own image (main thread only).
    private static final Map<ImageView, RequestBuilder<?>> LATEST = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private String url;
    private RequestOptions options;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public void into(ImageView view) {
        LATEST.put(view, this);
        if (options != null && options.fit) view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Decodes the full-size image on every call, with no cache and no downsampling to the
        // view's size, both of which Glide does.
        POOL.execute(() -> {
            Bitmap bitmap = loadOrNull();
            onMain(() -> {
                if (LATEST.remove(view, this)) view.setImageDrawable(drawable(bitmap));
            });
        });
    }

    public void into(SimpleTarget<T> target) {
        POOL.execute(() -> {
            Bitmap bitmap = loadOrNull();
            // A failed load still reaches onResourceReady, as null or a gray drawable, where Glide
            // calls onLoadFailed.
            onMain(() -> target.onResourceReady(result(bitmap), null));
        });
    }

    public Future<T> submit() {
        return POOL.submit(() -> result(load()));
    }

    @SuppressWarnings("unchecked")
    private T result(Bitmap bitmap) {
        return (T) (asBitmap ? bitmap : drawable(bitmap));
    }

    private Drawable drawable(Bitmap bitmap) {
        // Glide shows the request's error or placeholder drawable on failure, not this gray one.
        return bitmap == null ? new ColorDrawable(Color.LTGRAY) : new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap loadOrNull() {
        try {
            return load();
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap load() throws IOException {
        if (url == null) throw new IOException("no url");
        String scheme = Uri.parse(url).getScheme();
        InputStream in;
        if (scheme == null) {
            in = new FileInputStream(url);
        } else if (scheme.startsWith("http")) {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(Uri.parse(url));
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inMutable = true;
        Bitmap bitmap;
        try (InputStream stream = in) {
            bitmap = BitmapFactory.decodeStream(stream, null, decode);
        }
        if (bitmap == null) throw new IOException("not an image: " + url);
        return options == null || options.transformation == null ? bitmap : options.transformation.transform(bitmap);
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
