package app.buildings

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Once the remote values are in (or the fetch failed), the analytics sampling is read again. */
class RemoteConfigReadyListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        AnalyticsSampling.refresh()
    }
}
