// Stand-in for SparkButton's SparkEventListener: the button was toggled to the given state.
package com.varunest.sparkbutton;

import android.widget.ImageView;

public interface SparkEventListener {
    void onEvent(ImageView button, boolean buttonState);
}
