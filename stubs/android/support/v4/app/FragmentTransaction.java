// Stand-in for the support FragmentTransaction: the operations run when it commits;
// as in the library, a commit after the host saved its state throws, and one that allows state loss is dropped once the host is destroyed.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** The tag is not looked up anywhere in this app. */
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(containerViewId, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.replace(containerViewId, fragment));
        return this;
    }

    /** Runs the operations now. */
    public int commit() {
        if (manager.stateSaved) throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        return commitAllowingStateLoss();
    }

    public int commitAllowingStateLoss() {
        if (!manager.destroyed) for (Runnable op : ops) op.run();
        ops.clear();
        return -1;
    }
}
