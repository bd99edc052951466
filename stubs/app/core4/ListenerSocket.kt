package app.core4

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): an accepted socket: its native handle (null when none) and local port. */
class ListenerSocket(private val nativeHandle: Any?, @JvmField val localPort: Int) {
    fun handle(): Any? = nativeHandle
}
