package saving

/** Stand-in for a text library value under a name no jar has: a tag and the value saved after it. */
class TaggedEntry(@JvmField val tag: String, @JvmField val value: Any?)
