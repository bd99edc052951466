package app.network

import android.os.Handler
import android.os.Looper

/** The media player's utilities under this name (its library is not in the tree): a handler on this thread's looper,
 * floor and ceiling searches over sorted times, and microsecond conversions. */
object MediaUtil {
    @JvmField
    val apiLevel = android.os.Build.VERSION.SDK_INT

    @JvmStatic
    fun createHandler(callback: Handler.Callback?): Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper(), callback)

    /** The last index whose time is at most value; -1 (or 0 when stayInBounds) when there is none. */
    @JvmStatic
    fun floorIndex(times: LongArray, value: Long, stayInBounds: Boolean): Int {
        var index = times.indexOfLast { it <= value }
        if (index < 0 && stayInBounds) index = 0
        return index
    }

    @JvmStatic
    fun floorIndexInList(times: List<Long>, value: Long, stayInBounds: Boolean): Int = floorIndex(times.toLongArray(), value, stayInBounds)

    /** The first index whose time is after value; the size (or the last index when stayInBounds) when there is none. */
    @JvmStatic
    fun ceilIndex(times: LongArray, value: Long, stayInBounds: Boolean): Int {
        var index = times.indexOfFirst { it > value }
        if (index < 0) index = if (stayInBounds) times.size - 1 else times.size
        return index
    }

    @JvmStatic
    fun msToUs(timeMs: Long): Long = if (timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE) timeMs else timeMs * 1000

    @JvmStatic
    fun usToMs(timeUs: Long): Long = if (timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE) timeUs else timeUs / 1000
}
