package app.buildings

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Where the social sends' answers are looked at (ContinuationTask kind 0): one background thread. */
val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()

/** The refusal of a social call whose account changed while it ran. */
fun socialAuthChangedTask(): Task<Any?> = Tasks.forException(IllegalStateException("social_auth_changed"))

/** The account signed in now, by uid (kind 6: what a social send compares with the account it started under). */
class DeferredValue(@JvmField val kind: Int, @JvmField val session: Any?, @JvmField val action: Any?) : () -> Any? {
    override fun invoke(): Any? = SocialRepository.auth().currentUser?.uid
}
