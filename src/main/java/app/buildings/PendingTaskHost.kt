package app.buildings

/** A screen with one queued retry, which DispatchRunnable kind 3 runs. */
interface PendingTaskHost {
    fun runPendingTask()
}
