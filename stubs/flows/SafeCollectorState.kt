package flows

import kotlin.coroutines.CoroutineContext

/** A shrunk class of a library under a renamed package that no jar has: a flow collector's state: the context it collects in. */
open class SafeCollectorState(@JvmField val collectContext: CoroutineContext)
