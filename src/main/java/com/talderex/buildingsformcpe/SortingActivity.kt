package com.talderex.buildingsformcpe

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import java.util.UUID

/**
 * Base of the screens that open buildings from the catalog (the main screen, similar buildings):
 * the building task of the catalog (BuildingTaskManager) belongs to one such screen by its session
 * id, kept across recreation, and shows its progress dialog there.
 */
open class SortingActivity : AppCompatActivity() {
    /** This screen's session id (the owner of its building tasks). */
    lateinit var targetUid: String

    val taskTag: String
        get() = targetUid

    val ownerId: String
        get() = targetUid

    override fun onCreate(savedInstanceState: Bundle?) {
        targetUid = savedInstanceState?.getString("sorting_owner") ?: UUID.randomUUID().toString()
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("sorting_owner", targetUid)
    }

    /** Shows a dialog unless the state is already saved (it would be lost). */
    fun showDialog(dialog: DialogFragment, tag: String) {
        if (!supportFragmentManager.isStateSaved) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    /** Dialogs (by tag) to dismiss once the state is no longer saved: done when the screen resumes. */
    @JvmField val pendingDismissTags = ArrayList<String>()

    /** Dialogs asked for while the state was saved: shown when the screen resumes. */
    @JvmField val pendingDialogs = ArrayList<app.buildings.DialogToShow>()

    /** The install's end whose post-install ad this screen waits for (SortingLaunchCallback): only its callback goes on. */
    @JvmField var awaitedIntent: android.content.Intent? = null

    /** The awaited intent's ad is over (SortingActivityTask kind 0). */
    @JvmField var intentReady = false

    /** A game launch is on its way (the launch intent is being resolved): cleared when it starts or fails. */
    @JvmField var launchPending = false

    /** One step of a flow of this screen, e.g. ("launch_game", "started", package), as an analytics event. */
    fun trackEvent(event: String, status: String, packageName: String?) {
        val params = Bundle()
        params.putString("status", status)
        if (packageName != null) params.putString("package", packageName)
        AppSingleton.logAnalyticsEvent(params, event)
    }

    fun isInstanceStateSaved() = supportFragmentManager.isStateSaved

    /** Fragment transactions can be committed now (the state is not saved). */
    fun isSafeToCommit() = !supportFragmentManager.isStateSaved

    /** The user has a time without ads (bought or earned): no banner, no rewarded offer. */
    fun isAdFree() = AdsSingleton.isAdFree(this)

    /** ads: the banner of this screen was started (StartupTask's last kind). */
    @JvmField var bannerShown = false

    /** The viewer started for a result from here (LaunchBuildingAction, BannerStandardDispatcher): its request code, install flow, workspace, extra and file. */
    @JvmField var pendingRequestCode = 0
    @JvmField var pendingInstallFlowId: String? = null
    @JvmField var pendingWorkspacePath: String? = null
    @JvmField var pendingExtra: String? = null
    @JvmField var pendingFilePath: String? = null

    /** The order this screen's buildings are listed in (null: the catalog's own), which its analytics events carry. */
    @JvmField var sortState: app.buildings.SortMode? = null

    /** The catalog category of each building opened here, by its key. */
    @JvmField val buildingCategories = HashMap<String, String>()

    /** social: the id of the category whose page shows (empty on the other pages); an offline building's delete reloads it. */
    @JvmField var selectedCategory = ""

    /** Actions asked for while the screen could not run them (ActivityResumeTask): run when it resumes, in order. */
    @JvmField val pendingActions = java.util.ArrayDeque<Runnable>()

    /** The main thread's handler of this screen. */
    @JvmField val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /** The post-install ad for the awaited install's end is over (SortingActivityTask kind 0): its result dialog follows. */
    fun proceed() {
        if (awaitedIntent == null || !intentReady || isFinishing || isDestroyed) return
        awaitedIntent = null
        intentReady = false
        donePending = true
        schedulePostInstall()
    }

    /** The install's end goes on (ActivityDeferredAction kind 0), once each time the screen may be free for it. */
    fun schedulePostInstall() {
        if (!installDone || postInstallScheduled) return
        postInstallScheduled = true
        handler.post(app.buildings.ActivityDeferredAction(this, 0))
    }

    /** The building task's loading dialog goes now, or once the state is no longer saved. */
    fun dismissPending() {
        val dialog = supportFragmentManager.findFragmentByTag("loadingDialog") as? DialogFragment ?: return
        if (supportFragmentManager.isStateSaved) pendingDismissTags.add("loadingDialog") else dialog.dismissAllowingStateLoss()
        // the building task is over: an install's end waiting for it goes on
        schedulePostInstall()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        for (tag in pendingDismissTags) {
            (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
        }
        pendingDismissTags.clear()
        while (pendingActions.isNotEmpty()) pendingActions.removeFirst().run()
        val dialogs = ArrayList(pendingDialogs)
        pendingDialogs.clear()
        for (pending in dialogs) showDialog(pending.dialogFragment, pending.tag)
    }

    /** The building task (BuildingTaskManager) was cancelled: its loading dialog closes. */
    fun onBuildingTaskCancelled(owner: String?, operation: String?) {
        if (owner == null || operation == null) return
        val dialog = app.buildings.BuildingTaskManager.findDialog(this, owner, operation) ?: return
        if (dialog.isAdded) dialog.dismissAllowingStateLoss()
    }

    /**
     * The building flow's loading dialog at the flow's end (BuildingTaskManager.resumeDialog and reshowDialog: the
     * viewer's launch, an archive refused or missing): it goes.
     */
    fun rebindLoadingDialog() = dismissPending()

    // add-on: an add-on exported by the viewer or the worlds screen comes back in the result ("addonExportReady"):
    // the import dialog (AddonImportDialogFragment), once it closes the export's interstitial and its end
    // (ActivityDeferredAction kinds 1 and 2), then the hand-off to the game (AddonOpenTask kind 0); the return
    // from the game is reported when the screen resumes.
    @JvmField var addonOutputPath: String? = null
    @JvmField var addonOpenSource: String? = null
    @JvmField var addonExtras: Bundle? = null
    @JvmField var addonOpenScheduled = false
    @JvmField var addonPackage: String? = null
    @JvmField var exportExtras: Bundle? = null
    @JvmField var exportScheduled = false
    @JvmField var exportAdShown = false
    @JvmField var exportCancelled = false

    /** The import dialog's action was started (SortDialogClickListener): a second click does nothing. */
    @JvmField var actionStarted = false

    /** The placing's end (ActivityDeferredAction kind 0): its interstitial, then the result dialog. */
    @JvmField var postInstallScheduled = false
    @JvmField var installDone = false
    @JvmField var installAdShown = false
    @JvmField var donePending = false

    /** A building task or a launch is on its way. */
    fun hasPendingWork() = launchPending || supportFragmentManager.findFragmentByTag("loadingDialog") != null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the install's end (the worlds screen hands on the engine's placing result): this result is the screen's
        // intent now, whose post-install ad the screen awaits; ActivityDeferredAction kind 0 runs once it is resumed
        if (requestCode == 8842 && resultCode == RESULT_OK && data?.getBooleanExtra("addonExportReady", false) != true) {
            intent = data ?: Intent()
            awaitedIntent = intent
            installDone = true
        }
        if (resultCode != RESULT_OK || data == null || !data.getBooleanExtra("addonExportReady", false)) return
        val extras = Bundle()
        (data.getStringExtra("installFlowId") ?: pendingInstallFlowId)?.let { extras.putString("install_flow_id", it) }
        data.getStringExtra("buildingKey")?.let { extras.putString("building_key", it.take(80)) }
        data.getStringExtra("buildingFlow")?.let { extras.putString("building_flow", it) }
        data.getStringExtra("installEntryPoint")?.let { extras.putString("entry_point", it) }
        addonOutputPath = data.getStringExtra("addonExportPath")
        addonExtras = extras
        addonOpenSource = if (requestCode == 223) "building_viewer" else "find_worlds"
        val dialog = app.buildings.AddonImportDialogFragment()
        dialog.arguments = Bundle().apply { putString("displayName", data.getStringExtra("addonExportDisplayName")) }
        if (isInstanceStateSaved()) pendingDialogs.add(app.buildings.DialogToShow(dialog, "addonImportDialog")) else showDialog(dialog, "addonImportDialog")
    }

