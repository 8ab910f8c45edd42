package org.VALNEVO.tweetcomb.profile;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import org.VALNEVO.tweetcomb.tweet2.User;

/**
 * Keeps one User per id as JSON in the default shared preferences. The key is the id as a decimal
 * string, so user 42 is stored under "42".
 */
public class UserProfileCache {

    private final Context context;

    public UserProfileCache(Context context) {
        this.context = context;
    }

    public void save(User user, int userId) {
        // apply() updates memory at once and writes to disk later, so a load right after sees the
        // new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(String.valueOf(userId), new Gson().toJson(user)).apply();
    }

    public User load(int userId) {
        String userJson = PreferenceManager.getDefaultSharedPreferences(context).getString(String.valueOf(userId), "");
        return new Gson().fromJson(userJson, User.class);
    }

    public void remove(int userId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(String.valueOf(userId)).apply();
    }
}
