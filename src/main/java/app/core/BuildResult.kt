package app.core

/** Progress of an archive run: bytes done out of [total], reported to [callback] as a percentage when it grows. */
class BuildResult(@JvmField val total: Long, @JvmField val callback: Callback1) {
    @JvmField var progress = 0
    private var done = 0L

    fun addProgress(bytes: Long) {
        done += bytes
        val percent = if (total <= 0L) 100 else minOf(100L, 100L * done / total).toInt()
        if (percent > progress) {
            progress = percent
            callback.invoke(percent)
        }
    }
}
