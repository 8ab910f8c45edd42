package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * An example of how to make a SwipeBack version for any Activity.
 */
public class SwipeBackActivity extends AppCompatActivity {
	private SwipeBackActivityHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper is created and its onActivityCreate() run in onCreate. Its onPostCreate() waits for onPostCreate.
		mHelper = new SwipeBackActivityHelper(this);
		mHelper.onActivityCreate();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.onPostCreate();
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// Falls back to the helper when the activity's own lookup finds nothing. The null check
		// covers calls made before onCreate.
		if (v == null && mHelper != null)
			return mHelper.findViewById(id);
		return v;
	}

	public SwipeBackLayout getSwipeBackLayout() {
		// Throws NullPointerException if called before onCreate.
		return mHelper.getSwipeBackLayout();
	}

}
