// Stand-in for the support library's CustomTabsIntent and its Builder: opens the URL with an ACTION_VIEW intent.
package android.support.customtabs;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CustomTabsIntent {
    protected final Intent intent;
    protected final Bundle startAnimations;

    protected CustomTabsIntent(Intent intent, Bundle startAnimations) {
        this.intent = intent;
        this.startAnimations = startAnimations;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent, startAnimations);
    }

    public static class Builder {
        protected final Intent intent = new Intent(Intent.ACTION_VIEW);
        protected Bundle startAnimations;

        public Builder setStartAnimations(Context context, int enterRes, int exitRes) {
            startAnimations = ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle();
            return this;
        }

        /** For the browser to play when the tab closes. */
        public Builder setExitAnimations(Context context, int enterRes, int exitRes) {
            intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle());
            return this;
        }

        public Builder setToolbarColor(int color) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        public Builder setSecondaryToolbarColor(int color) {
            intent.putExtra("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", color);
            return this;
        }

        public Builder addDefaultShareMenuItem() {
            intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
            return this;
        }

        public Builder enableUrlBarHiding() {
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
            return this;
        }

        /**
         * The library's Builder also puts a session extra on the intent, marking it as a Custom
         * Tabs request; this stub never adds one, so the result is a plain ACTION_VIEW intent with
         * extras.
         */
        public CustomTabsIntent build() {
            return new CustomTabsIntent(intent, startAnimations);
        }
    }
}
