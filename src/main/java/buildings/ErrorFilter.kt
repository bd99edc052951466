package buildings

import java.util.concurrent.CancellationException

/** Which failures of the app's background work are not reported: a cancelled job ended as it was asked to. */
object ErrorFilter {
    @JvmStatic
    fun isIgnorable(error: Throwable): Boolean = error is CancellationException
}
