package audio

import java.util.concurrent.ExecutorService

/** Stand-in for a media library's shared audio-track release pool under a renamed package that no jar has: its lock, holder count and executor. */
object AudioPool {
    @JvmField val lock = Any()
    @JvmField var refCount = 0
    @JvmField var executor: ExecutorService? = null
}
