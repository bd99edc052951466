package packing

/** Stand-in for a text library's packed long value under a name no jar has. */
class PackedLong(@JvmField val value: Long)
