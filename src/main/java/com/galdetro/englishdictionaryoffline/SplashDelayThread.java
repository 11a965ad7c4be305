/*
 * Waits 1.1 seconds, then starts MainActivity and finishes the splash activity; an interrupt only
 * cuts the wait short, and the outer catch still navigates before rethrowing anything else that
 * escapes.
 */
package com.galdetro.englishdictionaryoffline;

import android.content.Intent;

class SplashDelayThread extends Thread {
   final Splash splashActivity;

   SplashDelayThread(Splash splash) {
      this.splashActivity = splash;
   }

   @Override
   public void run() {
      try {
         try {
            Thread.sleep(1100L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      } catch (Throwable t) {
         Intent intent = new Intent(this.splashActivity, MainActivity.class);
         this.splashActivity.startActivity(intent);
         this.splashActivity.finish();
         throw t;
      }

      Intent i = new Intent(this.splashActivity, MainActivity.class);
      this.splashActivity.startActivity(i);
      this.splashActivity.finish();
   }
}
