package wl

/** The image loader's decode helpers under a shrunk name that no jar has. */
object b_2 {
    /** A drawable resource's painter: the resource id (the painter stand-in keeps no image). */
    class ResourcePainter(@JvmField val id: Int)

    @JvmStatic
    fun i0(id: Int, composer: runtime.GroupComposer): ResourcePainter = ResourcePainter(id)

    /** The scale from src to dst: scale 0 fills (the larger ratio), else fits (the smaller). */
    @JvmStatic
    fun N(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Int): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return if (scale == 0) maxOf(widthPercent, heightPercent) else minOf(widthPercent, heightPercent)
    }

    /** Closes [closeable] after a block that ended with [cause] (a close failure is kept as suppressed), as `use` does. */
    @JvmStatic
    fun M(closeable: java.io.Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeError: Throwable) {
            cause.addSuppressed(closeError)
        }
    }

    /** Moloco web view ad: a composable of the full-screen activity (not rebuilt), in compiled form: what it was handed is recorded. */
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic
    fun H(activity: android.app.Activity, composer: androidx.compose.runtime.Composer, changed: Int) {
        recorded.add(listOf(activity, changed))
    }

    /** Moloco web view ad: its web view's event flow, handed on as it came. */
    @JvmStatic
    fun <T> K(flow: kotlinx.coroutines.flow.Flow<T>): kotlinx.coroutines.flow.Flow<T> = flow
}
