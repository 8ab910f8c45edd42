/*
 * Reads the result count from the default shared preferences on every call, so a changed setting
 * takes effect at once.
 */
package org.VALNEVO.tweetcomb.application;

import android.content.Context;
import android.preference.PreferenceManager;

import org.VALNEVO.tweetcomb.R;

class PreferenceResultCount implements ResultCountProvider{

    private Context context;

    public PreferenceResultCount(Context context){
        this.context = context;
    }

    @Override
    public int getResultCount() {
        String resultCountString = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.no_results_preference), "20");

        // An unset preference gives "20"; a stored value that is not an integer makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(resultCountString);
    }
}
