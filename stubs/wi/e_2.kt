package wi

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** A shrinker-made helper under a renamed name no jar has: a date format of the pattern in the time zone. */
object e_2 {
    @JvmStatic
    fun f(pattern: String, zone: TimeZone): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }

    /** Makes the value ready for use; the stand-in hands it back as it is. */
    @JvmStatic
    fun H(value: Any?): Any? = value
}
