/*
 * Callback for ad SDK initialization in ShowTrans; it takes no action when initialization
 * completes.
 */
package com.galdetro.englishdictionaryoffline;

class ShowTransAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    final ShowTrans trans;

    ShowTransAdListener(ShowTrans trans) {
        this.trans = trans;
    }

    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {

    }
}
