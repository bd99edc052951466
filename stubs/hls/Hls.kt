package hls

import source.TrackSetList

/* Stand-ins for the media player's HLS period and its stream wrappers under the names the tree uses (no jar has them). */

/** One rendition's stream: its track groups, known once prepared. */
open class HlsStreamWrapper(@JvmField var trackGroups: TrackSetList) {
    @JvmField var prepared = true

    fun assertPrepared() {
        check(prepared) { "stream wrapper not prepared" }
    }
}

/** A period of an HLS stream: its wrappers, how many are still preparing, the track groups once all are, and its callback. */
open class HlsPeriod(@JvmField val wrappers: Array<HlsStreamWrapper>, @JvmField val callback: Callback) {
    interface Callback {
        fun onPeriodPrepared(period: HlsPeriod)

        fun onChunkCompleted(period: HlsPeriod)
    }

    @JvmField var pendingPrepareCount = wrappers.size
    @JvmField var trackGroups: TrackSetList? = null
}
