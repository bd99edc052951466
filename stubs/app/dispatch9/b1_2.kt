package app.dispatch9

/** A send plugin's configuration under a shrunk name no jar has: its three settings. */
class b1_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
}
