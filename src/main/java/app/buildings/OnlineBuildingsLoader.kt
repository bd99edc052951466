/*
 * When the home session is active, passes recent buildings whose source is "online", plus the set
 * of their keys, to HomeRotationLoader inside a coroutineScope. Otherwise it returns an empty
 * list.
 */
package app.buildings

import android.content.Context
import kotlinx.coroutines.coroutineScope

internal class OnlineBuildingsLoader(
    private val context: Context,
    private val session: RecommendationSettings,
    private val repository: HomeRotationSnapshot
) {
    suspend fun load() = if (!session.isHomeActive) emptyList() else {
        val onlineEntries = AppTelemetry.loadRecentBuildings(context)
            .filter { it.optString("source") == "online" }
        val entityIds = onlineEntries.map { it.optString("key") }.toSet()
        coroutineScope {
            HomeRotationLoader(context, ArrayList(onlineEntries), repository, entityIds, session).load(this)
        }
    }
}
