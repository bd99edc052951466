package app.dispatch9

/**
 * Stand-in for an HTTP client library's retry settings under a renamed name that no jar has: when to retry a
 * response, whether to retry on an exception, how often, the delay, how it is waited out and the change made to a retried request.
 */
class RetrySettings {
    @JvmField var retryCondition: RetryCondition? = null
    @JvmField var exceptionCondition: ExceptionRetryCondition? = null
    @JvmField var maxRetries = 0
    @JvmField var delay: Any? = null
    @JvmField var requestModifier: Any? = null
    /** How the retry waits out a delay (the plugin's sleep step). */
    @JvmField var delayStep: Any? = null
}

/** Stand-in: the response check that asks for a retry, with its kind. */
class RetryCondition(@JvmField val condition: Any?, @JvmField val kind: Int)

/** Stand-in: whether a request that threw is retried. */
class ExceptionRetryCondition(@JvmField val retryOnException: Boolean)
