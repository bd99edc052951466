package buildings

/** A library's value holder under a renamed name no jar has. */
class ValueHolder(@JvmField val value: Any?)
