package holder

/** Stand-in for a text library value under a name no jar has: one value, saved as itself. */
class ContentHolder(@JvmField val value: Any?)
