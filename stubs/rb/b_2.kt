package rb

/** A library's monotonic clock under a renamed name no jar has. */
class b_2 {
    fun time(): Long = android.os.SystemClock.elapsedRealtime()
}
