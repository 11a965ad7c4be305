/*
 * Hosts a framework PreferenceFragment built from the preferences XML. The text size entry is kept
 * in SharedPreferences under "text_size" and read by ShowTrans. SettingsFragment gives that entry
 * a summary listener, primes it with the stored value, and gives the info entry a
 * SettingsClickListener. showInfo shows the app name and version in a dialog.
 */
package com.galdetro.englishdictionaryoffline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

/**
 * Settings screen: the entry page's text size and an info entry.
 */
public class SettingsActivity extends DelegatingPreferenceActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSupportActionBar().setTitle(R.string.settings);
        // replace on android.R.id.content puts the fragment in place of the whole content view.
        // PreferenceFragment needs the framework fragment manager, not the support one.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    static void showInfo(Activity activity) {
        String version;
        try {
            // versionName comes from the installed package; if the lookup fails, the dialog shows
            // an empty version.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // A null listener on OK just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            // The key must match the one in the preferences XML and the one ShowTrans reads.
            Preference textSize = findPreference("text_size");
            PreferenceSummaryListener summaryListener = new PreferenceSummaryListener();
            textSize.setOnPreferenceChangeListener(summaryListener);
            // Called once by hand with the stored value, or "100" when none is stored, so the
            // summary shows on opening instead of only after the first change.
            summaryListener.onPreferenceChange(textSize, PreferenceManager
                    .getDefaultSharedPreferences(getActivity()).getString("text_size", "100"));
            findPreference("info").setOnPreferenceClickListener(new SettingsClickListener(this));
        }
    }
}
