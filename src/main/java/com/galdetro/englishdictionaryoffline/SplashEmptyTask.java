/*
 * Runnable holding a Splash activity reference that neither the activity nor any other state is
 * touched through.
 */
package com.galdetro.englishdictionaryoffline;

import android.annotation.SuppressLint;

class SplashEmptyTask implements Runnable {
   final Splash splashActivity;

   SplashEmptyTask(Splash splash) {
      this.splashActivity = splash;
   }

   // Does nothing.
   @Override
   @SuppressLint({"InlinedApi"})
   public void run() {
   }
}
