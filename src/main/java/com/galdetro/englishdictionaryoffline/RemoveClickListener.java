/*
 * Confirms removal of a saved search: deletes it by id through SavedSearches, then drops it from
 * the adapter's list and refreshes the rows.
 */
package com.galdetro.englishdictionaryoffline;

import android.content.DialogInterface;

class RemoveClickListener implements DialogInterface.OnClickListener {
    RemoveClickListener(SavedSearchLongClickListener parent) {
        this.parent = parent;
    }
    final SavedSearchLongClickListener parent;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's constructor stores a SavedSearches activity as its context, which this
        // cast relies on.
        SavedSearches searches = (SavedSearches) parent.adapter.context;
        searches.deleteSearch(parent.item.getId());
        parent.adapter.items.remove(parent.position);
        parent.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
