/*
 * When its preference is clicked, calls SettingsActivity.showInfo with the fragment's host
 * activity and reports the click as handled.
 */
package com.galdetro.englishdictionaryoffline;

import android.preference.Preference;

class SettingsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity.SettingsFragment fragment;

    SettingsClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.showInfo(fragment.getActivity());
        return true;
    }
}
