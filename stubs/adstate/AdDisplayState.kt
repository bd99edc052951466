package adstate

/** Stand-in for the Moloco SDK's full-screen ad display state under a name no jar has: whether an ad screen shows. */
object AdDisplayState {
    @JvmField @Volatile var showing = false

    @JvmStatic
    fun reset() {
        showing = false
    }
}
