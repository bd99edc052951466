package pathdata

/** Stand-in for a vector path's parsed node under the name the tree uses (no jar has it): a command letter and its numbers. */
class PathNode(@JvmField val type: Char, @JvmField val params: FloatArray?)
