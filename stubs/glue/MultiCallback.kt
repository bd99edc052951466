package glue

/** Stand-in for a merged callback of a library under the name the tree uses (no jar has it): its target and kind (23: a time load's result for a media source). */
class MultiCallback(@JvmField val target: Any?, @JvmField val kind: Int)
