package hs

/** Stand-in for an HTTP client library's engine log under a shrunk name no jar has: a, whose k writes a trace line. */
object j0_2 {
    @JvmField val a = Log()

    class Log {
        fun k(message: String) {
            android.util.Log.v("HttpClientEngine", message)
        }
    }
}
