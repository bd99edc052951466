/*
 * Runs one of four jobs, picked by kind, on an untyped target. kind 0 refreshes an activity's
 * options menu, 1 stops and drains an ActionQueue, and 2 merges two JSON building lists from a
 * directory into one string. Any other kind collects the keys of recent buildings whose source is
 * "online". The target must have the type that its kind casts to, or a ClassCastException is
 * thrown.
 */
package app.buildings

import android.content.Context
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class BuildingsTask(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val activity = target as BuildingsTabsActivity
                activity.invalidateOptionsMenu()
                return Unit
            }
            1 -> {
                val queue = target as ActionQueue
                queue.running = false
                // drain() runs with running already false.
                queue.drain()
                return Unit
            }
            2 -> {
                val file = target as File
                val buildings = JSONArray()
                // Entries from mybuildings.json come first. A missing file or missing key adds
                // nothing, and unparseable JSON throws JSONException; with neither file present
                // the result is {"buildings":[]}.
                listOf("mybuildings.json" to "mybuildings", "downloadedBuildings.json" to "downloadedBuildings").forEach { (fileName, key) ->
                    val source = File(file, fileName)
                    if (source.exists()) {
                        val json = JSONObject(source.readText(Charsets.UTF_8))
                        if (json.has(key)) {
                            val items = json.getJSONArray(key)
                            for (index in 0 until items.length()) {
                                buildings.put(items.getJSONObject(index))
                            }
                        }
                    }
                }
                return JSONObject().put("buildings", buildings).toString()
            }
            else -> {
                val context = target as Context
                val keys = AppTelemetry.loadRecentBuildings(context)
                    .filter { it.optString("source") == "online" }
                    .map { it.optString("key") }
                // toSet drops repeated keys.
                return keys.toSet()
            }
        }
    }
}
