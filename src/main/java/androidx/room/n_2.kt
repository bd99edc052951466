package androidx.room

import android.content.Context
import app.buildings.OfflineCatalog
import com.talderex.buildingsformcpe.BuildingOffline
import functions.SuspendFunction
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * A merged suspend block under its shrunk name, with the values it was made with ([completion] is null at
 * construction). Kind 16: the pointer input handler that util2.AdUtils's container remembers (an ad SDK composable's,
 * not rebuilt: it keeps its two values). Kind 28: an offline building's delete (DialogActionListener kind 5): its entry
 * leaves the offline catalog and its zip is removed, then [c] (the category's StringKeyFunction) asks for the reload.
 * Kind 29: the offline save's store (app.buildings.saveBuildingCoroutine): the downloaded building [a] handed to it
 * is kept in the offline catalog, true when it was added. Its parameter is any value, as the compiled lambda's is.
 */
class n_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val completion: Any?,
    @JvmField val kind: Int,
) : SuspendFunction, suspend (Any?) -> Any? {

    constructor(a: Any?, b: Any?, completion: Any?, kind: Int) : this(a, b, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): Any? {
        if (kind == 29) return app.dispatch9.SuspendStep(5, null)(b as Context, a as com.talderex.buildingsformcpe.BuildingOnline, scope as app.buildings.DownloadResult)
        if (kind != 28) return Unit
        val building = b as BuildingOffline
        OfflineCatalog.runOnIo(a as Context, false) { storage ->
            val catalog = JSONObject(storage.json.toString())
            val buildings = catalog.optJSONArray("buildings") ?: JSONArray()
            val kept = JSONArray()
            for (index in 0 until buildings.length()) {
                val entry = buildings.getJSONObject(index)
                if (entry.optString("id") != building.id) kept.put(entry)
            }
            catalog.put("buildings", kept)
            OfflineCatalog.saveCatalog(storage, catalog)
            File(storage.arraysDir, building.id + ".zip").delete()
        }
        (c as (Any?) -> Any?).invoke(building)
        return Unit
    }
}
