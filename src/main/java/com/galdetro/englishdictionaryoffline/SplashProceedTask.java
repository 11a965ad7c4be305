/*
 * Runnable that, when run, calls hideSystemUi on the Splash activity it was given.
 */
package com.galdetro.englishdictionaryoffline;

class SplashProceedTask implements Runnable {
   final Splash splashActivity;

   SplashProceedTask(Splash splash) {
      this.splashActivity = splash;
   }

   @Override
   public void run() {
      this.splashActivity.hideSystemUi();
   }
}
