package app.buildings

import app.store.z_2
import kotlinx.coroutines.CoroutineScope

/** Stand-in for a shrunk transform step of the preferences store under a name no jar has: runs the block on the snapshot's value. */
class y8_2(
    private val block: suspend (Any?) -> Any?,
    private val snapshot: z_2.Snapshot,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = block(snapshot.b)
}
