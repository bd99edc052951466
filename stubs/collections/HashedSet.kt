package collections

/** A shrunk class of a library under a renamed package that no jar has: a set of the sessions a composition remembers. */
class HashedSet : HashSet<Any?>()
