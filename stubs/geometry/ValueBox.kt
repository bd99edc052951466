package geometry

/** Stand-in for a text library value under a name no jar has: one value, saved as itself. */
class ValueBox(@JvmField val value: Any?)
