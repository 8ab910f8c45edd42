// Stand-in for Twitter Kit's TwitterConfig and its Builder; only the context is used.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    final Context context;

    private TwitterConfig(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Here the logger, auth config and debug flag are ignored, while Twitter Kit's Builder
         * stores them.
         */
        public Builder logger(DefaultLogger logger) {
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(context);
        }
    }
}
