package at

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A shrunk suspend body of a library under a renamed package that no jar has: kind 2 (flushing metrics) has nothing to send. */
class a_2(@JvmField val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @JvmField val arity: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
