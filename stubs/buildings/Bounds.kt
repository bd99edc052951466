package buildings

/** A library's range under a renamed name no jar has: its first ([start]) and last ([end]) value. */
class Bounds(@JvmField val start: Any?, @JvmField val end: Any?)
