/*
 * Starts activities and swaps fragments on behalf of one FragmentActivity held only by a weak
 * reference. Each method first checks that the activity is still reachable and silently does
 * nothing once it has been collected. Activity starts build an explicit Intent for the target
 * class, add any extras, start it from the held activity, and then apply the slide-in/slide-out
 * transition, which some variants skip when shouldAnimate is false. Fragment methods replace
 * whatever sits in the R.id.content container.
 */
package org.VALNEVO.tweetcomb;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ActivityNavigator {
    /**
     * Weak so that a navigator kept by longer-lived objects does not keep a finished activity in
     * memory.
     */
    private WeakReference<FragmentActivity> activityRef;

    public ActivityNavigator(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void startActivityWithExtra(Class<? extends FragmentActivity> activityClass, String name, String value) {
        if (activityRef.get() != null) {
            Intent intent = new Intent(activityRef.get(), activityClass);
            intent.putExtra(name, value);
            activityRef.get().startActivity(intent);
            activityRef.get().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * The id goes in as a long extra, so the receiver must read it as a long; shouldAnimate false
     * leaves the system's default transition.
     */
    public void startActivityWithLong(Class<? extends FragmentActivity> activityClass, String name, long id, boolean shouldAnimate) {
        if (activityRef.get() != null) {
            Intent intent = new Intent(activityRef.get(), activityClass);
            intent.putExtra(name, id);
            activityRef.get().startActivity(intent);
            if (shouldAnimate) {
                activityRef.get().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        }
    }

    /**
     * Same as startActivityWithExtra except that the slide transition is optional.
     */
    public void startActivityWithExtraAndTransition(Class<? extends FragmentActivity> activityClass, String name, String value, boolean shouldAnimate) {
        if (activityRef.get() != null) {
            Intent intent = new Intent(activityRef.get(), activityClass);
            intent.putExtra(name, value);
            activityRef.get().startActivity(intent);
            if (shouldAnimate) {
                activityRef.get().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        }
    }

    public void startActivityWithParcelable(Class<? extends FragmentActivity> activityClass, String name, Parcelable parcelable) {
        if (activityRef.get() != null) {
            Intent intent = new Intent(activityRef.get(), activityClass);
            intent.putExtra(name, parcelable);
            activityRef.get().startActivity(intent);
            activityRef.get().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * Parcelable extras are added first and integers second; if both maps hold the same key, the
     * later putExtra replaces the earlier value, so the integer wins.
     */
    public void startActivityWithExtras(Class<? extends FragmentActivity> activityClass, Map<String, Parcelable> parcelableMap
            , Map<String, Integer> integerMap) {
        if (activityRef.get() != null) {
            Intent intent = new Intent(activityRef.get(), activityClass);
            for (String name : parcelableMap.keySet()) {
                intent.putExtra(name, parcelableMap.get(name));
            }
            for (String name : integerMap.keySet()) {
                intent.putExtra(name, integerMap.get(name));
            }
            activityRef.get().startActivity(intent);
            activityRef.get().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    public void startActivity(Class<? extends FragmentActivity> activityClass) {
        if (activityRef.get() != null) {
            Intent intent = new Intent(activityRef.get(), activityClass);
            activityRef.get().startActivity(intent);
            activityRef.get().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    /**
     * The replace is not added to the back stack, and commitAllowingStateLoss lets it run even
     * after the activity has saved its state, at the cost of losing it on restore.
     */
    public void replaceFragment(Fragment newFragment) {
        if (activityRef.get() != null) {
            activityRef.get().getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commitAllowingStateLoss();
        }
    }

    public void clearBackStackAndReplace(Fragment newFragment) {
        if (activityRef.get() != null) {
            // popBackStackImmediate pops one entry synchronously, so the count drops on each pass
            // and the loop ends with an empty back stack before the replace.
            while (activityRef.get().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                activityRef.get().getSupportFragmentManager().popBackStackImmediate();
            }
            activityRef.get().getSupportFragmentManager().beginTransaction().replace(R.id.content, newFragment).commitAllowingStateLoss();
        }
    }

    /**
     * No-op if the activity was already collected.
     */
    public void finishActivity() {
        if (activityRef.get() != null) {
            activityRef.get().finish();
        }
    }
}
