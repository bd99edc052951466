/*
 * Records one install flow event by reading the flow's JSON array from preferences, appending the
 * event, trimming the oldest entries and writing the array back under the flow id.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/** Appends an install flow event to the flow's journal (the newest 50 events of a flow are kept). */
class InstallFlowEventWriter(
    private val context: Context,
    private val eventName: String,
    private val params: Bundle,
    private val flowId: String,
    private val timestamp: Long,
) : Runnable {
    override fun run() {
        val prefs = context.getSharedPreferences("install_flow_events", Context.MODE_PRIVATE)
        // The class-wide lock keeps two writers from reading the same array and losing one
        // another's event.
        synchronized(InstallFlowEventWriter::class.java) {
            val events = JSONArray(prefs.getString(flowId, "[]"))
            val event = JSONObject().put("event", eventName).put("at", timestamp)
            for (key in params.keySet()) event.put(key, params.get(key)?.toString())
            events.put(event)
            // The oldest events go first: when a 51st event arrives, index 0 is dropped.
            while (events.length() > 50) events.remove(0)
            prefs.edit().putString(flowId, events.toString()).apply()
        }
    }
}
