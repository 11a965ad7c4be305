package com.galdetro.englishdictionaryoffline;

class ShowTransAdListener implements com.google.android.gms.ads.d.c_2 {
    final ShowTrans trans;

    ShowTransAdListener(ShowTrans trans) {
        this.trans = trans;
    }

    /**
     * The body is empty, so nothing here reacts to the status.
     */
    public void a(com.google.android.gms.ads.d.b_2 initializationStatus) {

    }
}
