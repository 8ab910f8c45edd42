/*
 * Implements SearchHistory on top of a Cache of SearchQuery entries, re-reading the whole cache on
 * each call instead of keeping a copy. removeEntry republishes the launcher shortcuts itself.
 * addEntry leaves that to the caller, who must call updateShortcuts. Each shortcut's id is the
 * entry's primary key, so keys must stay unique among stored entries.
 */
package org.VALNEVO.tweetcomb.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.profile.UserProfileActivity;
import org.VALNEVO.tweetcomb.search.model.SearchQuery;

/**
 * Saved searches kept in a cache (the Realm "searchStore"), each also published as a launcher
 * shortcut: plain searches open the search screen, the others the profile on the matching tab.
 */
public class ShortcutSearchHistory implements SearchHistory {
    private final Context context;
    private final Cache<SearchQuery> store;

    public ShortcutSearchHistory(Context context, Cache<SearchQuery> store) {
        this.context = context;
        this.store = store;
    }

    @Override
    public List<SearchQuery> getEntries() {
        return store.getAll();
    }

    @Override
    public void removeEntry(SearchQuery query) {
        // Rewritten without the entry: stored searches are keyed by primaryKey, not by "id".
        List<SearchQuery> remaining = new ArrayList<>();
        for (SearchQuery entry : store.getAll()) {
            if (entry.getPrimaryKey() != query.getPrimaryKey()) {
                remaining.add(entry);
            }
        }
        store.clear();
        store.saveAll(remaining);
        updateShortcuts();
    }

    @Override
    public boolean containsEntry(String query, SearchQuery.SearchType type) {
        for (SearchQuery entry : store.getAll()) {
            // A match needs both the same type and the exact, case-sensitive query text.
            if (entry.getType() == type && entry.getQuery().equals(query)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int addEntry(String query, SearchQuery.SearchType type) {
        // The new key is one past the largest stored key, or 1 for an empty store. Example: stored
        // keys 1 and 3 give 4. If 4 is later removed, the next add reuses 4.
        int primaryKey = 1;
        for (SearchQuery entry : store.getAll()) {
            primaryKey = Math.max(primaryKey, entry.getPrimaryKey() + 1);
        }
        store.save(new SearchQuery(primaryKey, query, type));
        return primaryKey;
    }

    @Override
    public void updateShortcuts() {
        // ShortcutManager exists only from API 25 (N_MR1); on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        List<ShortcutInfo> shortcuts = new ArrayList<>();
        for (SearchQuery entry : store.getAll()) {
            // Entries beyond the platform's per-activity limit are left out, in the order the
            // cache returns them.
            if (shortcuts.size() >= manager.getMaxShortcutCountPerActivity()) {
                break;
            }
            Intent intent;
            if (entry.getType() == SearchQuery.SearchType.NORMAL) {
                intent = new Intent(context, SearchActivity.class).putExtra("search_query", entry.getQuery());
            } else {
                // Other types open the profile. The query with every "@" removed is the handle,
                // and the initial screen is one less than the type's ordinal, so ordinal 2 gives
                // screen 1.
                intent = new Intent(context, UserProfileActivity.class)
                        .putExtra("user_handle", entry.getQuery().replace("@", ""))
                        .putExtra("initial_screen", entry.getType().ordinal() - 1);
            }
            shortcuts.add(new ShortcutInfo.Builder(context, String.valueOf(entry.getPrimaryKey()))
                    .setShortLabel(entry.getQuery())
                    .setIntent(intent.setAction(Intent.ACTION_VIEW))
                    .build());
        }
        // setDynamicShortcuts replaces the whole published set, so removed entries also disappear
        // from the launcher.
        manager.setDynamicShortcuts(shortcuts);
    }
}
