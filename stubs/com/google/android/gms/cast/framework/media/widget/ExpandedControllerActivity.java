// Stand-in for the Cast SDK's ExpandedControllerActivity: a plain activity; the controls of the stand-in device have
// no UI.
package com.google.android.gms.cast.framework.media.widget;

import android.app.Activity;

public class ExpandedControllerActivity extends Activity {
}
