package app.core4

import android.net.Uri

/** The media player's streaming (RTSP) client under this name (its library is not in the tree), as the session
 * description's handler sees it: its address, where session failures go, its state (1 ready, 2 playing), a seek
 * waiting for the session to resume, and the play requests it has sent (positions in ms). */
class StreamingClient(@JvmField val uri: Uri, @JvmField val sessionListener: SessionListener) {
    @JvmField var state = 0
    @JvmField var resumePending = false
    @JvmField var pendingSeekUs = -9223372036854775807L
    @JvmField var timelineReady = false
    @JvmField val playRequests = ArrayList<Long>()

    fun startPlaying(positionMs: Long) {
        playRequests.add(positionMs)
    }

    /** The period the session feeds, and the failure that ended the session's set-up. */
    open class SessionListener(@JvmField val period: Any?) {
        @JvmField var failure: String? = null
        @JvmField var cause: Throwable? = null

        open fun onFailure(message: String, cause: Throwable?) {
            failure = message
            this.cause = cause
        }
    }
}
