package android.support.v4.media.session

/** A shrinker-made helper under a support-library name no jar has: only the members called. e wraps an error as the failure it reports, P appends a character, m checks a chunk size and step. */
object b_2 {
    @JvmStatic
    fun e(error: Any?): Any? = Result.failure<Any?>(error as? Throwable ?: IllegalStateException(error.toString())).exceptionOrNull()

    @JvmStatic
    fun P(text: String, c: Char): String = text + c

    @JvmStatic
    fun m(size: Int, step: Int) {
        require(size > 0 && step > 0) { "size $size and step $step must be greater than zero." }
    }
}
