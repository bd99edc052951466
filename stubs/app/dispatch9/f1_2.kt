package app.dispatch9

/** More of the HTTP client's plugin hooks under a shrunk name no jar has: the request body render ([g]) and the
 * request send ([i]). */
object f1_2 {
    @JvmField val g = Any()
    @JvmField val i = Any()
}
