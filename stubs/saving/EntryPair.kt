package saving

/** Stand-in for a text library value under a name no jar has: two parts, the second saved through its saver. */
class EntryPair(@JvmField val first: Any?, @JvmField val second: Any?)
