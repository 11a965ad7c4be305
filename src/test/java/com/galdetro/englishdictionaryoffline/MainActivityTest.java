/*
 * Checks MainActivity's screen wiring under Robolectric. Opening the drawer hides the keyboard and
 * its items start the right screens. The floating button shows a snackbar, and the ads leave the
 * activity running.
 */
package com.galdetro.englishdictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerHidesTheKeyboardAndLeadsToSavedSearchesAndSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard first so the test can see it hidden.
        imm.showSoftInput(activity.findViewById(R.id.search_field), 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // false skips the animation, so one looper idle finishes the opening.
        activity.drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each item starts its screen, and getNextStartedActivity takes them in order.
        navigation.getMenu().performIdentifierAction(R.id.nav_saved_searches, 0);
        assertEquals(SavedSearches.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fabShowsItsSnackbar() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.fab).performClick();
        // The snackbar appears only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Found through the Material library's id for snackbar text.
        TextView snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Replace with your own action", snackbarText.getText().toString());
    }

    @Test
    public void nativeAdShowsStyledWhileTheFailedBannerLeavesTheScreenWorking() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View nativeAd = activity.findViewById(R.id.native_ad_unit);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) nativeAd.getBackground()).getColor());
        // The failed banner must not finish the activity.
        assertFalse(activity.isFinishing());
    }
}
