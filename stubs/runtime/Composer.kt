package runtime

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import flow.ValueFlow
import functions.SuspendFunction

/*
 * Stand-ins for the UI toolkit's composer internals under the names the tree uses (no jar has them: the served
 * runtime keeps them internal): the composer that compiled composable bodies drive, its restart scope, the marker of
 * an empty slot, and the effect helpers those bodies call.
 */

/** The composer a compiled composable body drives: groups, remembered slots, locals and nodes. */
interface GroupComposer {
    val inserting: Boolean
    var expectingNode: Boolean

    fun startGroup(key: Int)

    fun endGroup(isNode: Boolean)

    fun startRestartGroup(key: Int): GroupComposer

    fun endRestartGroup(): RestartScope?

    fun changed(value: Any?): Boolean

    fun skipping(): Boolean

    fun skipToGroupEnd()

    fun rememberedValue(): Any?

    fun updateRememberedValue(value: Any?)

    fun consume(local: Any?): Any?

    fun startNode()

    fun createNode(factory: Any?)

    fun useNode()

    // compose/lambdas: the copies' skip check, reusable node and reuse flag
    fun isSkipping(): Boolean = skipping()

    fun startReusableNode() = startNode()

    /** Whether the node being built is reused from a recycled composition. */
    var reusing: Boolean

    // ads: the group and defaults calls of ads.util.AdUtils' composables
    /** Starts a group that is not replaced as one (its key only marks the call site). */
    fun startOuterGroup(key: Int)

    /** Starts the block that computes a composable's default arguments. */
    fun startDefaults()

    /** Whether the defaults must be computed again although the call was skippable. */
    fun isDefaultsInvalid(): Boolean

    fun endDefaults()
}

/** A restartable group's scope: the block that runs it again. */
open class RestartScope {
    @JvmField var updateBlock: Any? = null
}

/** The value of a slot that holds nothing yet. */
class EmptyMarker

object ComposerMarkers {
    @JvmField val empty = EmptyMarker()
}

object ComposeEffects {
    /** Remembers [block] under [key] in the composition; it runs when the key changes. */
    @JvmStatic
    fun launchedEffect(key: Any?, composer: GroupComposer, block: SuspendFunction) {
        if (composer.changed(key) || composer.rememberedValue() === ComposerMarkers.empty) composer.updateRememberedValue(block)
    }

    /** Hands [value] to the node being built through [setter] (a two-argument function of node and value). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setNodeValue(value: Any?, composer: GroupComposer, setter: Any?) {
        if (composer.inserting || composer.changed(value)) (setter as? (Any?, Any?) -> Any?)?.invoke(composer, value)
    }

    /** The flow's current value as a state. */
    @JvmStatic
    fun collectAsState(flow: ValueFlow, composer: GroupComposer, changed: Int): State<Any?> = mutableStateOf(flow.value)
}
