package stages

import layers.Layer
import pipeline.Stage
import pipeline.State

/** Stand-in for a layer source listener under the name the tree uses (no jar has it). */
interface StageListener {
    fun onSourceChanged(layer: Layer?, stage: Stage?, previous: State?, current: State?)

    fun onSourceReleased(layer: Layer?)
}
