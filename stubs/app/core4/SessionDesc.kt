package app.core4

/** A parsed session description under this name: its session attributes and its media sections. */
class SessionDesc(@JvmField val attributes: Map<String, String>, @JvmField val mediaList: ql.FixedList)
