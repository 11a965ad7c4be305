package com.galdetro.englishdictionaryoffline;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Keeps a preference's summary in step with its new value, and always accepts the change.
 */
final class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener {
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String stringValue = newValue.toString();

        CharSequence preferenceSummary;

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;

            // Set the summary to reflect the new value.
            int prefIndex = listPreference.findIndexOfValue(stringValue);
            // A ListPreference shows the label at the value's index in entries. A value missing
            // from entryValues clears the summary.
            preferenceSummary = prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null;
        } else {
            preferenceSummary = stringValue;
        }

        preference.setSummary(preferenceSummary);
        // Returning true lets the new value be stored.
        return true;
    }
}
