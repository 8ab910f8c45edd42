/*
 * Wires a MaterialSearchView so that both a typed submission and a tapped suggestion close the
 * search and pass the text to one SearchQueryListener. Long-pressing a suggestion removes it from
 * history instead. The view also gets a black tint at 0.3 alpha.
 */
package org.VALNEVO.tweetcomb;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import br.com.mauker.materialsearchview.MaterialSearchView;

public class SearchViewConfigurator {
    public void configureSearchView(final MaterialSearchView searchView, final SearchQueryListener listener) {
        searchView.setTintColor(Color.BLACK);
        searchView.adjustTintAlpha(0.3f);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The search closes before the listener runs, so the listener sees the view
                // already collapsed.
                searchView.closeSearch();
                listener.onQuerySubmitted(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchView.closeSearch();
                // The suggestion text at the tapped position i becomes the query and takes the
                // same path as typed text.
                listener.onQuerySubmitted(searchView.getSuggestionAtPosition(i));
            }
        });

        searchView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchView.removeHistoryItem(searchView.getSuggestionAtPosition(i));
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

}
