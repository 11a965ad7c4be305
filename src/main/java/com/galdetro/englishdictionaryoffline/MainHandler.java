/*
 * Handler bound to MainActivity; it adds no message handling of its own.
 */
package com.galdetro.englishdictionaryoffline;

import android.os.Handler;

class MainHandler extends Handler {
    final MainActivity activity;
    MainHandler(MainActivity activity) {
        this.activity = activity;
    }
}
