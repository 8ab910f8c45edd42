// Stand-in for ExoMedia's EMVideoView: the framework VideoView with ExoMedia's listener types and restart().
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Plays through the platform MediaPlayer, while ExoMedia uses ExoPlayer on devices that support
 * it.
 */
public class EMVideoView extends VideoView {
    public EMVideoView(Context context) {
        super(context);
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        super.setOnCompletionListener(mp -> listener.onCompletion());
    }

    public void restart() {
        seekTo(0);
        start();
    }
}
