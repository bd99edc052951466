package graphics

/* Stand-ins for the UI toolkit's shape and packed colour under these names (no jar has them). */

/** A shape that outlines a component. */
interface OutlineShape

/** A colour packed in a long; [unset] marks no colour. */
class PackedColor(@JvmField val value: Long) {
    companion object {
        @JvmField val unset: Long = 16L
    }
}
