package app.buildings

import app.worlds.CommonUtils
import com.google.firebase.storage.h_2

internal class StorageTaskAwaiter(val task: h_2, val unused: Int) {
    /**
     * Suspends until the task completes. The result comes back untyped, so callers cast it.
     */
    suspend fun await(): Any {
        val task = task.b()
        return CommonUtils.awaitTask(task)
    }
}
