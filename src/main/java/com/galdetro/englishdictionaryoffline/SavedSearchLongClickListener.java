/*
 * On a long press, asks in a dialog whether to remove this saved search, with Remove wired to
 * RemoveClickListener and Cancel to CancelClickListener.
 */
package com.galdetro.englishdictionaryoffline;

import android.app.AlertDialog;
import android.view.View;

class SavedSearchLongClickListener implements View.OnLongClickListener  {

    /**
     * RemoveClickListener reads position, item and adapter back to delete the entry from storage
     * and from the list.
     */
    final int position;
    final SavedSearch item;
    final SavedSearchAdapter adapter;
    SavedSearchLongClickListener(SavedSearchAdapter adapter, SavedSearch item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View v){
        AlertDialog dialog = new AlertDialog.Builder(this.adapter.context)
                .setTitle("Remove").setMessage("Do you want to remove this item from the saved searches?")
                .setIcon(R.drawable.delete)
                .setPositiveButton("Remove",
                        new RemoveClickListener(this))
                .setNegativeButton("Cancel",
                        new CancelClickListener(this))
                .create();
        dialog.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
