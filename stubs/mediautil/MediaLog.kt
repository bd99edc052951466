package mediautil

import android.util.Log

/** Stand-in for the media player's log under this name (not in the tree): warnings to the Android log. */
object MediaLog {
    private const val TAG = "DashMediaSource"

    @JvmStatic
    fun warn(message: String, error: Throwable?) {
        Log.w(TAG, message, error)
    }

    @JvmStatic
    fun warnStale() {
        Log.w(TAG, "Loaded out of sync manifest")
    }
}
