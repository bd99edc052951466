package app.buildings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import settings.SettingsStore

/**
 * Suspend block of kind [kind] (11, the only one called); [target], [key] and [value] are the captured values. It writes
 * [value] under [key] in the store's preferences, or removes the key when [value] is null.
 */
class KeySuspendLambda(
    private val target: Any?,
    private val key: Preferences.Key<Long>,
    private val value: Long?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? = (target as SettingsStore).storage.edit { preferences ->
        if (value == null) preferences.remove(key) else preferences[key] = value
    }
}
