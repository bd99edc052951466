package imaging

/** Stand-in for an image loader's target size under the name the tree uses (no jar has it). */
class TargetSize(@JvmField val width: Int, @JvmField val height: Int)
