package com.talderex.isometricviewer.engine

import app.buildings.LikedBuildingsFragment

/**
 * One callback type for several call sites: a function of one value, the branch chosen by [kind].
 * Kind 1: the fitted selection height reaches the editor presenter (value: the MainActivity).
 * Kind 3: the card of a building liked elsewhere reaches the liked list (value: the Result of the read).
 * Kind 5: a topic operation's result (TopicSyncListener) reaches the push-topic sync (TopicSync's scheduleSync): [owner]
 * collects them; once all [key] are in, [extra] ends the sync.
 * The social callers that are handed one only invoke it with their Result.
 */
class EngineAction(
    val owner: Any?,
    val key: Any?,
    val extra: Any?,
    val payload: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            1 -> {
                val presenter = owner as IsometricEditorPresenter
                val activity = value as MainActivity
                // As the failure branch (CallbackDispatcher4 kind 0): only for the current revision and height map.
                if (!presenter.destroyed && key == presenter.revision && presenter.heightMap === extra) {
                    val state = presenter.editState
                    state.setRange(state.layerRange.first, payload as Int)
                    state.fitHeight = false
                    presenter.updateHeightPanel(activity)
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val results = owner as MutableList<Any?>
                val complete = synchronized(results) {
                    results += value
                    results.size == key as Int
                }
                @Suppress("UNCHECKED_CAST")
                if (complete) (extra as () -> Any?)()
            }
            3 -> {
                val fragment = owner as LikedBuildingsFragment
                @Suppress("UNCHECKED_CAST")
                val buildings = (value as Result<List<Any>>).getOrNull().orEmpty()
                // Dropped once the list has reloaded; an id that gave no card may be tried again.
                if (extra == fragment.loadGeneration && fragment.isAdded && fragment.view != null) {
                    if (buildings.isEmpty()) fragment.likedIds.remove(key as String)
                    else fragment.adapter.addBuildings(buildings)
                }
            }
        }
        return Unit
    }
}
