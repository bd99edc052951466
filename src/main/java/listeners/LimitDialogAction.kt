package listeners

import com.talderex.isometricviewer.WorldsManagerActivity
import com.talderex.isometricviewer.addon.AddonExportLimitFailure

/**
 * Runs when the user turns on the compatible-buildings filter from the add-on limit dialog
 * (kind 6: the worlds screen): the choice is logged with the limit that was exceeded.
 */
class LimitDialogAction(
    private val kind: Int,
    private val activity: WorldsManagerActivity,
    private val limit: AddonExportLimitFailure,
) : Runnable {
    override fun run() {
        val bundle = activity.buildExportBundle()
        bundle.putString("limit_type", limit.type.key)
        activity.logEventWithBundle(bundle, "building_addon_compatible_filter_enabled")
    }
}
