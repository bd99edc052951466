package app.network

/** Stand-in for the media player's network type observer under this name (a second copy, not in the tree): keeps the network type code and tells its listeners when it changes. */
class ChunkData {
    var networkType = 0
        private set
    val listeners = ArrayList<(Int) -> Unit>()

    companion object {
        @JvmStatic
        fun updateNetworkType(observer: ChunkData, type: Int) {
            if (observer.networkType == type) return
            observer.networkType = type
            observer.listeners.toList().forEach { it(type) }
        }
    }
}
