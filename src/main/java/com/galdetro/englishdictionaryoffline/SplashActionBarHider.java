package com.galdetro.englishdictionaryoffline;

class SplashActionBarHider implements Runnable {
   final Splash splashActivity;

   SplashActionBarHider(Splash splash) {
      this.splashActivity = splash;
   }

   @Override
   public void run() {
      // The returned bar may be null, so m() is called only when present.
      androidx.appcompat.app.a_2 actionBar = this.splashActivity.l();
      if (actionBar != null) {
         actionBar.m();
      }

   }
}
