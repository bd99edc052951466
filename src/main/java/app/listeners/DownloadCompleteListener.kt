package app.listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.File
import kotlinx.coroutines.Job

/** A storage download ended either way (kind 1): its watchdog stops and its temporary file goes (a success has moved it). */
class DownloadCompleteListener<T>(private val kind: Int, private val watchdog: Job, private val tempFile: File) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        watchdog.cancel()
        if (tempFile.exists()) tempFile.delete()
    }
}
