package tree

import sync.Path

/** Stand-in for the realtime database client's immutable tree under the name its callers use (not served): a value at each path of keys. */
class ImmutableTree(@JvmField val value: Any?, private val children: Map<EntryKey, ImmutableTree>) {
    fun isEmpty(): Boolean = value == null && children.isEmpty()

    fun getChild(key: EntryKey): ImmutableTree = children[key] ?: EMPTY

    fun get(path: Path): Any? {
        var node = this
        for (key in path.keys) node = node.children[EntryKey(key)] ?: return null
        return node.value
    }

    /** A copy with the value set at the path. */
    fun set(path: Path, newValue: Any?): ImmutableTree {
        if (path.isEmpty()) return ImmutableTree(newValue, children)
        val key = path.getFront()!!
        return ImmutableTree(value, children + (key to getChild(key).set(path.popFront(), newValue)))
    }

    companion object {
        @JvmField val EMPTY = ImmutableTree(null, emptyMap())
    }
}
