/*
 * Reacts to a tap in the navigation drawer by starting a screen from MainActivity and closing its
 * drawer.
 */
package com.galdetro.englishdictionaryoffline;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

/**
 * Opens the screen that a drawer item names, then closes the drawer.
 */
class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Only nav_settings is checked; every other item, nav_saved_searches or any added later,
        // opens SavedSearches.
        Class<?> screen = item.getItemId() == R.id.nav_settings ? SettingsActivity.class : SavedSearches.class;
        activity.startActivity(new Intent(activity, screen));
        activity.drawer.closeDrawers();
        // True marks the tap as handled and the item as selected.
        return true;
    }
}
