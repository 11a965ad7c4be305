package com.galdetro.englishdictionaryoffline;

class SplashActionBarHider implements Runnable {
   final Splash splashActivity;

   SplashActionBarHider(Splash splash) {
      this.splashActivity = splash;
   }

   @Override
   public void run() {
      // The returned bar may be null, so hide() is called only when present.
      androidx.appcompat.app.ActionBar actionBar = this.splashActivity.getSupportActionBar();
      if (actionBar != null) {
         actionBar.hide();
      }

   }
}
