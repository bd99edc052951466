package app.buildings

import android.content.Context

/** The open building editor flow, kept so that a restarted process can still end it. */
object EditorFlowStore {
    private const val PREFS = "building_editor_flow"

    fun save(context: Context, state: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("state", state).apply()
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
