package common

import app.worlds.ShizukuWorldScanTask
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsManagerActivity
import model.ScanState

/**
 * The worlds screens' callbacks under their shrunk name. Kind 19 carries the list ([activity]) and the world
 * ([entry]) a copy into the app's storage was made for (MultiTaskRunnable kind 17 reads them); kind 20 takes the
 * outcome of asking for Shizuku access: 1 granted (the worlds are scanned through Shizuku), 2 refused, 3 Shizuku not running, 4 too old, 5 failed.
 */
class MenuCallback(private val kind: Int, @JvmField val activity: Any, @JvmField val entry: Any?) :
    android.widget.PopupMenu.OnDismissListener, com.talderex.buildingsformcpe.RewardedResultListener {
    // catalog: kinds 12, 13 and 15 forget a catalog screen's popup menu ([entry]) once it closes (the home feed's
    // sort menu, a category's sort menu, My buildings' online/offline menu); kind 14 ends the rewarded offer of the
    // dialog after placing ([entry] is its button).
    override fun onDismiss(menu: android.widget.PopupMenu) {
        when (kind) {
            12 -> (activity as app.buildings.BuildingsCatalogFragment).let { if (it.pendingTask === entry) it.pendingTask = null }
            13 -> (activity as app.buildings.CategoryBuildingsFragment).let { if (it.pendingTask === entry) it.pendingTask = null }
            15 -> (activity as app.buildings.MyBuildingsFragment).let { if (it.pendingJob === entry) it.pendingJob = null }
        }
    }

    override fun onRewardedFinished(rewardEarned: Boolean) {
        val button = entry as android.widget.Button
        if (kind != 14 || !(activity as app.buildings.RecommendationsFragment).isAdded) return
        if (rewardEarned) {
            button.visibility = android.view.View.GONE
        } else {
            button.isEnabled = true
            button.text = com.talderex.buildingsformcpe.AdsSingleton.getRewardedOfferText(button.context)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun onOutcome(outcome: Int) {
        if (kind != 20) return
        val host = activity as WorldsManagerActivity
        host.runOnUiThread {
            if (host.isFinishing || host.isDestroyed) return@runOnUiThread
            host.logEvent("shizuku_access_outcome_$outcome")
            when (outcome) {
                1 -> {
                    host.getSharedPreferences("shizukuWorldAccess", 0).edit().putBoolean("enabled", true).apply()
                    val generation = host.scanGeneration.incrementAndGet()
                    val state = ScanState(0)
                    state.items = ArrayList(host.worldScanState?.items ?: ArrayList())
                    host.worldScanState = state
                    host.showLoadingDialog()
                    val scan = ShizukuWorldScanTask(host, generation, state, true, true, entry as ArrayList<Any?>)
                    host.scanTask = app.archive.ToastHelper.submit(Runnable { scan.scanWorlds() })
                }
                3 -> host.showShizukuOnboarding("not_running", true)
                else -> app.archive.ToastHelper.create(1, host, host.getString(R.string.shizuku_access_failed)).show()
            }
        }
    }
}
