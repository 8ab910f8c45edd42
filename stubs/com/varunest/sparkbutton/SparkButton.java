// Stand-in for SparkButton: an ImageView whose checked state (shown as the activated state) toggles on click and is reported to its SparkEventListener.
package com.varunest.sparkbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SparkButton extends ImageView {
    private SparkEventListener listener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setChecked(!isActivated());
            if (listener != null) listener.onEvent(this, isActivated());
        });
    }

    public void setChecked(boolean checked) {
        setActivated(checked);
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }
}
