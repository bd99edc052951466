package app.buildings

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException

/** A task's end handed to [onComplete] as a result (kind 0: its value is not used; a cancelled task fails). */
class TaskCompletionListener(private val onComplete: (Result<Unit>) -> Unit, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        onComplete(if (task.isSuccessful) Result.success(Unit) else Result.failure(task.exception ?: CancellationException()))
    }
}
