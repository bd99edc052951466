package callbacks

/** Stand-in for the Moloco SDK's renderer callback under an invented name (not served): a kind, and what it was told. */
class RendererCallback(@JvmField val kind: Int) : (Any?) -> Unit {
    @JvmField val received = ArrayList<Any?>()

    override fun invoke(value: Any?) {
        received.add(value)
    }
}
