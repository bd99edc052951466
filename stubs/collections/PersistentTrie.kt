package collections

import app.core.BufferHolder
import app.dispatch3.ValuesCollection
import ownership.OwnerToken
import themes.ThemeUtils

/*
 * Stand-ins for the immutable collections library's hash trie under the names PersistentHashMap and its builder's
 * iterator use (no jar has them): a node keeps its keys with their values at the front of its buffer (two cells
 * each, marked by bitmap) and its child nodes at the back (one cell each, marked by nodeMap), five hash bits a
 * level; past shift 30 a node is a plain list of key and value pairs. Removal copies the nodes on the key's path.
 */

class MatchResultImpl(@JvmField val bitmap: Int, @JvmField val nodeMap: Int, @JvmField val buffer: Array<Any?>) {

    fun hasBit(bitpos: Int): Boolean = bitmap and bitpos != 0

    fun indexOfBit(bitpos: Int): Int = 2 * Integer.bitCount(bitmap and (bitpos - 1))

    fun bitPosition(bitpos: Int): Int = buffer.size - 1 - Integer.bitCount(nodeMap and (bitpos - 1))

    fun childAt(index: Int): MatchResultImpl = buffer[index] as MatchResultImpl

    private fun hasNode(bitpos: Int): Boolean = nodeMap and bitpos != 0

    /** The cell of [key] in this node's buffer, or -1; [descend] is told the child to search when the key lies below. */
    private fun find(hash: Int, shift: Int, key: Any?): Int {
        if (shift > 30) {
            for (i in buffer.indices step 2) if (buffer[i] == key) return i
            return -1
        }
        val bitpos = 1 shl ThemeUtils.indexSegment(hash, shift)
        if (hasBit(bitpos)) return indexOfBit(bitpos).takeIf { buffer[it] == key } ?: -1
        return -1
    }

    private fun child(hash: Int, shift: Int): Int {
        if (shift > 30) return -1
        val bitpos = 1 shl ThemeUtils.indexSegment(hash, shift)
        return if (hasNode(bitpos)) bitPosition(bitpos) else -1
    }

    fun getAt(hash: Int, shift: Int, key: Any?): Any? {
        val cell = find(hash, shift, key)
        if (cell >= 0) return buffer[cell + 1]
        val node = child(hash, shift)
        return if (node >= 0) childAt(node).getAt(hash, shift + 5, key) else null
    }

    fun containsKeyAt(hash: Int, shift: Int, key: Any?): Boolean {
        if (find(hash, shift, key) >= 0) return true
        val node = child(hash, shift)
        return node >= 0 && childAt(node).containsKeyAt(hash, shift + 5, key)
    }

    /** The node without [key] (data) and the change of size (-1), or null when the key is absent. */
    fun removeAt(hash: Int, key: Any?, owner: OwnerToken, shift: Int): BufferHolder? {
        val cell = find(hash, shift, key)
        if (cell >= 0) {
            val rest = arrayOfNulls<Any?>(buffer.size - 2)
            System.arraycopy(buffer, 0, rest, 0, cell)
            System.arraycopy(buffer, cell + 2, rest, cell, buffer.size - cell - 2)
            val bit = if (shift > 30) 0 else 1 shl ThemeUtils.indexSegment(hash, shift)
            return result(MatchResultImpl(bitmap xor bit, nodeMap, rest), -1)
        }
        val node = child(hash, shift)
        if (node < 0) return null
        val removed = childAt(node).removeAt(hash, key, owner, shift + 5) ?: return null
        val copy = buffer.copyOf()
        copy[node] = removed.data
        return result(MatchResultImpl(bitmap, nodeMap, copy), removed.size)
    }

    private fun result(node: MatchResultImpl, sizeChange: Int) =
        BufferHolder(0.toByte(), 0).also { it.data = node; it.size = sizeChange }

    companion object {
        @JvmField val EMPTY_NODE = MatchResultImpl(0, 0, arrayOf())
    }
}

