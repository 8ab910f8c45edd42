// Stand-in for the Cast SDK's ExpandedControllerActivity (obfuscated media.b.a_2): a plain activity; the controls of
// the stand-in device have no UI.
package com.google.android.gms.cast.framework.media.b;

import android.app.Activity;

public class a_2 extends Activity {
}
