// Stand-in for the support library's FragmentActivity: owns the FragmentManager, drives its fragments through the activity lifecycle and options menu, and recreates them after a restart.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.util.ArrayList;

public class FragmentActivity extends Activity {
    private static final String FRAGMENTS = "android:support:fragments";
    private FragmentManager fragments;
    private ArrayList<Bundle> savedFragments;

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) fragments = new FragmentManager(this, null);
        return fragments;
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) savedFragments = savedInstanceState.getParcelableArrayList(FRAGMENTS);
    }

    /** Restored fragments come back here, once the subclass's onCreate has set up their containers. */
    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().noteStateNotSaved();
        if (savedFragments != null) {
            getSupportFragmentManager().restoreState(savedFragments);
            savedFragments = null;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Only resume, pause and destroy reach the fragments here; the library also dispatches
        // create, start and stop to them.
        getSupportFragmentManager().dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSupportFragmentManager().dispatchPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only each fragment's class, arguments and container id are kept, whereas the library
        // also saves each fragment's own instance state and view state.
        outState.putParcelableArrayList(FRAGMENTS, getSupportFragmentManager().saveState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().dispatchDestroy();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            show |= getSupportFragmentManager().dispatchCreateOptionsMenu(menu, getMenuInflater());
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item)
                || (featureId == Window.FEATURE_OPTIONS_PANEL && getSupportFragmentManager().dispatchOptionsItemSelected(item));
    }
}
