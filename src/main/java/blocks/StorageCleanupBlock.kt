package blocks

import app.buildings.StorageTaskAwaiter
import com.google.firebase.storage.h_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The upload cleanup's step (app/task2's cleanupUploadsTask; kind 0 the image, 1 the array): waits for the upload's storage call to end. */
class StorageCleanupBlock(private val ref: h_2, completion: Continuation<*>?, @Suppress("unused") private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = StorageTaskAwaiter(ref, kind).await()
}
