/*
 * Checks the settings screen: its bar title, the text-size list preference and the info
 * preference. The text-size summary names the chosen entry, and its value sets the zoom of word
 * pages. The info preference opens a dialog with the version text.
 */
package com.galdetro.englishdictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void textSizeSummaryFollowsTheValueAndInfoShowsTheDialog() {
        ImportSearchTest.importDictionary();
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(settings.getString(R.string.settings), settings.getSupportActionBar().getTitle().toString());
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference textSize = (ListPreference) fragment.findPreference("text_size");
        assertEquals("Normal", textSize.getSummary().toString());

        // What the list dialog does when an entry is chosen.
        assertTrue(textSize.getOnPreferenceChangeListener().onPreferenceChange(textSize, "150"));
        // Calling the listener directly stores nothing, so the value is set here as the preference
        // itself would after a true answer.
        textSize.setValue("150");
        assertEquals("Large", textSize.getSummary().toString());
        // A word page opened after the change gets the chosen value, 150, as its WebView text
        // zoom.
        ShowTrans trans = ShowTransTest.openWord("apple");
        assertEquals(150, trans.webView.getSettings().getTextZoom());

        Preference info = fragment.findPreference("info");
        assertTrue(info.getOnPreferenceClickListener().onPreferenceClick(info));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(settings.getString(R.string.version, "1.0"),
                shadowOf(dialog).getMessage().toString());
    }
}
