package com.talderex.isometricviewer

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.Lifecycle
import app.archive.ToastHelper
import app.jaldevo.WorldScanner
import app.worlds.WorldEntry
import app.worlds.BackupProgressDialogFragment
import app.worlds.BackupStatus
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.WorldLoadResult
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * The world backups: the worlds screen over the backups folder (each backup a world folder or its .zip), and the
 * restore of a backup, whose state outlives the screen that started it: the progress shows on that screen, and the
 * result once it is in front again (WorldsManagerActivity.onResume). Also the backup notice of the older viewer.
 */
open class BackupsListActivity : WorldsManagerActivity() {
    @JvmField
    var restoreDialogShown = false

    @JvmField
    var restoreAborted = false

    @JvmField
    var dialogHandled = false

    @JvmField
    var backupsDir: File? = null

    /** The one restore at a time: whether it runs, the screen class that started it and its result. */
    class RestoreState {
        @JvmField
        var active = false

        @JvmField
        var activityName: Any? = null

        @JvmField
        var status: BackupStatus? = null
    }

    override fun startWorldScan() {
        backupsDir = getBackupsDir(this)
        refreshWorldList()
    }

    override fun showWorlds() = refreshWorldList()

    override fun onScanFinished() = refreshWorldList()

    override fun refreshWorldList() {
        val names = backupsDir?.listFiles()?.map { it.name.removeSuffix(".zip") }?.distinct()?.sorted().orEmpty()
        if (names.isEmpty()) {
            showNoWorldsLayout()
            return
        }
        setContentView(R.layout.worlds_list_activity)
        findViewById<ListView>(R.id.worldList)?.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
    }

    override fun showMessage(level: String, message: String) = ToastHelper.setCustomKey(level, message)

    override fun logEvent(event: String) = ToastHelper.logEvent(event)

    override fun reportError(error: Exception) = ToastHelper.recordException(error)

    override fun logEvent(bundle: Bundle, event: String) = ToastHelper.logEvent(bundle, event)

    override fun logEventWithBundle(bundle: Bundle?, event: String) = ToastHelper.logEvent(bundle, event)

    override fun recordException(error: Throwable) = ToastHelper.recordException(error)

    /** A step of the restore (DialogActionListener kind 7). */
    fun trackEvent(event: String) = logEvent(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startWorldScan()
    }

    // internals: the backups load that CallbackRunnable kind 17 runs off the UI thread, and CallbackRunnable2 kind 20 shows
    /** Raised by each load; the answer of an older load is dropped. */
    @JvmField
    val loadGeneration = AtomicInteger()

    /** The granted document tree the backups are read from on API 30 and above, when there is one. */
    @JvmField
    var storageRoot: Uri? = null

    val listView: ListView get() = findViewById(R.id.worldList)

    val storagePath: String? get() = backupsDir?.path

    fun prepareLoad() {
        backupsDir = getBackupsDir(this)
        storageRoot = null
    }

    fun resolveUri(path: String): Uri? = findPersistedTreeUri(path)

    fun openRoot(uri: Uri): Uri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))

    fun collectBackups(): ArrayList<*> = storageRoot?.let { WorldScanner.scanDocumentTree(this, it) }
        ?: WorldScanner.scanWorldDirectory(backupsDir, WorldEntry.Source.LOCAL.ordinal, WorldLoadResult())

    fun showError(error: Exception) {
        reportError(error)
        ToastHelper.show(this, getString(R.string.error))
    }

    companion object {
        @JvmField
        val restoreState = RestoreState()

        @JvmField
        var activeActivity: WeakReference<WorldsManagerActivity>? = null

        @JvmStatic
        fun getBackupsDir(context: Context) = File(context.filesDir, "backups")

        @JvmStatic
        fun getDefaultBackupsDir(context: Context) = getBackupsDir(context)

        @JvmStatic
        fun backupDirectory(context: Context) = getBackupsDir(context)

        @JvmStatic
        fun getBackupsFolder(context: Context) = getBackupsDir(context)

        @JvmStatic
        fun backupsDir(context: Context) = getBackupsDir(context)

        /** Tells the user that the world is backed up before it is changed. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, mode: ChunkMath.EditMode) {
            fragmentManager.beginTransaction().add(BackupNotice(), "backupNotice").commitAllowingStateLoss()
        }

        @JvmStatic
        fun open(activity: Activity) = activity.startActivity(Intent(activity, BackupsListActivity::class.java))

        /** No second restore starts while one runs. */
        @JvmStatic
        fun ensureCanRestore(activity: Activity): Boolean = synchronized(restoreState) { !restoreState.active }

        @JvmStatic
        fun onRestoreStarted(activity: WorldsManagerActivity) {
            synchronized(restoreState) {
                restoreState.active = true
                restoreState.activityName = activity.javaClass.name
                restoreState.status = null
            }
            activeActivity = WeakReference(activity)
            showRestoreProgress(activity)
        }

        @JvmStatic
        fun showRestoreProgress(activity: WorldsManagerActivity) {
            if (activity is BackupsListActivity) activity.restoreDialogShown = true
            BackupProgressDialogFragment().show(activity.supportFragmentManager, "dialog")
        }

        /** The restore ended: its screen shows the result now if it is in front, else when it comes back. */
        @JvmStatic
        fun postRestoreResult(status: BackupStatus) {
            synchronized(restoreState) {
                restoreState.active = false
                restoreState.status = status
            }
            Handler(Looper.getMainLooper()).post {
                val activity = activeActivity?.get()
                if (activity != null && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    finishRestore(activity)
                }
            }
        }

        /** A backup task ended: the backups screen lists what is there now. */
        @JvmStatic
        fun onBackupTaskFinished(activity: Activity) {
            (activity as? BackupsListActivity)?.refreshWorldList()
        }

        @JvmStatic
        fun postRestoreError(messageRes: Int) = postRestoreResult(BackupStatus.fromMessage(messageRes))

        @JvmStatic
        fun onRestoreSucceeded() = postRestoreResult(BackupStatus.SUCCESS)

        @JvmStatic
        fun showRestoreError(messageRes: Int) = postRestoreError(messageRes)

        @JvmStatic
        fun finishRestore(activity: WorldsManagerActivity) {
            val status = synchronized(restoreState) {
                if (restoreState.active) return
                val status = restoreState.status
                restoreState.activityName = null
                restoreState.status = null
                status
            }
            activeActivity = null
            (activity.supportFragmentManager.findFragmentByTag("dialog") as? BackupProgressDialogFragment)
                ?.dismissAllowingStateLoss()
            if (status == null) return
            if (status.messageRes != 0) ToastHelper.showToast(activity, activity.getString(status.messageRes))
            if (status.success) activity.startWorldScan()
        }
    }

    class BackupNotice : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(activity)
                .setMessage(R.string.gdx_backup_made)
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }
}
