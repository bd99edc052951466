package bg

import kotlinx.coroutines.CoroutineScope

/** A shrunk class of a library under a renamed package that no jar has: the metrics sender (c) with its config and scope. */
class e_2(@JvmField val c: Any?, @JvmField val config: Any?, @JvmField val scope: CoroutineScope)