    /** The import dialog was left for the game: the export's interstitial, then the hand-off. */
    fun onAddonImportDialogClosed() {
        addonPackage = addonOutputPath ?: return
        exportExtras = Bundle(addonExtras ?: Bundle())
        exportAdShown = false
        exportScheduled = true
        handler.post(app.buildings.ActivityDeferredAction(this, 1))
    }

    /** After the export's interstitial (SwitchDispatcher kind 5): the add-on goes to the game. */
    fun finishAddonExport() {
        addonOutputPath = addonPackage ?: return
        addonPackage = null
        if (!addonOpenScheduled) {
            addonOpenScheduled = true
            handler.post(app.buildings.AddonOpenTask(this, 0))
        }
    }

    fun findAddonOutput(path: String?): java.io.File? = path?.let { java.io.File(it) }?.takeIf { it.isFile }

    /** The hand-off's source and flow fields on one of its analytics events. */
    fun putAddonParams(bundle: Bundle, source: String) {
        addonExtras?.let { bundle.putAll(it) }
        bundle.putString("source", source)
    }

    /** The install flow's last step: how it ended, where and why. */
    fun logInstallFlowStep(status: String, stage: String, reason: String, extras: Bundle?) {
        val bundle = app.buildings.AnalyticsBundles.baseBundle(this)
        extras?.let { bundle.putAll(it) }
        bundle.putString("status", status)
        bundle.putString("stage", stage)
        bundle.putString("reason", reason)
        AppSingleton.telemetry.logAnalyticsEvent(bundle, "install_flow_terminal")
    }

