package callbacks

import app.buildings.Storage
import com.talderex.buildingsformcpe.BuildingOnline

/**
 * A step on the offline catalog (OfflineCatalog.runOnIo) for an online building; kind 28 (EngineTaskCoroutine
 * kind 6): whether the building is saved offline, its key among the ids of the catalog's "buildings".
 */
class BuildingCallback(private val building: BuildingOnline, private val kind: Int) : (Storage) -> Any? {
    override fun invoke(storage: Storage): Any? {
        val buildings = storage.json.optJSONArray("buildings") ?: return false
        val key = building.getKey()
        return (0 until buildings.length()).any { buildings.getJSONObject(it).optString("id") == key }
    }
}
