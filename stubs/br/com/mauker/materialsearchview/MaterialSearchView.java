// Stand-in for MaterialSearchView: a search bar over a tinted list of past queries (kept by HistoryProvider), with a voice button and query listeners.
package br.com.mauker.materialsearchview;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import br.com.mauker.materialsearchview.db.HistoryProvider;

public class MaterialSearchView extends FrameLayout {
    public static final int REQUEST_VOICE = 42;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final EditText input;
    private final ListView suggestions;
    private final ArrayAdapter<String> history;
    private OnQueryTextListener listener;
    private boolean open;
    private int tintColor = Color.BLACK;
    private float tintAlpha = 0.5f;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        bar.setClickable(true);
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> closeSearch());
        bar.addView(close);
        input = new EditText(context);
        input.setSingleLine();
        input.setHint(android.R.string.search_go);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryTextChange(s.toString());
                loadHistory();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Intent voice = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        if (!context.getPackageManager().queryIntentActivities(voice, 0).isEmpty()) {
            ImageButton mic = new ImageButton(context);
            mic.setImageResource(android.R.drawable.ic_btn_speak_now);
            mic.setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(voice, REQUEST_VOICE));
            bar.addView(mic);
        }
        history = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        suggestions = new ListView(context);
        suggestions.setBackgroundColor(Color.WHITE);
        suggestions.setAdapter(history);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(bar);
        column.addView(suggestions, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> closeSearch());
        applyTint();
        setVisibility(GONE);
    }

    public void setTintColor(int color) {
        tintColor = color;
        applyTint();
    }

    public void adjustTintAlpha(float alpha) {
        tintAlpha = alpha;
        applyTint();
    }

    private void applyTint() {
        setBackgroundColor(Color.argb((int) (tintAlpha * 255), Color.red(tintColor), Color.green(tintColor), Color.blue(tintColor)));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        suggestions.setOnItemClickListener(l);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener l) {
        suggestions.setOnItemLongClickListener(l);
    }

    public String getSuggestionAtPosition(int position) {
        return history.getItem(position);
    }

    public void removeHistoryItem(String query) {
        getContext().getContentResolver().delete(HistoryProvider.CONTENT_URI, "term = ?", new String[]{query});
        loadHistory();
    }

    /**
     * Shows the view at once, with none of the reveal animation the library plays when opening.
     */
    public void openSearch() {
        open = true;
        setVisibility(VISIBLE);
        loadHistory();
        input.requestFocus();
        keyboard().showSoftInput(input, 0);
    }

    public void closeSearch() {
        open = false;
        setVisibility(GONE);
        input.setText("");
        keyboard().hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public boolean isOpen() {
        return open;
    }

    public void setQuery(String query, boolean submit) {
        input.setText(query);
        input.setSelection(input.length());
        if (submit) submit();
    }

    private void submit() {
        String query = input.getText().toString().trim();
        if (query.isEmpty()) return;
        ContentValues values = new ContentValues();
        values.put("term", query);
        values.put("date", System.currentTimeMillis());
        getContext().getContentResolver().insert(HistoryProvider.CONTENT_URI, values);
        if (listener == null || !listener.onQueryTextSubmit(query)) closeSearch();
    }

    private void loadHistory() {
        history.clear();
        try (Cursor c = getContext().getContentResolver().query(HistoryProvider.CONTENT_URI, new String[]{"term"},
                "term LIKE ?", new String[]{input.getText().toString().trim() + "%"}, "date DESC")) {
            while (c != null && c.moveToNext()) history.add(c.getString(0));
        }
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
