/*
 * Ad event listener for MainActivity; it overrides only the load-failure callback, which does
 * nothing.
 */
package com.galdetro.englishdictionaryoffline;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
