package c0

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A shrunk tap-gesture body of a library under a renamed package that no jar has: with no pointer events to read
 * (no input reaches it here), it ends at once.
 */
class m_2(
    @JvmField val pointerScope: Any?,
    @JvmField val onPress: Any?,
    @JvmField val onTap: Any?,
    @JvmField val pressScope: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Unit
}
