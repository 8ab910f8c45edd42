/*
 * Rebuilds the recipient field's suggestions after each edit. afterTextChanged normalises the
 * text, checks it with the validator, scans the followed-user store, installs a new adapter over
 * the matches and opens the dropdown. The other two TextWatcher callbacks do nothing, and the
 * watcher keeps no state between edits.
 */
package org.VALNEVO.tweetcomb.autocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.tweet2.User;
import org.VALNEVO.tweetcomb.user.ArrayAdapterAutoCompleteUser;

/**
 * Suggests the followed users whose name or screen name contains the typed text. Picking one puts
 * its screen name into the field.
 */
public class RecipientTextWatcher implements TextWatcher {
    private final AutoCompleteTextView recipientView;
    private final RecipientValidator validator;
    private final Context context;
    private final DataStores dataStores;

    public RecipientTextWatcher(AutoCompleteTextView recipientView, RecipientValidator validator, Context context, DataStores dataStores) {
        this.recipientView = recipientView;
        this.validator = validator;
        this.context = context;
        this.dataStores = dataStores;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Strips every "@" and lower-cases the rest with Locale.ROOT, so "@Bob" matches a screen
        // name "bob" whatever the device locale.
        String text = s.toString().replace("@", "").toLowerCase(Locale.ROOT);
        // The validator sees the raw text, "@" included, while matching uses the stripped form. A
        // lone "@" strips to empty and stops here.
        if (text.isEmpty() || !validator.isValid(s.toString())) {
            return;
        }
        List<User> matches = new ArrayList<>();
        for (User user : dataStores.getFollowingUsers().getAll()) {
            if (user.getScreenName().toLowerCase(Locale.ROOT).contains(text) || user.getName().toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(user);
            }
        }
        // A new adapter is set even when nothing matches, which clears the suggestions from the
        // previous edit.
        recipientView.setAdapter(new ArrayAdapterAutoCompleteUser(context, matches));
        if (!matches.isEmpty() && recipientView.hasFocus()) {
            recipientView.showDropDown();
        }
    }
}
