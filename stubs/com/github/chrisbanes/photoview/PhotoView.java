// Stand-in for PhotoView: an ImageView that reports taps with their position as fractions of the view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float tapX, tapY;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        setOnClickListener(v -> listener.onPhotoTap(this, tapX, tapY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapX = event.getX() / getWidth();
        tapY = event.getY() / getHeight();
        return super.onTouchEvent(event);
    }
}
