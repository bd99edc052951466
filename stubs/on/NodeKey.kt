package on

/** A child key of the realtime database's tree under a renamed name no jar has; RESERVED is the priority key. */
data class NodeKey(@JvmField val name: String) {
    companion object {
        @JvmField
        val RESERVED = NodeKey(".priority")
    }
}
