/*
 * Listens for shared preference changes. For the darkMode and minecraftInterface keys, or a null
 * key, it bumps the settings version under the store's lock and republishes settings read fresh
 * from the preferences.
 */
package app.buildings;

import android.content.SharedPreferences;

import com.talderex.buildingsformcpe.AppSingleton;

/**
 * Republishes the settings when the dark mode or Minecraft interface preference changes.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	public final SettingsStore settings;

	public PreferenceChangeListener(SettingsStore SettingsStore) {
		settings = SettingsStore;
	}


	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
		SettingsStore SettingsStore = settings;
		// A null key skips the key filter and always triggers a republish. Other keys are first
		// screened by hash and then confirmed with equals.
		if(s!=null) {
			int hashCode = s.hashCode();
			if (hashCode == 994256396) {
				if (!s.equals("minecraftInterface")) {
					return;
				}
			} else if (hashCode != 1740829241) {
				  return;
			} else if (!s.equals("darkMode")) {
				  return;
			}
		}

		synchronized (SettingsStore.lock) {
			SettingsStore.version++;
		}

		try {
			sharedPreferences.getClass();
			SettingsStore.publish(SettingsStore.readSettings(sharedPreferences), null);
		}
		catch (Exception e) {
            // Failures while reading or publishing are reported rather than thrown into the
            // preference callback.
            AppSingleton.reporter.recordException(e);
        }

	}



}
