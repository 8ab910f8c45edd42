/*
 * Acts as the launch gate for the app. When a current account exists, it starts or stops the
 * notification service according to the saved preference, then either hands a recognised incoming
 * intent to IntentHandler or opens MainActivity, and finishes without ever setting a layout. With
 * no account, it shows the login layout and wires the Twitter login button to a LoginCallback; on
 * success it refreshes the application and opens MainActivity. The button only completes its flow
 * when onActivityResult forwards results to it, and an entrance animation runs whenever the window
 * gains focus.
 */
package org.VALNEVO.tweetcomb.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.VALNEVO.tweetcomb.IntentHandler;
import org.VALNEVO.tweetcomb.MainActivity;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.Refreshable;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.notifications.NotificationsService;
import org.polaric.colorful.CActivity;

public class LoginActivity extends CActivity {

    /**
     * Bound by ButterKnife.bind only on the no-account branch of onCreate; on the signed-in branch
     * no layout is set, so it stays null.
     */
    @BindView(R.id.twitter_login_button) TwitterLoginButton loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AccountRepository accountRepository = AppContextKt.getAccountRepository(this);
        // The application object is cast to Refreshable before either branch runs, so the
        // application class must implement it or onCreate throws ClassCastException.
        Refreshable refreshable = (Refreshable) getApplication();
        if (accountRepository.getCurrentAccount() != null) {

            ServiceLocator serviceLocator = AppContextKt.getServiceLocator(this);

            // start notification service if enabled
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
            // The preference defaults to true, so the service starts unless notifications were
            // switched off; the else branch stops the service if it is running.
            if (preferences.getBoolean(getString(R.string.notifications_enable_key), true)) {
                startService(new Intent(LoginActivity.this, NotificationsService.class));
            } else {
                stopService(new Intent(LoginActivity.this, NotificationsService.class));
            }

            Intent intent = getIntent();
            // Only intents matching one of these four checks are routed to IntentHandler; a launch
            // matching none of them goes to MainActivity instead.
            if (intent != null && (IntentHandler.isAppUri(this, intent) ||
                    IntentHandler.hasActionExtra(intent) ||
                    IntentHandler.isTwitterUrl(intent) ||
                    IntentHandler.isShareIntent(intent)))
            {

                ThemeColors themeColors = AppContextKt.getThemeColors(this);
                // The handler gets the favourite, retweet and status-update actions and the
                // new-message handler from the service locator, so handleIntent can act on the
                // intent from here.
                IntentHandler intentHandler = new IntentHandler(
                        this,
                        themeColors,
                        accountRepository,
                        serviceLocator.getActionFactory().favoriteActions(),
                        serviceLocator.getActionFactory().retweetActions(),
                        serviceLocator.getActionFactory().statusUpdater(),
                        serviceLocator.getMessagesProvider().getNewMessageHandler());

                intentHandler.handleIntent(intent);

                // Finishing at once keeps this gate activity off the back stack on both signed-in
                // paths.
                finish();

            } else {

                Intent mainActivity = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(mainActivity);
                finish();

            }
        } else {

            // The theme is set before setContentView so the inflated login layout uses it.
            setTheme(R.style.AppTheme);

            // These layout flags let the content draw behind the status and navigation bars
            // without hiding the bars themselves.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            setContentView(R.layout.login_activity);
            ButterKnife.bind(this);

            ServiceLocator serviceLocator = AppContextKt.getServiceLocator(this);
            // The inner listener is the accounts-package LoginCallback, not the login-package
            // class of the same name that wraps it; it is called only after the wrapper has stored
            // the new account.
            LoginCallback callback = new LoginCallback(accountRepository, serviceLocator, new org.VALNEVO.tweetcomb.accounts.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    refreshable.refresh();
                    Intent mainActivity = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(mainActivity);
                    finish();
                }

                // A failed login leaves the user on this screen with no message shown.
                @Override
                public void onLoginFailure() {

                }
            });
            loginButton.setCallback(callback);

        }

    }

    /**
     * TwitterLoginButton completes its authorisation from the result delivered to this activity,
     * so the LoginCallback set in onCreate depends on this forwarding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result to the login button.
        loginButton.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The animation runs again on each regain of focus; its targets are absolute values, so a
        // repeat run leaves the views where the first run put them.
        if (hasFocus) {
            startEntranceAnimation();
            super.onWindowFocusChanged(hasFocus);
        }
    }

    private void startEntranceAnimation() {
        ImageView logo = (ImageView) findViewById(R.id.img_logo);
        ViewGroup container = (ViewGroup) findViewById(R.id.container);

        // The logo rises 250 pixels starting at 300 ms, ahead of the first container child at 500
        // ms.
        ViewCompat.animate(logo)
                .translationY(-250f)
                .setStartDelay(300)
                .setDuration(1000)
                .setInterpolator(new DecelerateInterpolator(1.2f))
                .start();

        // Child i starts at 500 + 300 * i ms, so the first three children begin at 500, 800 and
        // 1100 ms.
        for (int item = 0; item < container.getChildCount(); item++) {
            View view = container.getChildAt(item);

            ViewPropertyAnimatorCompat viewAnimator;

            // Non-button children move 50 pixels down and fade to full opacity over one second;
            // buttons instead scale to full size over half a second. These show a change only if
            // the layout starts them below alpha 1 or scale 1.
            if (!(view instanceof Button)) {
                viewAnimator = ViewCompat.animate(view)
                        .translationY(50f)
                        .alpha(1f)
                        .setStartDelay(500 + (item * 300))
                        .setDuration(1000);
            } else {
                viewAnimator = ViewCompat.animate(view)
                        .scaleY(1f)
                        .scaleX(1f)
                        .setStartDelay(500 + (item * 300))
                        .setDuration(500);
            }

            // Each child's animator gets a default DecelerateInterpolator here, while the logo
            // uses a factor of 1.2 for a stronger ease-out.
            viewAnimator
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

        }
    }
}
