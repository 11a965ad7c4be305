/*
 * Handles floating action button taps by showing a long Snackbar with fixed text and an "Action"
 * button that has no listener attached.
 */
package com.galdetro.englishdictionaryoffline;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

class FabClickListener implements View.OnClickListener {
    final MainActivity activity;
    FabClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }
}
