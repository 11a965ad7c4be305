/*
 * Opens the translation screen for a tapped search result through MainActivity.openTranslation.
 */
package com.galdetro.englishdictionaryoffline;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Get item from parent according to position
        SearchItem item = (SearchItem) parent.getItemAtPosition(position);
        // The list's items must be SearchItem instances or the cast throws ClassCastException;
        // only the entry's word is passed on.
        activity.openTranslation(activity, item.word);
    }
}
