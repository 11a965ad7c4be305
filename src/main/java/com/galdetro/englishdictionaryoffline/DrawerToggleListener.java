/*
 * Drives the navigation drawer icon on the toolbar and hides the soft keyboard through
 * MainActivity each time the drawer finishes opening.
 */
package com.galdetro.englishdictionaryoffline;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final MainActivity activity;

    /**
     * hostActivity goes to the drawer toggle itself, while activity is kept only to reach
     * hideKeyboard.
     */
    DrawerToggleListener(MainActivity activity, Activity hostActivity, DrawerLayout drawer,Toolbar toolbar, int openText, int closeText) {
        super(hostActivity, drawer, toolbar, openText, closeText);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.hideKeyboard();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
