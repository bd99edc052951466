package app.buildings

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.storage.StorageTask
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

// The handlers of BuildingDownloader.downloadFromFirebase: whichever side ends first (success, failure or the stall
// watchdog) sets finished, and only it resumes the waiting caller.

/** The download is done: the temporary file becomes the building's zip. */
class DownloadSuccessHandler(
    private val watchdog: Job,
    private val finished: AtomicBoolean,
    private val continuation: CancellableContinuation<Unit>,
    private val tempZipFile: File,
    private val zipFile: File,
) {
    fun invoke(snapshot: Any?) {
        if (!finished.compareAndSet(false, true)) return
        watchdog.cancel()
        try {
            zipFile.delete()
            if (!tempZipFile.renameTo(zipFile)) {
                tempZipFile.copyTo(zipFile, overwrite = true)
                tempZipFile.delete()
            }
            if (continuation.isActive) continuation.resume(Unit)
        } catch (e: Exception) {
            if (continuation.isActive) continuation.resumeWithException(e)
        }
    }
}

/** The download failed: its partial file goes and the caller gets the error. */
class DownloadFailureHandler(
    private val watchdog: Job,
    private val tempZipFile: File,
    private val finished: AtomicBoolean,
    private val continuation: CancellableContinuation<Unit>,
    private val format: String,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (!finished.compareAndSet(false, true)) return
        watchdog.cancel()
        tempZipFile.delete()
        if (continuation.isActive) continuation.resumeWithException(e)
    }
}

/** Bytes came: the watchdog's clock restarts and the caller hears the share done (0 to 90; unpacking takes the rest). */
class DownloadProgressHandler(
    private val lastProgress: AtomicLong,
    private val lastProgressAt: AtomicLong,
    private val continuation: CancellableContinuation<Unit>,
    private val progressCallback: (Int) -> Unit,
) {
    fun invoke(snapshot: StorageTask.SnapshotBase) {
        val transferred = snapshot.bytesTransferred
        if (transferred <= lastProgress.get()) return
        lastProgress.set(transferred)
        lastProgressAt.set(System.nanoTime())
        val total = snapshot.totalByteCount
        if (total > 0 && continuation.isActive) progressCallback((transferred * 90 / total).toInt())
    }
}
