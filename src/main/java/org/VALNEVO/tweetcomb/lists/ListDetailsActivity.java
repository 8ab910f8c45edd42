/*
 * Shows the detail screen for one list. The activity reads a ListParcel from its launching intent
 * under "list_parcel_key", puts the list's name in the toolbar title, hides the floating action
 * menu and hosts a ListDetailsFragment in R.id.content. ListItemBinder starts this activity with
 * the same key, so both places must use the same string. Leaving through Up or finish plays a
 * slide-out-right transition.
 */
package org.VALNEVO.tweetcomb.lists;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.ThemedActivity;

public class ListDetailsActivity extends ThemedActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.fab)
    FloatingActionMenu floatingActionMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar. The theme supplies a color resource id, which
        // getResources().getColor resolves to a color value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ThemeColors themeColors = AppContextKt.getThemeColors(this);
            getWindow().setStatusBarColor(getResources().getColor(themeColors.getPrimaryDarkColor()));
        }

        setContentView(R.layout.app_bar_main);
        // Binding must come after setContentView, because ButterKnife looks up the toolbar and fab
        // in the inflated layout. Until this call both fields are null.
        ButterKnife.bind(this);

        // If the intent carries no extra under this key, listParcel is null and the getName call
        // below throws.
        ListParcel listParcel = getIntent().getParcelableExtra("list_parcel_key");
        setSupportActionBar(mToolbar);
        floatingActionMenu.setVisibility(View.GONE);

        // getSupportActionBar returns the toolbar only after setSupportActionBar has run above.
        getSupportActionBar().setTitle(listParcel.getName());
        mToolbar.setTitle(listParcel.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // After recreation the fragment manager restores the fragment it already holds. Adding it
        // again here would stack a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, ListDetailsFragment.newInstance(listParcel), "list_parcel_key").commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                // Returning true marks the Up press as handled, so the superclass never sees it.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so that it applies to this exit. The Up button
        // goes through here too, because it calls finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        // Returning true makes the inflated search menu visible.
        return true;
    }


}
