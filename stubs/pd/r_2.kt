package pd

/** A shrunk class of a library under a renamed package that no jar has: a kind, made and dropped. */
class r_2(@JvmField val kind: Int)
