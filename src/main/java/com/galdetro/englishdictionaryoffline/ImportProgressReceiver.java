/*
 * Turns each progress broadcast from the dictionary import into the label on the search screen.
 * MainActivity creates and registers it in onCreate and unregisters it in onDestroy, so it acts
 * only while that screen lives.
 */
package com.galdetro.englishdictionaryoffline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * Shows InsertTransService's "omsg": a percentage while the import runs, gone at 100, and a
 * message for "-1" (too little free space).
 */
class ImportProgressReceiver extends BroadcastReceiver {
    /**
     * The screen whose label is looked up again on every message.
     */
    final MainActivity activity;

    ImportProgressReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("omsg");
        TextView progress = activity.findViewById(R.id.import_progress);
        if ("-1".equals(message)) {
            progress.setText(R.string.not_enough_space);
        } else {
            progress.setText(activity.getString(R.string.importing, message));
        }
        // This runs after the text is set. "100" still writes the importing text but hides the
        // label, while "-1" and every other value keep it shown.
        progress.setVisibility("100".equals(message) ? View.GONE : View.VISIBLE);
    }
}
