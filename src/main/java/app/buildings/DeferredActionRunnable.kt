/*
 * Runs one of three deferred actions chosen by mode, casting target, payload and tag to what that
 * mode needs. Mode 0 starts the ads SDK. Mode 1 matches an activity's loading dialog to the task
 * BuildingTaskManager is running for a session, then dispatches queued UI tasks. Other modes load
 * a preview image into a weakly held carousel view, only if that view still shows the same item.
 */
package app.buildings

import android.content.Context
import app.archive.AdsConfig
import com.facebook.drawee.backends.pipeline.Fresco
import app.worlds.ProgressDialogFragment2
import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.PreviewCarouselView
import com.talderex.buildingsformcpe.SortingActivity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class DeferredActionRunnable(private val mode: Int, private val target: Any?, private val payload: Any?, private val tag: Any?) : Runnable {

    override fun run() {
        when (mode) {
            0 -> AdsSingleton.initAdsSdk(target as Context, payload as AdsConfig, tag as AtomicBoolean)
            1 -> {
                val activity = target as SortingActivity
                val session = payload as String
                val tasks = tag as List<PendingUiAction>
                // Task state, session and operation are read together under the manager's lock
                val (key, sess, op) = synchronized(BuildingTaskManager.lock) {
                    // uiState is non-null only when this activity and session own the current
                    // operation and the manager reports the activity active.
                    val uiState = if (
                        BuildingTaskManager.activity === activity &&
                        BuildingTaskManager.validator.matches(session, BuildingTaskManager.ownerSession) &&
                        BuildingTaskManager.operationSession == session
                    ) {
                        if (BuildingTaskManager.isActive(activity)) {
                            TaskUiState(BuildingTaskManager.active, BuildingTaskManager.isDownload, BuildingTaskManager.adWaiting, BuildingTaskManager.progress)
                        } else null
                    } else null
                    // Session and operation are kept only for a running task, so a finished task
                    // passes nulls to the dialog policy.
                    val running = uiState?.isRunning == true
                    Triple(
                        uiState,
                        if (running) BuildingTaskManager.operationSession else null,
                        if (running) BuildingTaskManager.operation else null
                    )
                }
                val isAct = key?.isRunning == true

                val fm = activity.supportFragmentManager
                val existingDialog = fm.findFragmentByTag("loadingDialog") as? ProgressDialogFragment2

                // The policy compares the owner session and operation stored in the existing
                // dialog's arguments with the current ones.
                val decision = BuildingTaskManager.dialogPolicy.resolveOwnership(
                    existingDialog?.arguments?.getString("com.talderex.buildingsformcpe.BUILDING_TASK_DIALOG_OWNER_SESSION"),
                    existingDialog?.arguments?.getString("com.talderex.buildingsformcpe.BUILDING_TASK_DIALOG_OPERATION"),
                    sess,
                    op,
                    isAct
                )
                // A dismissed dialog counts as absent, so a running task below gets a new one.
                val validDialog = if (decision == DialogDecision.DISMISS) {
                    activity.dismissPending()
                    null
                } else existingDialog

                // With an existing dialog and any decision other than KEEP, the dialog is left as
                // it is.
                if (key != null && key.isRunning && (validDialog == null || decision == DialogDecision.KEEP)) {
                    // A new dialog stores the session and operation (empty when null) in its
                    // arguments, so a later run can match it.
                    val dialog = validDialog ?: BuildingTaskManager.newLoadingDialog(activity, key.isDownloading).also { newDialog ->
                        BuildingTaskManager.putArgs(newDialog, session, op.orEmpty())
                        activity.showDialog(newDialog, "loadingDialog")
                    }
                    dialog.setListener(app.dispatch7.DefaultValueSupplier(25) as () -> Unit)
                    dialog.setProgress(key.progress)
                    if (key.isWaitingForAd) dialog.waitForAd()
                }
                // Queued tasks are dispatched whatever happened to the dialog.
                BuildingTaskManager.dispatchTasks(tasks)
            }
            else -> {
                val weakImage = target as WeakReference<PreviewCarouselView>
                val message = payload as String
                val tagPayload = tag as String
                val imageView = weakImage.get()
                // The view may have been reused or collected; it loads only if its content key and
                // tag still match.
                val safeImageView = if (imageView?.contentKey == message && imageView.tag == tagPayload) imageView else null

                if (safeImageView != null) {
                    val builder = Fresco.newDraweeControllerBuilder()
                    // The tag string serves as both the image URI and the caller context.
                    builder.setUri(tagPayload)
                    builder.setCallerContext(tagPayload)
                    builder.setControllerListener(PreviewErrorCallback(safeImageView, message))
                    safeImageView.setController(builder.build())
                }
            }
        }
    }
}
