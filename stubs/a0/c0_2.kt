package a0

import com.moloco.sdk.internal.ilrd.e_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A shrunk suspend body of a library under a renamed package that no jar has: kind 2 keeps a revenue event in the repository. */
class c0_2(private val service: Any?, private val event: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) (service as e_2).n.a("ilrd_last_event", event.toString())
    }
}
