/*
 * Runs one background building task at a time (a download or an unpack) on a main-thread coroutine
 * scope, and hands its UI actions to the SortingActivity attached for the task's owner session.
 * start cancels the previous job, bumps the generation and publishes a new CatalogOwner under the
 * lock, then starts the lazily launched block. The block reports back through updateProgress,
 * markAdWait, enqueueFor and complete, and each of these is ignored once isCurrent no longer
 * matches that generation and session. UI actions are posted to the main Handler when the owner's
 * activity is attached and alive; otherwise they wait in pendingTasks until attach takes them or
 * start, cancel or complete clears them. Shared state changes only under lock, while callback
 * reports, job cancellation and task runs happen after it is released.
 */
package app.buildings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.worlds.ProgressDialogFragment2
import app.dispatch6.DispatchFunction
import app.dispatch7.CallbackFunction
import app.dispatch8.DispatchRunnable
import com.talderex.buildingsformcpe.SortingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.ArrayDeque

object BuildingTaskManager {
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main.plus(SupervisorJob()))
    /**
     * Guards every mutable field below; held only for bookkeeping, never while user code runs.
     */
    @JvmField val lock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val validator = UniqueNameTracker(1)
    val dialogPolicy = AppTelemetry()
    /**
     * UI actions waiting for a usable activity of their owner, in FIFO order; dispatchTasks pushes
     * unsent ones back at the front.
     */
    private val pendingTasks = ArrayDeque<PendingUiAction>()

    var activity: SortingActivity? = null
    var ownerSession: String? = null
    var loadJob: Job? = null
    var operationSession: String? = null
        private set
    var operation: String? = null
        private set
    /**
     * Incremented by each start and cancel, so any CatalogOwner or PendingUiAction stamped with an
     * older value is stale: if start gives 5 and cancel makes it 6, a late updateProgress from the
     * old block carries 5 and fails isCurrent.
     */
    private var generation = 0L
    var active = false
    var isDownload = false
        private set
    var adWaiting = false
        private set
    private var status = "idle"
    var progress = 0
        private set
    private var callback: ((CancellationInfo) -> Any?)? = null
    /**
     * Allows at most one cancellation report per started flow; start and complete reset it.
     */
    private var cancelSent = false

    @JvmStatic
    fun attach(activity: SortingActivity) {
        // If the validator rejects this owner, the activity is not recorded and an empty list is
        // posted.
        val owner = activity.targetUid
        val deferredActions = synchronized(lock) {
            if (!validator.isAvailable(owner)) {
                emptyList<PendingUiAction>()
            } else {
                this.activity = activity
                ownerSession = owner
                val deferredActions = mutableListOf<PendingUiAction>()
                // One pass over the queue drops tasks whose owner the validator rejects, takes out
                // this owner's tasks in queue order and leaves other owners' tasks in place.
                val iterator = pendingTasks.iterator()
                while (iterator.hasNext()) {
                    val task = iterator.next()
                    // Tasks whose owner is no longer valid are dropped
                    if (!validator.isAvailable(task.ownerSessionToken)) {
                        iterator.remove()
                        continue
                    }
                    if (task.ownerSessionToken == owner) {
                        deferredActions.add(task)
                        iterator.remove()
                    }
                }
                deferredActions
            }
        }
        // Posted rather than run inline, so the deferred actions run on a later main-loop turn,
        // outside the lock.
        mainHandler.post(DeferredActionRunnable(1, activity, owner, deferredActions))
    }

    /** A task cancelled while it waited for its ad (OfflineCancelHandler): its install flow ends there. */
    @JvmStatic
    fun onAdWaitCancelled(activity: SortingActivity, flowId: String) {
        DownloadStats.clearProgress(activity.applicationContext, flowId)
    }

    @JvmStatic
    fun detach(activity: SortingActivity) {
        synchronized(lock) {
            // Identity check, so a late detach from an older activity cannot clear a newer one
            // that already attached.
            if (this.activity === activity) {
                this.activity = null
                ownerSession = null
            }
        }
    }

    @JvmStatic
    fun cancel() {
        val cancellation: PendingCancellation?
        val job: Job?
        val owner: String?
        val operation: String?
        var completionTask: PendingUiAction?
        var activeCompletion: Boolean
        var activeOwnerSession: String? = null
        var activeOperation: String? = null
        synchronized(lock) {
            owner = operationSession
            operation = this.operation
            // Must come before callback is cleared below; it captures the current status and
            // progress, e.g. reason "user_cancel" with status "download" and progress 40.
            cancellation = createCancelResult("user_cancel")
            job = loadJob
            completionTask = null
            operationSession = null
            this.operation = null
            activeCompletion = false
            active = false
            // The bump makes every result the old block still posts stale.
            generation++
            pendingTasks.clear()
            adWaiting = false
            status = "cancelled"
            callback = null
            // The cancel notice is stamped with the new generation and added after the clear, so
            // it survives dispatch checks; it goes to the owner's activity now if that is attached
            // and alive, otherwise it waits in pendingTasks for attach.
            if (owner != null && operation != null && validator.isAvailable(owner)) {
                activeOwnerSession = owner
                activeOperation = operation
                val task = PendingUiAction(
                    generation,
                    owner
                ) { targetActivity ->
                    targetActivity.onBuildingTaskCancelled(activeOwnerSession, activeOperation)
                }
                completionTask = task
                if (validator.matches(owner, ownerSession) && isActive(activity)) {
                    activeCompletion = true
                } else {
                    pendingTasks.addLast(task)
                }
            }
        }
        // The report runs after the lock is released, so the callback runs without holding lock.
        cancellation?.let {
            val reporter = it.reporter
            if (reporter != null) {
                reporter(it.info)
            }
        }
        if (job != null) {
            job.cancel()
        }
        val jobRef = job
        if (jobRef != null) {
            jobRef.invokeOnCompletion(CallbackFunction(jobRef, 22) as (Throwable?) -> Unit)
        }
        if (activeCompletion) {
            val task = completionTask
            if (task != null) {
                postTasks(listOf(task))
            }
        }
    }

    @JvmStatic
    fun putArgs(fragment: ProgressDialogFragment2, owner: String, operation: String) {
        // Tags a loading dialog with its owner and operation so findDialog can match it later; an
        // added fragment or a blank value leaves the arguments untouched.
        if (fragment.isAdded) {
            return
        }
        if (owner.isBlank()) {
            return
        }
        if (operation.isBlank()) {
            return
        }
        val args = fragment.arguments ?: Bundle()
        args.putString("com.talderex.buildingsformcpe.BUILDING_TASK_DIALOG_OWNER_SESSION", owner)
        args.putString("com.talderex.buildingsformcpe.BUILDING_TASK_DIALOG_OPERATION", operation)
        fragment.arguments = args
    }

    @JvmStatic
    fun resumeDialog(activity: SortingActivity, owner: CatalogOwner) {
        reshowDialog(activity, owner.ownerSession, owner.operation)
    }

    /** A running task's loading dialog made again (DeferredActionRunnable mode 1): a download's shows its progress. */
    @JvmStatic
    fun newLoadingDialog(activity: SortingActivity, downloading: Boolean): ProgressDialogFragment2 =
        ProgressDialogFragment2().apply {
            arguments = Bundle().apply {
                putString("arg_title", activity.getString(com.talderex.buildingsformcpe.R.string.loading))
                putBoolean("arg_is_indeterminate", !downloading)
            }
        }

    @JvmStatic
    fun reshowDialog(activity: SortingActivity, owner: String, operation: String) {
        // The activity rebinds only when a tagged loading dialog matching this owner and operation
        // exists.
        if (findDialog(activity, owner, operation) != null) {
            activity.rebindLoadingDialog()
        }
    }

    @JvmStatic
    fun enqueueFor(owner: CatalogOwner, action: (SortingActivity) -> Unit) {
        var activeExecution = false
        val task: PendingUiAction
        synchronized(lock) {
            // Stale owners are dropped silently; the task carries the owner's generation, so it
            // turns stale at the next start or cancel.
            if (!isCurrent(owner)) {
                return
            }
            task = PendingUiAction(owner.generation, owner.ownerSession, action)
            if (validator.matches(owner.ownerSession, ownerSession) && isActive(activity)) {
                activeExecution = true
            } else {
                pendingTasks.addLast(task)
            }
        }
        if (activeExecution) {
            postTasks(listOf(task))
        }
    }

    @JvmStatic
    fun start(
        owner: String,
        operation: String,
        isDownload: Boolean,
        callback: ((CancellationInfo) -> Any?)?,
        block: suspend CoroutineScope.(CatalogOwner) -> Unit
    ) {
        var state: CatalogOwner? = null
        var initialJob: Job? = null
        // Started lazily so the new flow runs only after the state below is published
        val job = scope.launch(start = CoroutineStart.LAZY) {
            // Waits for the superseded job, cancelled below, to finish before the new block runs.
            initialJob?.join()
            // Non-null here: the job starts only at the end of start, after state is assigned, and
            // a rejected owner cancels it before it ever runs.
            this.block(state!!)
        }
        var previousCallback: PendingCancellation? = null
        synchronized(lock) {
            // A rejected owner changes nothing; the lazy job is cancelled without having run.
            if (!validator.isAvailable(owner)) {
                job.cancel()
                return
            } else {
                if (active) {
                    // A still-active earlier flow is reported once as superseded, using its
                    // callback before the new one replaces it.
                    previousCallback = createCancelResult("superseded_by_new_flow")
                }
                val currentJob = loadJob
                initialJob = currentJob
                if (currentJob != null) {
                    currentJob.cancel()
                }
                // E.g. generation 7 becomes 8; the new CatalogOwner carries 8, and everything
                // queued for 7 is discarded by the clear below.
                generation++
                state = CatalogOwner(owner, operation, generation)
                pendingTasks.clear()
                this.isDownload = isDownload
                adWaiting = false
                status = if (isDownload) "download" else "unpack"
                progress = 0
                this.callback = callback
                cancelSent = false
                active = true
                loadJob = job
                operationSession = owner
                this.operation = operation
            }
        }
        previousCallback?.let {
            val reporter = it.reporter
            if (reporter != null) {
                reporter(it.info)
            }
        }
        // Started only after the lock is released and state is published.
        job.start()
    }

    @JvmStatic
    fun enqueue(owner: String, action: (SortingActivity) -> Unit) {
        var activeExecution = false
        val task: PendingUiAction
        synchronized(lock) {
            if (!validator.isAvailable(owner)) {
                return
            }
            task = PendingUiAction(generation, owner, action)
            if (validator.matches(owner, ownerSession) && isActive(activity)) {
                activeExecution = true
            } else {
                pendingTasks.addLast(task)
            }
        }
        if (activeExecution) {
            postTasks(listOf(task))
        }
    }

    @JvmStatic
    fun isCurrentSafe(owner: CatalogOwner): Boolean {
        return synchronized(lock) {
            isCurrent(owner)
        }
    }

    @JvmStatic
    fun updateProgress(owner: CatalogOwner, progress: Int) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        val boundedProgress = progress.coerceIn(0, 100)
        var emitUi = false
        synchronized(lock) {
            if (isCurrent(owner)) {
                this.progress = boundedProgress
                emitUi = true
            }
        }
        if (!emitUi) {
            return
        }
        val action = DispatchFunction(owner, boundedProgress, 3)
        mainHandler.post(DispatchRunnable(12, action, owner))
    }

    @JvmStatic
    fun markAdWait(owner: CatalogOwner) {
        var emitUi = false
        synchronized(lock) {
            if (!isCurrent(owner)) {
                return
            }
            // "ad_wait" is the status a later cancel would report.
            adWaiting = true
            status = "ad_wait"
            emitUi = true
        }
        if (!emitUi) {
            return
        }
        val action = LoadCallback(owner, 2)
        mainHandler.post(DispatchRunnable(12, action, owner))
    }

    @JvmStatic
    fun complete(owner: CatalogOwner, action: (SortingActivity) -> Unit) {
        var activeExecution = false
        val task: PendingUiAction
        synchronized(lock) {
            if (!isCurrent(owner)) {
                return
            }
            // Resets the flow like cancel but keeps the generation, so the completion task queued
            // below stays valid; isCurrent turns false, later progress calls are ignored, and with
            // callback cleared a later cancel reports nothing.
            loadJob = null
            operationSession = null
            this.operation = null
            active = false
            pendingTasks.clear()
            adWaiting = false
            status = "completed"
            callback = null
            cancelSent = false
            task = PendingUiAction(owner.generation, owner.ownerSession, action)
            if (validator.matches(owner.ownerSession, ownerSession) && isActive(activity)) {
                activeExecution = true
            } else {
                pendingTasks.addLast(task)
            }
        }
        if (activeExecution) {
            postTasks(listOf(task))
        }
    }

    /** Ends [owner]'s flow as [complete] does, with an action whose value is not used (the offline save's end). */
    @JvmStatic
    fun finish(owner: CatalogOwner, action: (SortingActivity) -> Any?) = complete(owner) { action(it) }

    /** [owner]'s building is kept (a new offline save): a cancel from now on reports the status "saved". */
    @JvmStatic
    fun markSaved(owner: CatalogOwner) {
        synchronized(lock) { if (isCurrent(owner)) status = "saved" }
    }

    @JvmStatic
    fun isActive(activity: SortingActivity?): Boolean {
        // True only for an existing activity that is neither finishing nor destroyed.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    private fun postTasks(tasks: List<PendingUiAction>) {
        // Empty lists are not posted.
        if (tasks.isEmpty()) {
            return
        }
        mainHandler.post(ListRunner(tasks, 0))
    }

    @JvmStatic
    fun dispatchTasks(tasks: List<PendingUiAction>) {
        // Runs tasks in order on the calling thread, rechecking each under the lock: stale or
        // rejected tasks are skipped, and when no usable activity exists the current and remaining
        // tasks go back to the queue and dispatch stops.
        var index = 0
        while (index < tasks.size) {
            val task = tasks[index]
            var target: SortingActivity? = null
            var currentTask = false
            var reusableTask = false
            synchronized(lock) {
                currentTask = task.generation == generation
                reusableTask = validator.isAvailable(task.ownerSessionToken)
                if (currentTask && reusableTask) {
                    val current = activity
                    if (current != null && validator.matches(task.ownerSessionToken, ownerSession) && isActive(current)) {
                        target = current
                    }
                    if (target == null) {
                        // No usable activity: requeue the remaining tasks in their original order
                        var i = tasks.lastIndex
                        while (i >= index) {
                            val next = tasks[i]
                            if (next.generation == generation && validator.isAvailable(next.ownerSessionToken)) {
                                pendingTasks.addFirst(next)
                            }
                            i--
                        }
                    }
                }
            }
            val currentActivity = target
            if (currentActivity == null) {
                if (!currentTask) {
                    index++
                    continue
                }
                if (!reusableTask) {
                    index++
                    continue
                }
                // Current task but no usable activity; the rest were already requeued above.
                return
            }
            // Runs outside the lock.
            task.action(currentActivity)
            index++
        }
    }

    private fun createCancelResult(reason: String): PendingCancellation? {
        // Called under the lock; returns null when a report was already made or no callback is
        // registered.
        if (cancelSent) {
            return null
        }
        val currentCallback = callback ?: return null
        cancelSent = true
        return PendingCancellation(
            currentCallback,
            CancellationInfo(
                reason,
                status,
                progress
            )
        )
    }

    @JvmStatic
    fun isCurrent(owner: CatalogOwner): Boolean {
        val ownerSessionToken = owner.ownerSession
        // True only for the active flow whose generation and session both match and whose session
        // the validator still accepts; it reads shared state without locking, which isCurrentSafe
        // adds.
        return active && owner.generation == generation && ownerSessionToken == operationSession &&
            validator.isAvailable(ownerSessionToken)
    }

    @JvmStatic
    fun findDialog(
        activity: SortingActivity,
        owner: String,
        operation: String
    ): ProgressDialogFragment2? {
        val fragment = activity.supportFragmentManager.findFragmentByTag("loadingDialog") as? ProgressDialogFragment2
        if (fragment == null) {
            return null
        }
        val dialogOwner = fragment.arguments?.getString("com.talderex.buildingsformcpe.BUILDING_TASK_DIALOG_OWNER_SESSION")
        val dialogOperation = fragment.arguments?.getString("com.talderex.buildingsformcpe.BUILDING_TASK_DIALOG_OPERATION")
        // A match is decided by AppTelemetry.resolvePattern returning KEEP for the stored and
        // requested owner and operation.
        return if (AppTelemetry.resolvePattern(dialogOwner, dialogOperation, owner, operation, true) == NotificationPattern.KEEP) {
            fragment
        } else {
            null
        }
    }
}
