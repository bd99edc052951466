package app.common

import app.buildings.RetryOnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** Runs one attempt of a retried task: its result or final failure goes to the completion source, a failure that the check accepts is scheduled again by the listener. */
object TaskRetrier {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun retry(
        attempt: Int,
        completion: TaskCompletionSource<*>,
        action: () -> Any?,
        fallback: () -> Any?,
        callback: (Any?) -> Any?,
        handler: (Any?, Any?) -> Any?,
    ): Task<*> {
        val task = action() as Task<Any?>
        return task.addOnCompleteListener(RetryOnCompleteListener(attempt, completion, action, fallback, callback, handler))
    }
}
