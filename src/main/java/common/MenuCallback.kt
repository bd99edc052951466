package common

import app.worlds.ShizukuWorldScanTask
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsManagerActivity
import model.ScanState

/**
 * The worlds screens' callbacks under their shrunk name. Kind 19 carries the list ([activity]) and the world
 * ([entry]) a copy into the app's storage was made for; kind 20 takes the outcome of asking for Shizuku access:
 * 1 granted (the worlds are scanned through Shizuku), 2 refused, 3 Shizuku not running, 4 too old, 5 failed.
 */
class MenuCallback(private val kind: Int, @JvmField val activity: Any, @JvmField val entry: Any?) {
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
                    state.items = ArrayList<Any>(host.worldScanState?.items ?: ArrayList<Any>())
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
