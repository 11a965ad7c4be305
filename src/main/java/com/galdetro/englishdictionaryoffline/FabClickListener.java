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
        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar.make(view, "Replace with your own action", 0).setAction("Action", null).show();
    }
}
