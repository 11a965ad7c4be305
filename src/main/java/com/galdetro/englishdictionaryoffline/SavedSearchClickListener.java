/*
 * Opens ShowTrans for the tapped saved search, passing its row id as a string extra whose key is
 * the package name followed by "_rowid".
 */
package com.galdetro.englishdictionaryoffline;

import android.content.Intent;
import android.view.View;

class SavedSearchClickListener implements View.OnClickListener  {

    final int position;
    final SavedSearchAdapter adapter;
    SavedSearchClickListener(SavedSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v){

        // The item is read at tap time from the shared list by the captured position.
        SavedSearch item = adapter.items.get(position);

        Intent open = new Intent(adapter.context, ShowTrans.class);
        open.putExtra(adapter.context.getPackageName() + "_rowid", item.getRowId().toString());
        adapter.context.startActivity(open);
    }
}
