/*
 * Preference screen for theme, text size, notifications and the privacy policy. It listens to the
 * default SharedPreferences from onCreateView until onDestroyView and turns each saved change into
 * an action. Theme and text-size choices are written to Colorful and the activity is recreated.
 * The master notification switch enables and checks, or disables and unchecks, the six type
 * checkboxes and starts or stops NotificationsService, and turning off all six types turns the
 * master switch off. The privacy policy row opens a page in a Custom Tab colored with the theme
 * read in onAttach.
 */
package org.VALNEVO.tweetcomb.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.support.customtabs.CustomTabsIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.notifications.NotificationsService;
import org.polaric.colorful.Colorful;

public class SettingsFragment   extends PreferenceFragment
                                implements  SharedPreferences.OnSharedPreferenceChangeListener,
                                            Preference.OnPreferenceClickListener
{
    /**
     * The six per-type notification checkboxes, filled in onCreateView. The casts require each of
     * those keys to be a CheckBoxPreference in the preferences XML.
     */
    List<CheckBoxPreference>    notificationPreferences;
    private ThemeColors         theme;

    @Override
    public void                 onAttach(Activity activity) {
        super.onAttach(activity);
        // Fetched on attach so the privacy-policy click handler can read theme colors later.
        // onAttach(Activity) runs on every API level, onAttach(Context) only from API 23.
        theme = AppContextKt.getThemeColors(activity);
    }

    @Override
    public View                 onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preference tree must exist before any of the findPreference calls below.
        addPreferencesFromResource(R.xml.preferences);
        // Paired with the unregister in onDestroyView. The listener sees every change to the
        // default preferences, including the ones this fragment makes itself.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).
                registerOnSharedPreferenceChangeListener(this);

        notificationPreferences = new ArrayList<>();
        Activity    activity = getActivity();

        notificationPreferences.add((CheckBoxPreference)getPreferenceScreen().findPreference(activity.getString(R.string.mentions_notification_key)));
        notificationPreferences.add((CheckBoxPreference)getPreferenceScreen().findPreference(activity.getString(R.string.favourites_notification_key)));
        notificationPreferences.add((CheckBoxPreference)getPreferenceScreen().findPreference(activity.getString(R.string.replies_notification_key)));
        notificationPreferences.add((CheckBoxPreference)getPreferenceScreen().findPreference(activity.getString(R.string.retweets_notification_key)));
        notificationPreferences.add((CheckBoxPreference)getPreferenceScreen().findPreference(activity.getString(R.string.dm_notification_key)));
        notificationPreferences.add((CheckBoxPreference)getPreferenceScreen().findPreference(activity.getString(R.string.following_notification_key)));
        // The checkboxes start enabled or greyed out to match the saved master switch, which
        // counts as on when it was never set.
        setCheckBoxesEnabled(
                PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(
                        getActivity().getString(R.string.notifications_enable_key),
                        true
                )
        );

        // Found by the same string resource that the click handler compares with the key.
        Preference  gdpr = findPreference(getActivity().getResources().getString(R.string.privacy_policy));

        gdpr.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Activity    activity = getActivity();

                // A detached fragment or any other key returns false and leaves the click
                // unhandled; true marks it as handled.
                if (activity != null && preference.getKey().equals(activity.getString(R.string.privacy_policy))) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    // The tab slides in from the right and, when closed, slides back out to the
                    // right.
                    builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                            .setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right);
                    builder.setToolbarColor(activity.getResources().getColor(theme.getPrimaryColor()));
                    builder.setSecondaryToolbarColor(activity.getResources().getColor(theme.getAccentColor()));
                    builder.addDefaultShareMenuItem();
                    builder.enableUrlBarHiding();
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(activity, Uri.parse("https://www.iubenda.com/privacy-policy/00000000"));
                    return (true);
                }
                return (false);
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void                 onDestroyView() {
        // Registered again by the next onCreateView.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).
                unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public boolean              onPreferenceClick(Preference preference) {
        return (false);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Activity    activity = getActivity();

        int         index;

        // Changes can arrive after the fragment is detached, and then there is no activity to
        // update.
        if (activity == null) {
            return ;
        }
        // Turn the master switch off once every notification type is disabled
        if (key.equals(activity.getString(R.string.notifications_enable_key))
                || sharedPreferences.getBoolean(activity.getString(R.string.mentions_notification_key), true)
                || sharedPreferences.getBoolean(activity.getString(R.string.favourites_notification_key), true)
                || sharedPreferences.getBoolean(activity.getString(R.string.replies_notification_key), true)
                || sharedPreferences.getBoolean(activity.getString(R.string.retweets_notification_key), true)
                || sharedPreferences.getBoolean(activity.getString(R.string.dm_notification_key), true)
                || sharedPreferences.getBoolean(activity.getString(R.string.following_notification_key), true)) {

        } else {
            // Reached only when the changed key is not the master switch and all six types read
            // false; a type that was never saved counts as true and keeps the master on.
            // setChecked(false) saves the switch if it was on, which calls this listener again
            // with the master key.
            SwitchPreference master = (SwitchPreference) getPreferenceScreen().findPreference(
                    activity.getString(R.string.notifications_enable_key)
            );
            master.setChecked(false);
        }
        // The case labels are raw key strings, so they must match the key resources used to write
        // these preferences.
        switch (key) {
            case "theme_pref":
                index = -1;
                // A missing value falls back to the light string resource. An unknown string
                // leaves index at -1, so nothing is written to Colorful, but the activity is still
                // recreated.
                switch (sharedPreferences.getString(getString(R.string.themePref), getString(R.string.light))) {
                    case "light":
                        index = 0;
                        break;
                    case "dark":
                        index = 1;
                        break;
                    case "daynight":
                        index = 2;
                        break;
                    case "amoled":
                        index = 3;
                        break;
                    default:
                        break;
                }

                // At most one of dark, daynight and amoled is true; for light all three are false.
                switch (index) {
                    case 0:
                        Colorful.config(activity)
                                .dark(false)
                                .daynight(false)
                                .amoled(false)
                                .apply();
                            break;
                    case 1:
                        Colorful.config(activity)
                                .dark(true)
                                .daynight(false)
                                .amoled(false)
                                .apply();
                            break;
                    case 2:
                        Colorful.config(activity)
                                .dark(false)
                                .daynight(true)
                                .amoled(false)
                                .apply();
                            break;
                    case 3:
                        Colorful.config(activity)
                                 .dark(false)
                                 .daynight(false)
                                 .amoled(true)
                                 .apply();
                             break;
                    default:
                        break;
                }

                // Recreating the activity rebuilds its views, and this fragment with them, under
                // the new settings.
                activity.recreate();
                break;
            // Nothing more is written for this key; the activity is only rebuilt.
            case "COLORFUL_PREF_KEY":
                activity.recreate();
                break;
            case "text_size_pref":
                // A missing value falls back to the regular string resource; an unknown value
                // writes nothing but still recreates the activity.
                switch (sharedPreferences.getString(getString(R.string.text_size_pref), getString(R.string.regular))) {
                    case "tiny":
                        Colorful.config(activity).textSize(Colorful.TextSize.TINY).apply();
                        break;
                    case "small":
                        Colorful.config(activity).textSize(Colorful.TextSize.SMALL).apply();
                        break;
                    case "regular":
                        Colorful.config(activity).textSize(Colorful.TextSize.REGULAR).apply();
                        break;
                    case "large":
                        Colorful.config(activity).textSize(Colorful.TextSize.LARGE).apply();
                        break;
                    case "huge":
                        Colorful.config(activity).textSize(Colorful.TextSize.HUGE).apply();
                        break;
                    default:
                        break;
                }

                activity.recreate();
                break;
            case "notifications_enable_key":
                // A master value that was never saved counts as on.
                boolean enable = sharedPreferences.getBoolean(key, true);
                Intent i = new Intent(activity, NotificationsService.class);

                // Each setChecked that changes a value saves it and calls this listener again with
                // that type's key. When the master turns off, the last checkbox to be unchecked
                // leaves all six false, so master.setChecked(false) then runs on a switch that is
                // already off.
                setCheckBoxesEnabled(enable);
                setCheckBoxesChecked(enable);

                // stopService on a service that is not running has no effect.
                if (enable) {
                    activity.startService(i);
                } else {
                    activity.stopService(i);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Greys out or re-enables the six type checkboxes and leaves their saved values untouched.
     */
    private void            setCheckBoxesEnabled(boolean enable) {
        for (CheckBoxPreference preference : notificationPreferences) {
            preference.setEnabled(enable);
        }
    }

    /**
     * Unlike setCheckBoxesEnabled, this changes saved values, and each change notifies
     * onSharedPreferenceChanged.
     */
    private void            setCheckBoxesChecked(boolean enable) {
        for (CheckBoxPreference preference : notificationPreferences) {
            preference.setChecked(enable);
        }
    }
}
