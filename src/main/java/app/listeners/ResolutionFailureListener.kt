package app.listeners

import app.buildings.SocialRepository
import com.google.android.gms.tasks.OnFailureListener

/** A callable's failure handed to its result callback (kind 11: CallableResolver's). */
class ResolutionFailureListener(private val callback: Any, private val kind: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        SocialRepository.deliver(callback, Result.failure<Any?>(exception))
    }
}
