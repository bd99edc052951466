package runtime

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import orderedset.PersistentOrderedSet

/** The block a recomposer's runner runs with the parent frame clock (app/task2's recomposeTask). */
typealias RecomposeBlock = suspend CoroutineScope.(MonotonicFrameClock) -> Unit

/** The states of a recomposer, lowest first. */
enum class RecomposerState { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

/**
 * Stand-in for the UI toolkit's recomposer under the name the tree uses, with the members that its runner
 * (app/task2's recomposeTask) reads; the toolkit's own keeps them private. It knows its compositions and the
 * changes that snapshots applied, and derives its state from them.
 */
class Recomposer {
    /** A composition the recomposer drives. */
    interface Composition {
        fun invalidateAll()
    }

    @JvmField val stateLock = Any()
    @JvmField var closeCause: Throwable? = null
    @JvmField val state = MutableStateFlow(RecomposerState.Inactive)
    @JvmField var runnerJob: Job? = null
    @JvmField val recomposerInfo = RecomposerInfo(this)
    @JvmField val compositions = ArrayList<Composition>()
    @JvmField val snapshotInvalidations = ArrayList<Any>()

    /** The compositions as they stand now (under [stateLock]). */
    fun knownCompositions(): List<Composition> = compositions.toList()

    /** Sets [state] from the runner and the pending changes (under [stateLock]). */
    fun deriveStateLocked() {
        state.value = when {
            state.value <= RecomposerState.ShuttingDown -> state.value
            runnerJob == null -> if (snapshotInvalidations.isEmpty()) RecomposerState.Inactive else RecomposerState.InactivePendingWork
            snapshotInvalidations.isEmpty() -> RecomposerState.Idle
            else -> RecomposerState.PendingWork
        }
    }

    companion object {
        /** The infos of the recomposers that run now. */
        @JvmField val runningRecomposers = MutableStateFlow(PersistentOrderedSet.EMPTY)
    }
}

/** What is known of a running recomposer; [removeRunning] takes it out of [Recomposer.runningRecomposers]. */
class RecomposerInfo(@JvmField val recomposer: Recomposer) {
    companion object {
        @JvmStatic
        fun removeRunning(info: RecomposerInfo) {
            while (true) {
                val current = Recomposer.runningRecomposers.value
                val updated = current.minus(info)
                if (current === updated || Recomposer.runningRecomposers.compareAndSet(current, updated)) return
            }
        }
    }
}
