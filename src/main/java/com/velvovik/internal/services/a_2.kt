package com.velvovik.internal.services

import app.buildings.BuildingFlowLauncher
import com.talderex.buildingsformcpe.SortingActivity

/**
 * A merged step under its shrunk name. Kind 1 (the catalog's flow launch, queued by BuildingFlowLauncher):
 * the request runs on the host activity only when it is the activity class that asked and no newer flow
 * has started since.
 */
class a_2(
    private val generation: Long,
    private val hostClass: Class<*>,
    private val request: (Any?) -> Any?,
    private val kind: Int,
) : (SortingActivity) -> Unit {
    override fun invoke(activity: SortingActivity) {
        when (kind) {
            1 -> if (activity.javaClass == hostClass && BuildingFlowLauncher.nextFlowGeneration.get() == generation) {
                request(activity)
            }
            else -> error("a_2: no kind $kind")
        }
    }
}
