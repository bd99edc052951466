package data

/** Stand-in for a library's parsed JSON value under a renamed name that no jar has: maps, lists, strings, numbers, booleans or null (value). */
class JsonValue(@JvmField val value: Any?)
