// Stand-in for the obfuscated AppCompatActivity (e_2): a FragmentActivity whose support action bar is the framework action bar, over the given Toolbar.
package android.support.v7.app;

import android.support.v4.b.y;
import android.support.v7.widget.Toolbar;

public class e_2 extends y {
    private a_2 actionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 getSupportActionBar() {
        if (actionBar == null) actionBar = new a_2(this);
        return actionBar;
    }
}
