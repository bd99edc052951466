package observers

import runtime.Recomposer

/** Stand-in for the UI toolkit's recomposer apply observer under a shrunk name (kind 25): applied changes become the recomposer's invalidations. */
class ApplyObserver(private val recomposer: Recomposer, @Suppress("unused") private val kind: Int) : (Set<Any>, Any?) -> Unit {
    override fun invoke(changed: Set<Any>, snapshot: Any?) {
        synchronized(recomposer.stateLock) {
            recomposer.snapshotInvalidations.addAll(changed)
            recomposer.deriveStateLocked()
        }
    }
}
