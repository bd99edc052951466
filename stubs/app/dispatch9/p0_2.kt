package app.dispatch9

/** The retry plugin's send step under a shrunk name no jar has, with the configuration it retries by. */
class p0_2(
    @JvmField val shouldRetry: Any?,
    @JvmField val shouldRetryOnException: Any?,
    @JvmField val maxRetries: Int,
    @JvmField val delayMillis: Any?,
    @JvmField val delay: Any?,
    @JvmField val builder: Any?,
    @JvmField val modifyRequest: Any?,
    @JvmField val continuation: Any?,
)