/** One level of an iterator's path: the node's buffer, how many of its cells hold keys and values, and the cell it is at. */
class Callback2 {
    @JvmField var buffer: Array<Any?> = arrayOf()
    @JvmField var count = 0
    @JvmField var position = 0

    fun setData(count: Int, position: Int, buffer: Array<Any?>) {
        this.buffer = buffer
        this.count = count
        this.position = position
    }
}

/** Walks a trie's entries in buffer order along [path] (eight levels: seven of hash bits and the collision lists). */
open class TrieIterator(root: MatchResultImpl, @JvmField val path: Array<Callback2>) : MutableIterator<Any?> {
    @JvmField var index = 0
    @JvmField var valid = true

    init {
        path[0].setData(2 * Integer.bitCount(root.bitmap), 0, root.buffer)
        advance()
    }

    /** Moves the path to the next key at or below the current level; valid turns false past the last. */
    private fun advance() {
        var level = index
        while (true) {
            val entry = path[level]
            if (entry.position < entry.count) {
                index = level
                return
            }
            if (entry.position < entry.buffer.size) {
                val node = entry.buffer[entry.position] as MatchResultImpl
                path[level + 1].setData(if (level + 1 >= 7) node.buffer.size else 2 * Integer.bitCount(node.bitmap), 0, node.buffer)
                level++
                continue
            }
            if (level == 0) {
                valid = false
                return
            }
            level--
            path[level].position++
        }
    }

    override fun hasNext(): Boolean = valid

    override fun next(): Any? {
        if (!valid) throw NoSuchElementException()
        val entry = path[index]
        val next = MapEntry(0, entry.buffer[entry.position], entry.buffer[entry.position + 1])
        entry.position += 2
        advance()
        return next
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}

private fun newPath() = Array(8) { Callback2() }

/** The entries (kind 0) or keys (kind 1) of a map, as a set that refuses changes. */
class ServiceRequest(private val map: PersistentHashMap, private val kind: Int) : java.util.AbstractSet<Any?>() {
    override val size: Int get() = map.size

    override fun iterator(): MutableIterator<Any?> {
        val entries = TrieIterator(map.root, newPath())
        return if (kind == 0) entries else object : MutableIterator<Any?> {
            override fun hasNext() = entries.hasNext()
            override fun next() = (entries.next() as MapEntry).key
            override fun remove() = entries.remove()
        }
    }
}

/** A map being changed in place from [map]: its root, size and count of changes; keys are removed, none is added. */
class PersistentHashMapBuilder(map: PersistentHashMap) : AbstractMutableMap<Any?, Any?>() {
    @JvmField var root: MatchResultImpl = map.root
    @JvmField var modCount = 0
    private var count = map.size
    private val owner = OwnerToken()

    override val size: Int get() = count

    override fun get(key: Any?): Any? = root.getAt(key?.hashCode() ?: 0, 0, key)

    override fun containsKey(key: Any?): Boolean = root.containsKeyAt(key?.hashCode() ?: 0, 0, key)

    override fun remove(key: Any?): Any? {
        val old = get(key)
        val result = root.removeAt(key?.hashCode() ?: 0, key, owner, 0) ?: return null
        root = result.data as MatchResultImpl
        count += result.size
        modCount++
        return old
    }

    override fun put(key: Any?, value: Any?): Any? =
        throw UnsupportedOperationException("the trie stand-in has no insert step")

    @Suppress("UNCHECKED_CAST")
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = object : AbstractMutableSet<MutableMap.MutableEntry<Any?, Any?>>() {
            override val size: Int get() = count

            override fun add(element: MutableMap.MutableEntry<Any?, Any?>): Boolean = throw UnsupportedOperationException()

            override fun iterator(): MutableIterator<MutableMap.MutableEntry<Any?, Any?>> =
                PersistentHashMapBuilderIterator(this@PersistentHashMapBuilder, newPath()) as MutableIterator<MutableMap.MutableEntry<Any?, Any?>>
        }
}
