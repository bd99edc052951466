package `is`

/** The HTTP client's plugin hooks under a renamed name no jar has: the request setup ([d]), the send step ([e])
 * and the response body transform ([g]). */
object g_2 {
    @JvmField val d = Any()
    @JvmField val e = Any()
    @JvmField val g = Any()
}
