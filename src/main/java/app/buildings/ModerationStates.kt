package app.buildings

import android.os.Handler
import android.os.Looper
import com.talderex.buildingsformcpe.BuildingOnline

// The liked list's page (LikedBuildingsCallback): the cards that may show, and their moderation states applied once
// the list holds them.

/** The buildings of this list that may show: with [compatibleOnly], only those whose structure the add-on export takes. */
fun List<BuildingOnline>.filterDisplayable(compatibleOnly: Boolean): List<BuildingOnline> =
    CatalogHelper.filterDisplayable(this, compatibleOnly)

/** Work that runs once the adapter has taken the items added before it: queued on the main thread. */
object AdapterActionQueue {
    private val handler = Handler(Looper.getMainLooper())

    fun enqueue(action: () -> Unit) {
        handler.post(action)
    }
}

val BuildingCatalogAdapter.actionQueue: AdapterActionQueue get() = AdapterActionQueue

/** Marks the listed buildings as waiting for moderation or not, by key ([states]), and redraws them. */
fun BuildingCatalogAdapter.applyModerationStates(states: Map<String, Boolean>) {
    for (building in items) {
        if (building == null) continue
        states[BuildingCatalogAdapter.resolveKey(building)]?.let { building.setPendingModeration(it) }
    }
    notifyDataSetChanged()
}
