// Stand-in for the support library's Fragment: arguments, host, view, options menu and child fragments; a FragmentManager drives its lifecycle.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle arguments;
    private FragmentActivity host;
    private View view;
    private boolean hasMenu;
    private boolean resumed;
    private FragmentManager children;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /** The host activity; null before the fragment is added and after it is removed. */
    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    /**
     * Before attachment or after removal this throws NullPointerException, where the library's
     * Fragment throws IllegalStateException for a fragment that is not attached.
     */
    public Resources getResources() {
        return host.getResources();
    }

    public View getView() {
        return view;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu && host != null) host.invalidateOptionsMenu();
        this.hasMenu = hasMenu;
    }

    public FragmentManager getChildFragmentManager() {
        if (children == null) children = new FragmentManager(host, this);
        return children;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    // Called by FragmentManager.

    /** Attaches, creates and puts the fragment's view into the container. */
    public void performAdd(FragmentActivity host, ViewGroup container) {
        this.host = host;
        onAttach(host);
        // onCreate and onCreateView always receive a null saved state here, while the library
        // passes any state saved before recreation.
        onCreate(null);
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) container.addView(view);
        if (hasMenu) host.invalidateOptionsMenu();
    }

    public void performResume() {
        if (resumed || host == null) return;
        resumed = true;
        onResume();
        if (children != null) children.dispatchResume();
    }

    /**
     * Pausing only clears the flag and pauses child fragments; no onPause callback is made, unlike
     * the library's Fragment.
     */
    public void performPause() {
        resumed = false;
        if (children != null) children.dispatchPause();
    }

    /** Destroys the fragment and takes its view out of the container; afterwards getActivity() is null. */
    public void performRemove() {
        performPause();
        if (children != null) children.dispatchDestroy();
        onDestroy();
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (hasMenu) host.invalidateOptionsMenu();
        view = null;
        host = null;
    }

    public boolean performCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = hasMenu;
        if (hasMenu) onCreateOptionsMenu(menu, inflater);
        if (children != null) show |= children.dispatchCreateOptionsMenu(menu, inflater);
        return show;
    }

    public boolean performOptionsItemSelected(MenuItem item) {
        return (hasMenu && onOptionsItemSelected(item))
                || (children != null && children.dispatchOptionsItemSelected(item));
    }
}
