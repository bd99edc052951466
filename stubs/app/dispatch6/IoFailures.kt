package app.dispatch6

import java.io.IOException

/** The shrinker's outlined rethrow of an I/O failure that cannot happen (writes to memory), under this name. */
object IoFailures {
    @JvmStatic
    fun rethrow(e: IOException): Unit = throw RuntimeException(e)
}
