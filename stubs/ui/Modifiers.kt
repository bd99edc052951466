package ui

/* Stand-ins for the UI toolkit's modifier and alignment under the names the tree uses (no jar has them). */

/** A chain of element decorations. */
interface UiModifier {
    /** This modifier followed by [other]. */
    fun then(other: UiModifier): UiModifier = if (other === Modifiers.empty) this else CombinedModifier(this, other)
}

class CombinedModifier(@JvmField val outer: UiModifier, @JvmField val inner: UiModifier) : UiModifier

object Modifiers {
    @JvmField val empty: UiModifier = object : UiModifier {
        override fun then(other: UiModifier): UiModifier = other
    }
}

/** Where content sits in its box, as fractions from -1 to 1 on each axis. */
class ContentAlignment(@JvmField val horizontal: Float, @JvmField val vertical: Float)

object Alignments {
    @JvmField val topStart = ContentAlignment(-1f, -1f)
}
