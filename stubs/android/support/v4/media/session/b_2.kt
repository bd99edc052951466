package android.support.v4.media.session

/** A shrinker-made helper under a support-library name no jar has: only the members called. e wraps an error as the failure it reports, P appends a character, m checks a chunk size and step. */
object b_2 {
    /** ads: the talmevex SDK's error as the mediation SDK's: its no fill (204) as no fill, else its code and message. */
    @JvmStatic
    fun O(error: com.talmevex.adsdk.api.base.AdError): errors.AdError2 =
        if (com.talmevex.adsdk.api.base.AdError.isNoAdFillError(error.code)) errors.AdError2.NO_FILL
        else errors.AdError2(error.code, error.message)

    @JvmStatic
    fun e(error: Any?): Any? = Result.failure<Any?>(error as? Throwable ?: IllegalStateException(error.toString())).exceptionOrNull()

    @JvmStatic
    fun P(text: String, c: Char): String = text + c

    /** The HTTP client's parameters built: a fixed copy of the builder's entries. */
    @JvmStatic
    fun p(builder: encoding.ChunkData): values.ValueMap {
        val entries = java.util.LinkedHashSet<Any?>(builder.entries())
        return values.ValueMap { entries }
    }

    @JvmStatic
    fun m(size: Int, step: Int) {
        require(size > 0 && step > 0) { "size $size and step $step must be greater than zero." }
    }

    /** The image loader's drawable-to-bitmap step merged under this name: drawable drawn into a bitmap of config at
     * size (its own size where a side is undefined), scaled to fill (0) or fit (1) unless an inexact size will do. */
    @JvmStatic
    fun n(drawable: android.graphics.drawable.Drawable, config: android.graphics.Bitmap.Config, size: q9.f_2, scale: Int,
          allowInexactSize: Boolean): android.graphics.Bitmap {
        val srcWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: 512
        val srcHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: 512
        val dstWidth = (size.a as? q9.a_2)?.k ?: srcWidth
        val dstHeight = (size.b as? q9.a_2)?.k ?: srcHeight
        var multiplier = wl.b_2.N(srcWidth, srcHeight, dstWidth, dstHeight, scale)
        if (allowInexactSize) multiplier = minOf(multiplier, 1.0)
        val width = maxOf(1, (multiplier * srcWidth).toInt())
        val height = maxOf(1, (multiplier * srcHeight).toInt())
        val bitmap = android.graphics.Bitmap.createBitmap(width, height, config)
        val bounds = android.graphics.Rect(drawable.bounds)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(android.graphics.Canvas(bitmap))
        drawable.bounds = bounds
        return bitmap
    }

    /** The trace frames of a reader's group: one frame for the group, none before the first. */
    @JvmStatic
    fun j(reader: composition.GroupReader, sourceInformation: Any?, group: Int, parent: Any?): List<Any?> =
        if (group < 0) emptyList() else listOf(tracing.TraceFrame(sourceInformation?.toString(), group))

    /** The trace frames of a value found in a group of a composition's slot table (DispatchingLambda's else kind): one frame for the group. */
    @JvmStatic
    fun M(reader: y0.b_2.Reader, group: Int, slot: Int?): List<Any?> = listOf(tracing.TraceFrame(null, group))

    /** Whether an ad web view's navigation to [url] is taken over (it is not: the web view loads it). */
    @JvmStatic
    fun h(url: String): Boolean = false

    /** app.graphics.Painter: the rectangle at [offset] of [size] (each two float bit patterns, x or width high). */
    @JvmStatic
    fun c(offset: Long, size: Long): android.graphics.RectF {
        val left = Float.fromBits((offset shr 32).toInt())
        val top = Float.fromBits(offset.toInt())
        return android.graphics.RectF(left, top, left + Float.fromBits((size shr 32).toInt()), top + Float.fromBits(size.toInt()))
    }
}
