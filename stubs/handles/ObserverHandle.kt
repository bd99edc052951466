package handles

import snapshots.Snapshots

/** Stand-in for the UI toolkit's snapshot observer handle under a shrunk name (kind 13): dispose unregisters the apply observer. */
class ObserverHandle(private val observer: (Set<Any>, Any?) -> Unit, @Suppress("unused") private val kind: Int) {
    fun dispose() {
        synchronized(Snapshots.lock) { Snapshots.applyObservers = Snapshots.applyObservers - observer }
    }
}
