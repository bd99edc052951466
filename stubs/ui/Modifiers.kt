package ui

/* Stand-ins for the UI toolkit's modifier and alignment under the names the tree uses (no jar has them). */

/** A chain of element decorations. */
interface UiModifier {
    /** This modifier followed by [other]. */
    fun then(other: UiModifier): UiModifier = if (other === Modifiers.empty) this else CombinedModifier(this, other)

    // ads: the chain walks of ads.util.AdUtils' modifier resolution
    /** Whether every element of the chain passes [predicate]. */
    fun all(predicate: (UiModifier) -> Boolean): Boolean =
        if (this is CombinedModifier) outer.all(predicate) && inner.all(predicate) else predicate(this)

    /** [operation] applied to each element of the chain from the outermost, starting with [initial]. */
    fun foldIn(initial: Any?, operation: (Any?, UiModifier) -> Any?): Any? =
        if (this is CombinedModifier) inner.foldIn(outer.foldIn(initial, operation), operation) else operation(initial, this)
}

/** ads: one element that decorates a layout, by name with its values (background, clip, size, semantics...). */
class NamedModifier(@JvmField val name: String, @JvmField val values: List<Any?>) : UiModifier

/** ads: an element made when the composition applies it ([factory] gives the modifier it stands for). */
class ComposedModifier(@JvmField val factory: (runtime.GroupComposer) -> UiModifier) : UiModifier

object ModifierChecks {
    /** True for an element that needs no composition to apply. */
    @JvmField
    val IS_PLAIN: (UiModifier) -> Boolean = { it !is ComposedModifier }
}

class CombinedModifier(@JvmField val outer: UiModifier, @JvmField val inner: UiModifier) : UiModifier

object Modifiers {
    @JvmField val empty: UiModifier = object : UiModifier {
        override fun then(other: UiModifier): UiModifier = other

        override fun all(predicate: (UiModifier) -> Boolean): Boolean = true

        override fun foldIn(initial: Any?, operation: (Any?, UiModifier) -> Any?): Any? = initial
    }
}

/** Where content sits in its box, as fractions from -1 to 1 on each axis. */
class ContentAlignment(@JvmField val horizontal: Float, @JvmField val vertical: Float)

object Alignments {
    @JvmField val topStart = ContentAlignment(-1f, -1f)
    @JvmField val center = ContentAlignment(0f, 0f)
}
