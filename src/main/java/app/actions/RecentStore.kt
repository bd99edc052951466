package app.actions

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Recently used labels in a preferences store: each label sits in the string set named after its
 * state, countKey counts the labels and lastKey holds the last one.
 */
class RecentStore {
    companion object {
        @JvmField val countKey = longPreferencesKey("recent_count")
        @JvmField val lastKey = stringPreferencesKey("recent_last")

        /** The key of the string set that holds label, or null. */
        @JvmStatic
        fun findKey(prefs: Preferences, label: String): Preferences.Key<*>? =
            prefs.asMap().entries.firstOrNull { (it.value as? Set<*>)?.contains(label) == true }?.key

        /** Takes label out of the set that holds it. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun remove(prefs: MutablePreferences, label: String) {
            val key = findKey(prefs, label) as Preferences.Key<Set<String>>? ?: return
            prefs[key] = (prefs[key] ?: emptySet()) - label
        }
    }
}
