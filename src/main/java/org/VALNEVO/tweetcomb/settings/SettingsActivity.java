/*
 * Screen that hosts SettingsFragment under a toolbar tinted with the current theme. onCreate first
 * reads the theme colors and colors the status bar on Lollipop and later. It then inflates the
 * container, turns on swipe-back from the left edge, and binds the toolbar and sets it up as the
 * action bar with an up arrow. It adds the fragment only on a fresh start. However the screen
 * closes, it slides out to the right.
 */
package org.VALNEVO.tweetcomb.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.ThemedActivity;

public class        SettingsActivity    extends ThemedActivity
{
    private ThemeColors     theme;
    @BindView(R.id.toolbar)   Toolbar     toolbar;

    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = AppContextKt.getThemeColors(this);

        // setStatusBarColor exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                    getResources().getColor(theme.getPrimaryDarkColor())
            );
        }
        setContentView(R.layout.settings_container);
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        // Binding must come after setContentView, because the toolbar is looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        toolbar.setBackgroundColor(getResources().getColor(theme.getPrimaryColor()));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.settings_content, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void     finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
