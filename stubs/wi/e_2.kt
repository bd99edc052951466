package wi

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** A shrinker-made helper under a renamed name no jar has: a date format of the pattern in the time zone. */
object e_2 {
    /** Pixels to dp at the screen's density. */
    @JvmStatic
    fun c(px: Int): Float = px / android.content.res.Resources.getSystem().displayMetrics.density

    /** A handler on the looper whose messages are not held back by sync barriers. */
    @JvmStatic
    fun v(looper: android.os.Looper): android.os.Handler = androidx.core.os.HandlerCompat.createAsync(looper)

    @JvmStatic
    fun f(pattern: String, zone: TimeZone): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }

    /** Makes the value ready for use; the stand-in hands it back as it is. */
    @JvmStatic
    fun H(value: Any?): Any? = value

    /** A copy of a list, as the Moloco VAST decoration keeps its trackers. */
    @JvmStatic
    fun J(list: List<*>): List<*> = ArrayList(list)
}