    fun finishAddonOpen() {
        addonOutputPath = null
        addonExtras = null
        addonOpenSource = null
    }

    override fun onPause() {
        super.onPause()
        val handoff = applicationContext.getSharedPreferences("addon_import_handoff", MODE_PRIVATE)
        if (handoff.getLong("started_at", 0L) > 0L) handoff.edit().putBoolean("host_paused", true).apply()
    }

    override fun onResume() {
        super.onResume()
        if (addonPackage != null && !exportScheduled && !exportAdShown) {
            exportScheduled = true
            handler.post(app.buildings.ActivityDeferredAction(this, 1))
        }
        handler.post(app.buildings.ActivityDeferredAction(this, 3))
        schedulePostInstall()
    }

    companion object {
        /** Adds the screen's sort to an analytics bundle as "sort_mode" (the catalog API's name); nothing when unsorted. */
        @JvmStatic
        fun appendSortState(state: app.buildings.SortMode?, bundle: android.os.Bundle) {
            if (state != null) bundle.putString("sort_mode", state.apiValue)
        }

        @JvmField
        val classInitMarker = 0

        /** The launch's flow fields on the ad shown before it. */
        @JvmStatic
        fun addLaunchExtras(intent: Intent?, bundle: Bundle) {
            intent?.getStringExtra("installFlowId")?.let { bundle.putString("install_flow_id", it) }
            intent?.getStringExtra("buildingKey")?.let { bundle.putString("building_key", it.take(80)) }
        }

        /** Read by the dialog task (TaskRunnable kind 8); no request is made under it. */
        const val REQUEST_ID = 0
    }
}
