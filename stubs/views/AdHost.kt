package views

/** Stand-in for the in-tree ad SDK's ad host view under the name the tree uses (not in the tree): the model it shows. */
open class AdHost(@JvmField val model: Any?)
