package source

/* Stand-ins for the media player's loader types under the names the tree uses (no jar has them). */

/** A loader that loads one chunk after another. */
open class SequentialLoader

interface ContinueLoadingListener {
    fun onChunkCompleted(loader: SequentialLoader?)
}

/** A group of tracks. */
class TrackSet(@JvmField val formats: List<Any?>)

/** The track groups of a period, in order. */
class TrackSetList(private val groups: Array<TrackSet?>) {
    @JvmField val length = groups.size

    fun get(index: Int): TrackSet? = groups[index]
}
