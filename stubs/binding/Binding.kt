package binding

/** Stand-in for an injected binding under the name the tree uses (no jar has it). */
open class Binding
