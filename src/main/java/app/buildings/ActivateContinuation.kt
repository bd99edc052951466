package app.buildings

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

/** After a fetch, makes the fetched remote values active. */
class ActivateContinuation(private val remoteConfig: oo.RemoteConfig) : SuccessContinuation<Void?, Boolean> {
    override fun then(result: Void?): Task<Boolean> = remoteConfig.activate()
}
