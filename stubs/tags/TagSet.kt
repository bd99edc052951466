package tags

/** Stand-in for a library's tag set under this name (no jar has it): the tags one value carries. */
interface TagSet

class SimpleTagSet(@JvmField val tags: Set<Any?>) : TagSet
