// Stand-in for the obfuscated CustomTabsIntent (a_2, launchUrl: a) and its Builder (a_3): opens the URL with an ACTION_VIEW intent.
package android.support.a;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class a_2 {
    protected final Intent intent;
    protected final Bundle startAnimations;

    protected a_2(Intent intent, Bundle startAnimations) {
        this.intent = intent;
        this.startAnimations = startAnimations;
    }

    public void a(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent, startAnimations);
    }

    public static class a_3 {
        protected final Intent intent = new Intent(Intent.ACTION_VIEW);
        protected Bundle startAnimations;

        /** Start animations. */
        public a_3 a(Context context, int enterRes, int exitRes) {
            startAnimations = ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle();
            return this;
        }

        /** Exit animations, for the browser to play when the tab closes. */
        public a_3 b(Context context, int enterRes, int exitRes) {
            intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(context, enterRes, exitRes).toBundle());
            return this;
        }

        /** Toolbar colour. */
        public a_3 a(int color) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        /** Secondary toolbar colour. */
        public a_3 b(int color) {
            intent.putExtra("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", color);
            return this;
        }

        /** Adds the default share menu item. */
        public a_3 b() {
            intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true);
            return this;
        }

        /** Shows the page title. */
        public a_3 a() {
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            return this;
        }

        public a_2 c() {
            return new a_2(intent, startAnimations);
        }
    }
}
