package snapshots

/** A shrunk class of a library under a renamed package that no jar has: a state object that tells whether it is read in the given ways ([matches]). */
interface Subscription {
    fun matches(kind: Int): Boolean
}
