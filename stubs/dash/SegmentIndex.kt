package dash

import dashmanifest.SegmentUri

/** Stand-in for the media player's segment index under the name the tree uses (no jar has it): the segments of a stream and their times. */
interface SegmentIndex {
    fun getChunkCount(periodDurationUs: Long): Long

    fun getTimeUs(segmentNum: Long): Long

    fun getEndTimeUs(segmentNum: Long, periodDurationUs: Long): Long

    fun getDefaultDurationUs(segmentNum: Long, periodDurationUs: Long): Long

    fun getMediaChunk(segmentNum: Long): SegmentUri?

    fun getAdjustedSeekUs(positionUs: Long, periodDurationUs: Long): Long

    fun getCurrentPositionUs(): Long

    fun getSeekPositionUs(positionUs: Long, periodDurationUs: Long): Long

    fun getSyncedTime(positionUs: Long, nowUs: Long): Long

    fun isReady(): Boolean
}
