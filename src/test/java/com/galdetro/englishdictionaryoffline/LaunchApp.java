/*
 * Runs the app's start on the host JVM the way a launcher tap would. It starts Splash with the
 * launch intent, then MainActivity with the intent Splash started, then the dictionary import.
 * Finally it draws the main window into a bitmap and writes it as PNG. Native graphics mode is
 * what makes the drawing produce real pixels.
 */
package com.galdetro.englishdictionaryoffline;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app on the host: `mvn -q test -Dtest=LaunchApp`. Does the host's part only, then
 * saves the screen to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws InterruptedException, IOException {
        Intent tap = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, tap).setup().get();
        Intent next = SplashTest.awaitStartedActivity(splash);
        // MainActivity is built from the intent Splash itself started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the import the activity asked for, with the free space the helper registers.
        ImportSearchTest.importDictionary(shadowOf(main).getNextStartedService());
        // Delivers the progress broadcasts so the screen shows its final state.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/launch.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is not used.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png);
    }
}
