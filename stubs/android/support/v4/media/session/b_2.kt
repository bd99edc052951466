package android.support.v4.media.session

/** A shrinker-made helper under a support-library name no jar has: only the members called. e wraps an error as the failure it reports. */
object b_2 {
    @JvmStatic
    fun e(error: Any?): Any? = Result.failure<Any?>(error as? Throwable ?: IllegalStateException(error.toString())).exceptionOrNull()
}
