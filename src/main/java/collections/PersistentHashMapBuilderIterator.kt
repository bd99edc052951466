/*
 * Iterates a builder's trie through a path of per-depth cursors. On each step it checks that the
 * builder's modCount still equals the value it recorded. next remembers the key under the cursor
 * before advancing. remove deletes that key from the builder and, if entries remain, rebuilds the
 * path from the builder's new root down to the entry that was next. It then resyncs modCount so
 * its own removal does not trip the check.
 */
package collections

import app.dispatch6.DeviceUtils
import app.dispatch6.ModCountGuard
import app.dispatch6.MultiCallbackAdapter
import themes.ThemeUtils

open class PersistentHashMapBuilderIterator(
    val builder: PersistentHashMapBuilder,
    path: Array<Callback2>,
) : TrieIterator(builder.root, path) {
    var lastKey: Any? = null
    var hasNext: Boolean = false
    var modCount: Int = builder.modCount

    override fun next(): Any? {
        // A changed modCount means the builder was altered outside this iterator;
        // MultiCallbackAdapter is told and null is returned.
        if (builder.modCount != modCount) {
            MultiCallbackAdapter.unsupported()
            return null
        }
        if (!valid) {
            DeviceUtils.siteId()
            return null
        }
        val entry = path[index]
        // Keys sit at entry.position in the buffer, so the key is captured before super.next moves
        // the cursor past it.
        lastKey = entry.buffer[entry.position]
        hasNext = true
        return super.next()
    }

    override fun remove() {
        // remove is allowed only once after each next; otherwise ModCountGuard.check runs.
        if (hasNext) {
            if (valid) {
                if (!valid) {
                    DeviceUtils.siteId()
                    return
                }
                val entry = path[index]
                // After next the cursor already points at the following entry, so this is the key
                // iteration should resume at.
                val key = entry.buffer[entry.position]
                @Suppress("UNCHECKED_CAST")
                (builder as MutableMap<Any?, Any?>).remove(lastKey)
                // The removal may reshape the trie, so the path is rebuilt from the builder's
                // current root down to that key.
                insertNode(key?.hashCode() ?: 0, builder.root, key, 0)
            } else {
                @Suppress("UNCHECKED_CAST")
                (builder as MutableMap<Any?, Any?>).remove(lastKey)
            }
            lastKey = null
            hasNext = false
            modCount = builder.modCount
        } else {
            ModCountGuard.check()
        }
    }

    // Rebuilds the path from [node] down to the entry holding [key].
    fun insertNode(hash: Int, node: MatchResultImpl, key: Any?, depth: Int) {
        // Five hash bits per level. Past shift 30 the node is treated as a collision node and
        // scanned linearly. For example, depth 6 gives shift 30 and still uses bits, while depth 7
        // gives 35.
        val shift = depth * 5
        if (shift > 30) {
            val entry = path[depth]
            entry.setData(node.buffer.size, 0, node.buffer)
            // Steps over key/value pairs two cells at a time; the key must be in this node for the
            // scan to stop.
            while (path[depth].buffer[path[depth].position] != key) path[depth].position += 2
            index = depth
            return
        }
        // The single bit for the hash segment that ThemeUtils.indexSegment picks at this shift.
        val bitpos = 1 shl ThemeUtils.indexSegment(hash, shift)
        if (node.hasBit(bitpos)) {
            // The key is stored directly in this node.
            val cellIndex = node.indexOfBit(bitpos)
            val entry = path[depth]
            // Two cells per bit set in bitmap, one key and one value, so 3 set bits give 6 cells.
            val count = 2 * Integer.bitCount(node.bitmap)
            entry.setData(count, cellIndex, node.buffer)
            index = depth
            return
        }
        // The bit is not a stored key here, so this level points at the child cell and the walk
        // goes one level deeper.
        val cellIndex = node.bitPosition(bitpos)
        val child = node.childAt(cellIndex)

        val entry = path[depth]
        val count = 2 * Integer.bitCount(node.bitmap)
        entry.setData(count, cellIndex, node.buffer)

        insertNode(hash, child, key, depth + 1)
    }
}
