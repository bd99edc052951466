package app.actions

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * A day-by-day record in a preferences store: each stored value has a set of the days it was
 * stored on, countKey counts the values stored today and valueKey holds the last one.
 */
class DailyPrefs {
    companion object {
        @JvmField val countKey = longPreferencesKey("daily_count")
        @JvmField val valueKey = stringPreferencesKey("daily_last")

        /** The day of a time, as days since the epoch in the device's time zone. */
        @JvmStatic
        fun dayOf(millis: Long): String =
            ((millis + java.util.TimeZone.getDefault().getOffset(millis)) / 86_400_000L).toString()

        /** Marks value as stored today; the count grows only on its first store of the day. */
        @JvmStatic
        fun storeValue(prefs: MutablePreferences, value: String) {
            val key = stringSetPreferencesKey(value)
            val today = dayOf(System.currentTimeMillis())
            val days = prefs[key] ?: emptySet()
            val sameDay = prefs.asMap().values.any { it is Set<*> && today in it }
            if (today !in days) {
                prefs[key] = days + today
                prefs[countKey] = (if (sameDay) prefs[countKey] ?: 0L else 0L) + 1L
            }
        }
    }
}
