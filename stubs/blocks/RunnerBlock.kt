package blocks

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CoroutineScope
import runtime.RecomposeBlock
import kotlin.coroutines.Continuation

/** Stand-in for the UI toolkit's recomposition runner step under a shrunk name (kind 7): runs the block with the parent frame clock. */
class RunnerBlock(private val block: RecomposeBlock, private val clock: MonotonicFrameClock, completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = block(scope, clock)
}
