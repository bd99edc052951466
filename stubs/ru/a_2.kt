package ru

/** Stand-in for the serialization library's enum serializer under a shrunk name that no jar has: its values (b) and the descriptor given to it, if any (c). */
class a_2(@JvmField val b: Array<out Enum<*>>, @JvmField var c: Any?)
