// Stand-in for ChatKit's ImageLoader: loads an image URL into a view for the adapters.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
