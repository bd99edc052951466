package com.ysocorp.ysonetwork

import android.app.Activity
import com.ysocorp.ysonetwork.enums.YNEnumPlacementType

/** Stand-in for the YSO Network SDK's manager (not served; no ad network starts): the placements it was asked to load. */
class YNManager {
    /** A load request. */
    class YNRequest

    @JvmField val loads = ArrayList<String>()

    companion object {
        @JvmStatic fun c(manager: YNManager, request: YNRequest, activity: Activity, type: YNEnumPlacementType, placement: String) {
            manager.loads.add(placement)
        }
    }
}
