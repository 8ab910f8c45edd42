// Stand-in for the support library's CustomTabsIntent and Builder: the same work as the obfuscated android.support.a.a_2.
package android.support.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CustomTabsIntent extends android.support.a.a_2 {
    CustomTabsIntent(Intent intent, Bundle startAnimations) {
        super(intent, startAnimations);
    }

    public void launchUrl(Context context, Uri url) {
        a(context, url);
    }

    public static class Builder extends android.support.a.a_2.a_3 {
        @Override
        public CustomTabsIntent c() {
            return new CustomTabsIntent(intent, startAnimations);
        }
    }
}
