/*
 * Records the progress of one install flow in the active_install_flow preferences, keyed by the
 * flow id. A start action replaces whatever was stored, and a terminal action clears it. Any other
 * install_flow_ action updates only the stage. The terminal and stage updates act only when the
 * stored id matches, so events from an older flow leave a newer one untouched. Writes use commit,
 * so they are on disk before invoke returns, and actions without the install_flow_ prefix do
 * nothing.
 */
package app.buildings

import android.content.Context
import android.os.Bundle

class InstallFlowPersister(
    private val context: Context,
    private val action: String,
    private val extras: Bundle,
    private val id: String,
    private val startedAt: Long
) : () -> Unit {
    override fun invoke() {
        val preferences = context.getSharedPreferences("active_install_flow", Context.MODE_PRIVATE)
        when {
            // clear runs first, so no field from an earlier flow survives when the new extras lack
            // it.
            action == "install_flow_start" -> preferences.edit()
                .clear()
                .putString("id", id)
                .putLong("started_at", startedAt)
                .putString("stage", "started")
                .putString("source", extras.getString("install_source"))
                .putString("entry_point", extras.getString("entry_point"))
                .putString("building_key", extras.getString("building_key"))
                .putString("building_flow", extras.getString("building_flow"))
                .putString("editor_flow_id", extras.getString("editor_flow_id"))
                .putString("editor_session", extras.getString("editor_session"))
                .putString("origin_building_key", extras.getString("origin_building_key"))
                .commit()
            action == "install_flow_terminal" -> if (preferences.getString("id", null) == id) {
                preferences.edit().clear().commit()
            }
            action.startsWith("install_flow_") -> if (preferences.getString("id", null) == id) {
                preferences.edit()
                    .putString("stage", extras.getString("stage")?.takeIf { !it.isBlank() }
                        ?: action.removePrefix("install_flow_"))
                    .commit()
            }
        }
    }
}
