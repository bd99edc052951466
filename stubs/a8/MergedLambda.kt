package a8

/** Stand-in for a merged lazy initializer of the Moloco SDK under a name no jar has (not served, not rebuilt): kind 15 is the prepared native assets' derived value, which is never stored or read; it yields none. */
class MergedLambda(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
