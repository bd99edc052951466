package decoration

/** Stand-in for the UI toolkit's text decoration under this name (no jar has it): underline, line-through or none. */
class DecorationSpec(@JvmField val mask: Int)
