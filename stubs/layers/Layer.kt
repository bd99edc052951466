package layers

/** Stand-in for a drawing layer under the name the tree uses (no jar has it). */
open class Layer
