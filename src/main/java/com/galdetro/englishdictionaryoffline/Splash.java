/*
 * Runs the launcher screen. onCreate posts SplashProceedTask to the main thread and starts
 * SplashDelayThread. hideSystemUi hides the action bar through a posted task while switching the
 * window to immersive full screen.
 */
package com.galdetro.englishdictionaryoffline;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen launcher screen; SplashDelayThread opens MainActivity after its delay.
 */
public class Splash extends AppCompatActivity {
   /**
    * Created with the activity on the main thread, so posted tasks run there.
    */
   private final Handler hideHandler = new Handler();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_splash);
      // Because it is posted, the task runs after onCreate returns and the layout is set.
      hideHandler.post(new SplashProceedTask(this));
      new SplashDelayThread(this).start();
   }

   void hideSystemUi() {
      hideHandler.post(new SplashActionBarHider(this));
      // With IMMERSIVE_STICKY, bars shown by a swipe hide again by themselves.
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
   }
}
