/*
 * Feeds the search field into MainActivity. Each text change stores the text and restarts a delay,
 * after which delayedSearch runs. A submit cancels that delay and searches at once with saving on.
 */
package com.galdetro.englishdictionaryoffline;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Searches once typing pauses, and keeps the search when it is submitted.
 */
class SearchFieldListener implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * Tests wait exactly this long for a delayed search to run.
     */
    static final long SEARCH_DELAY_MILLIS = 300L;
    final MainActivity activity;

    SearchFieldListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Required by TextWatcher; only afterTextChanged does work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A new keystroke replaces the search still pending.
        activity.query = s.toString();
        // Typing "a" then "ap" within 300 ms runs one search, for "ap".
        activity.handler.removeCallbacks(activity.delayedSearch);
        activity.handler.postDelayed(activity.delayedSearch, SEARCH_DELAY_MILLIS);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Cancelling first stops the pending delayed search from repeating the search just done.
        activity.handler.removeCallbacks(activity.delayedSearch);
        activity.search(v.getText().toString(), true);
        activity.hideKeyboard();
        // Returns true for every action id and key event, so the editor takes no default action.
        return true;
    }
}
