/*
 * Handles the Cancel button of the remove dialog from SavedSearchLongClickListener: it only closes
 * the dialog and leaves the saved search untouched.
 */
package com.galdetro.englishdictionaryoffline;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(SavedSearchLongClickListener parent) {
        this.parent = parent;
    }
    final SavedSearchLongClickListener parent;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
