package f0

/** A shrunk class of a library under a renamed package that no jar has: the bounds of a node's coordinator, if known (none here). */
class d_2(@JvmField val coordinator: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
