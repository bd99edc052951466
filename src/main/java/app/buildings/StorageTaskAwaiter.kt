/*
 * Calls task.b() and suspends with kotlinx await until that Task completes, returning its result
 * or throwing its failure.
 */
package app.buildings

import com.google.firebase.storage.h_2
import kotlinx.coroutines.tasks.await

internal class StorageTaskAwaiter(val task: h_2, val unused: Int) {
    suspend fun await(): Any {
        val task = task.b()
        return task.await()
    }
}
