package on

/** The realtime database's order by child key under a renamed name no jar has. */
class KeyOrder private constructor() : NodeOrder() {
    override fun compare(a: KeyedNode, b: KeyedNode): Int = (a.key?.name ?: "").compareTo(b.key?.name ?: "")

    companion object {
        @JvmField
        val INSTANCE = KeyOrder()
    }
}
