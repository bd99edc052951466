package at

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A shrunk suspend body of a library under a renamed package that no jar has: what it captured and its kind; kind 2 (flushing metrics) has nothing to send. */
class a_2(@JvmField val captured: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
