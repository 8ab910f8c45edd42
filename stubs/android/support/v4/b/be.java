// Stand-in for the obfuscated RemoteInput (be; getResultsFromIntent: a).
package android.support.v4.b;

import android.content.Intent;
import android.os.Bundle;

public class be {
    public static Bundle a(Intent intent) {
        return android.app.RemoteInput.getResultsFromIntent(intent);
    }
}
