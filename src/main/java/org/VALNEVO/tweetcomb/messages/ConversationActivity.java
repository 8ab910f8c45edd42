/*
 * Hosts a ConversationFragment under a themed toolbar and chooses its content from the launching
 * intent. A conversation extra opens that thread, titled with the participant's name. A handle
 * extra opens a new message addressed to that handle, and no extra opens a blank new message. The
 * fragment is added only on first creation, because the fragment manager restores it after
 * recreation; finishing hides the keyboard and plays a slide-out transition.
 */
package org.VALNEVO.tweetcomb.messages;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.ThemedActivity;

public class ConversationActivity extends ThemedActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeColors themeManager = AppContextKt.getThemeColors(this);

        // setStatusBarColor exists only from Lollipop on; older versions keep the theme's status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(themeManager.getPrimaryDarkColor()));
        }

        setContentView(R.layout.conversation_activity);
        ButterKnife.bind(this);

        toolbar.setBackgroundColor(getResources().getColor(themeManager.getPrimaryColor()));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar, so these calls must
        // follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        if (getIntent().hasExtra("conversation")) {
            // The Parcelable is passed on unchanged into the fragment's arguments.
            Conversation conversation = getIntent().getExtras().getParcelable("conversation");
            getSupportActionBar().setTitle(conversation.getParticipant().getName());
            // On recreation the restored fragment is kept, and only the title is set again.
            if (savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, ConversationFragment.newInstance(conversation))
                        .commit();
            }
        } else if (getIntent().hasExtra("handle")) {
            String handle = getIntent().getExtras().getString("handle");
            getSupportActionBar().setTitle("New Message");
            if (savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, ConversationFragment.newInstance(handle))
                        .commit();
            }
        } else {
            getSupportActionBar().setTitle("New Message");
            if (savedInstanceState == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, new ConversationFragment())
                        .commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen rather than navigating to a parent activity, and
                // finish also runs the keyboard and transition handling below.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        hideKeyboard();
        // The transition call must come right after finish to apply to this exit; slide_out_right
        // moves the screen off to the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left alone.
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
