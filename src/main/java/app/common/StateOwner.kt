package app.common

/**
 * The state types that [app.dispatch6.DispatchAction] casts its slots to: an owner that takes a
 * generation and a state, either a [StateController] (kind 2) or a [StateTracker] (higher kinds).
 */
interface StateOwner

/** The state a [StateController] is handed (a screen's sort order, say). */
interface ControllerState

/** The state a [StateTracker] is handed. */
interface TrackerState

/** Runs the load of [generation] in [state]; a category list loading its first page is one. */
interface StateController : StateOwner {
    fun update(generation: Long, state: ControllerState)
}

/** Records [state] for [generation]. */
interface StateTracker : StateOwner {
    fun update(generation: Long, state: TrackerState)
}
