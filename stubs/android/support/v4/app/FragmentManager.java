// Stand-in for the support FragmentManager of a FragmentActivity or of a parent fragment: transactions run at once.
package android.support.v4.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
    private final FragmentActivity host;
    private final Fragment parent;
    /** Added fragments and the containers that hold their views. */
    private final Map<Fragment, ViewGroup> added = new LinkedHashMap<>();
    private boolean resumed;
    /** Set once the host's state is saved, until it starts again; set for good once it is destroyed. */
    boolean stateSaved, destroyed;

    public FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Back-stack entry count: no transaction in this app is added to the back stack. */
    public int getBackStackEntryCount() {
        return 0;
    }

    /** Pops the back stack at once; it is always empty here (see getBackStackEntryCount()). */
    public boolean popBackStackImmediate() {
        return false;
    }

    void add(int containerId, Fragment fragment) {
        addInto(container(containerId, fragment), fragment);
    }

    void replace(int containerId, Fragment fragment) {
        ViewGroup container = container(containerId, fragment);
        for (Map.Entry<Fragment, ViewGroup> e : new ArrayList<>(added.entrySet())) {
            if (e.getValue() == container) remove(e.getKey());
        }
        addInto(container, fragment);
    }

    void addInto(ViewGroup container, Fragment fragment) {
        added.put(fragment, container);
        fragment.performAdd(host, container);
        if (resumed) fragment.performResume();
    }

    void remove(Fragment fragment) {
        if (added.remove(fragment) != null) fragment.performRemove();
    }

    private ViewGroup container(int id, Fragment fragment) {
        View v = parent == null ? host.findViewById(id) : parent.getView() == null ? null : parent.getView().findViewById(id);
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for fragment " + fragment);
        }
        return (ViewGroup) v;
    }

    // Called by the host activity or the parent fragment.

    public void noteStateNotSaved() {
        stateSaved = false;
    }

    public void dispatchResume() {
        stateSaved = false;
        resumed = true;
        for (Fragment f : new ArrayList<>(added.keySet())) f.performResume();
    }

    public void dispatchPause() {
        resumed = false;
        for (Fragment f : new ArrayList<>(added.keySet())) f.performPause();
    }

    public void dispatchDestroy() {
        destroyed = true;
        for (Fragment f : new ArrayList<>(added.keySet())) remove(f);
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(added.keySet())) show |= f.performCreateOptionsMenu(menu, inflater);
        return show;
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(added.keySet())) {
            if (f.performOptionsItemSelected(item)) return true;
        }
        return false;
    }

    /** Class, arguments and container id of each fragment, for the host to recreate them after a restart. */
    public ArrayList<Bundle> saveState() {
        stateSaved = true;
        ArrayList<Bundle> state = new ArrayList<>();
        for (Map.Entry<Fragment, ViewGroup> e : added.entrySet()) {
            Bundle b = new Bundle();
            b.putString("class", e.getKey().getClass().getName());
            b.putBundle("arguments", e.getKey().getArguments());
            b.putInt("container", e.getValue().getId());
            state.add(b);
        }
        return state;
    }

    public void restoreState(ArrayList<Bundle> state) {
        for (Bundle b : state) {
            Fragment fragment;
            try {
                fragment = (Fragment) Class.forName(b.getString("class"), true, host.getClassLoader()).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + b.getString("class"), e);
            }
            fragment.setArguments(b.getBundle("arguments"));
            add(b.getInt("container"), fragment);
        }
    }
}
