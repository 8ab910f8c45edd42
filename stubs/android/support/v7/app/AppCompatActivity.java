// Stand-in for the support library's AppCompatActivity: a FragmentActivity whose support action bar is the framework action bar, over the given Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar actionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        if (actionBar == null) actionBar = new ActionBar(this);
        return actionBar;
    }
}
