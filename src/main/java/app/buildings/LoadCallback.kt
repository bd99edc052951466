package app.buildings

import com.talderex.buildingsformcpe.SortingActivity
import java.util.function.LongConsumer

/**
 * What a building flow does on its screen (BuildingTaskManager hands it the SortingActivity): kind
 * 2 turns the flow's loading dialog into the wait for the ad, kind 6 takes the unpack progress,
 * every other kind (a finished, failed or cancelled flow) closes the dialog.
 */
class LoadCallback(private val owner: CatalogOwner, private val kind: Int) : (SortingActivity) -> Unit, LongConsumer {

    override fun invoke(activity: SortingActivity) {
        val dialog = BuildingTaskManager.findDialog(activity, owner.ownerSession, owner.operation) ?: return
        when (kind) {
            2 -> dialog.waitForAd()
            else -> if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        }
    }

    override fun accept(progress: Long) {
        BuildingTaskManager.updateProgress(owner, progress.toInt())
    }
}
