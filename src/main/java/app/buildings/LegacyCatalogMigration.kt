package app.buildings

import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** The first unified offline catalog (offline_buildings.json) of an install that has none: one entry for each building zip already under files/array, named by its id. */
internal object LegacyCatalogMigration {
    fun buildUnifiedCatalog(filesDir: File): String {
        val catalog = OfflineCatalogDefaults.create()
        val buildings = catalog.getJSONArray("buildings")
        File(filesDir, OfflineCatalog.directoryArray).listFiles()
            ?.filter { it.isFile && it.name.endsWith(".zip") && it.length() > 0 }
            ?.sortedBy { it.name }
            ?.forEach { zip ->
                val id = zip.name.removeSuffix(".zip")
                buildings.put(JSONObject().put("name", id).put("id", id))
            }
        return catalog.toString()
    }
}

/** The offline catalog with nothing saved. */
internal object OfflineCatalogDefaults {
    fun create(): JSONObject = JSONObject().put("buildings", JSONArray())
}
