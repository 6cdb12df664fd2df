package settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import dalrovia.transver.R;

/**
 * The settings list (res/xml/preferences). Every tap on a preference goes to the host's
 * PreferenceListener by key; switches and lists have stored their value by then.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {
    public PreferenceListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PreferenceListener) {
            listener = (PreferenceListener) context;
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (listener != null) {
            listener.onPreferenceClick(preference.getKey());
        }
        return super.onPreferenceTreeClick(preference);
    }

    public interface PreferenceListener {
        void onPreferenceClick(String key);
    }
}
