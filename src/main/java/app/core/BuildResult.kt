package app.core

/** Progress of a job of a known byte total, reported in whole percent to callback as it rises. */
class BuildResult(val total: Long, val callback: Any?) {
    var progress = 0
    private var done = 0L

    fun addProgress(bytes: Long) {
        done += bytes
        val percent = if (total <= 0L) 100 else minOf(100L, 100L * done / total).toInt()
        if (percent > progress) {
            progress = percent
            (callback as Callback1).invoke(percent)
        }
    }
}
