package app.util

import kotlin.math.min

/** Stand-in for a shrinker-outlined helper of the media player under this name (not in the tree): the retry delay of a load. */
object StringFormat {
    /** (count - offset) steps of stepMs, at most maxMs: with (3, 1, 1000, 5000) that is 2000. */
    @JvmStatic
    fun backoffDelay(count: Int, offset: Int, stepMs: Int, maxMs: Int): Int = min((count - offset) * stepMs, maxMs)
}
