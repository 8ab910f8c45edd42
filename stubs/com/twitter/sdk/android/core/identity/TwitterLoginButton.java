// Stand-in for Twitter Kit's TwitterLoginButton: a tap runs TwitterAuthClient.authorize with the callback set.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Log in with Twitter");
        }
        setOnClickListener(view -> {
            // Without a callback, a tap does nothing here, while Twitter Kit's button throws
            // IllegalStateException.
            if (callback != null) {
                new TwitterAuthClient().authorize(getContext() instanceof Activity ? (Activity) getContext() : null, callback);
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        new TwitterAuthClient().onActivityResult(requestCode, resultCode, data);
    }
}
