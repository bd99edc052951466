package nodes

/** Stand-in for a value tree node under the name the tree uses (no jar has it): its value and children by key. */
open class Node(@JvmField val value: Any?) {
    @JvmField val children = LinkedHashMap<String, Node>()
}
