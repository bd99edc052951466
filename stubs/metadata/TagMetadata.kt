package metadata

/** Stand-in for the media player's metadata under the name the tree uses (no jar has it): the decoded entries. */
class TagMetadata(@JvmField val entries: List<Any>)
