/*
 * Screen that shows a loading layout while the application's login flow runs, and closes itself
 * when the flow reports success or failure. The flow is started in onCreate with the app's account
 * repository. Activity results are passed on to the flow so it can complete the sign-in it started
 * from this activity.
 */
package org.VALNEVO.tweetcomb.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.AppContextKt;

public class TransparentLoadingActivity extends AppCompatActivity
{
    private LoginFlow loginFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_activity);

        final AccountRepository accountRepository = AppContextKt.getAccountRepository(this);
        // Requires the Application to implement LoginFlowProvider; otherwise the cast throws
        // ClassCastException.
        loginFlow = ((LoginFlowProvider)getApplication()).getLoginFlow();
        loginFlow.startLogin(this, accountRepository, new LoginCallback()
        {
            @Override
            public void onLoginSuccess()
            {
                finish();
            }

            @Override
            public void onLoginFailure()
            {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the flow, which consumes only the codes it recognises.
        loginFlow.handleActivityResult(requestCode, resultCode, data);
    }
}
