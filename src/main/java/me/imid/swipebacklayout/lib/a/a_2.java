package me.imid.swipebacklayout.lib.a;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * An example of how to make a SwipeBack version for any Activity.
 */
public class a_2 extends AppCompatActivity {
	private b_2 a;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper is created and its a() run in onCreate. Its b() waits for onPostCreate.
		a = new b_2(this);
		a.a();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		a.b();
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// Falls back to the helper when the activity's own lookup finds nothing. The null check
		// covers calls made before onCreate.
		if (v == null && a != null)
			return a.a(id);
		return v;
	}

	public SwipeBackLayout a() {
		// Throws NullPointerException if called before onCreate.
		return a.c();
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return a();
	}

}
