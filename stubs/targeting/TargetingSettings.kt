package targeting

/**
 * Stand-in for the in-tree SDK's publisher targeting options under shrunk names (its file is missing; the SDK is not
 * rebuilt): `d` the user's location, `e` the content keywords; none are set in this app.
 */
object TargetingSettings {
    class Options {
        @JvmField var d: Any? = null
        @JvmField var e: Any? = null
    }

    @JvmField val options = Options()

    /** The same options, under the name the Start.io adapter reads. */
    val targetingOptions: Options
        get() = options
}
