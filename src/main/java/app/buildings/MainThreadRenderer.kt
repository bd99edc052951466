/*
 * Applies a like state to the catalog adapter on the main thread. It runs immediately when already
 * on the main thread and is otherwise posted to the adapter's main handler.
 */
package app.buildings

import android.os.Looper

internal class MainThreadRenderer(
    private val host: BuildingCatalogAdapter
) : (String, LikeState, Boolean) -> Unit {
    override fun invoke(buildingId: String, state: LikeState, animate: Boolean) {
        val applyState: () -> Unit = {
            host.applyLikeState(buildingId, state, animate)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyState()
        } else {
            host.mainHandler.post(applyState)
        }
    }
}
