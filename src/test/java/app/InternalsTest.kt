package app

import app.common.LogSink
import app.tagged.TaggedValue
import app.tasks.MultiHelper
import app.wrapper.TaggedHolder
import cache.SizeCalculator
import com.facebook.cache.common.SimpleCacheKey
import eviction.EntryFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TreeMap

/** Library internals kept in the tree, run on their own: a sized cache, the database's event generator and log. */
@RunWith(RobolectricTestRunner::class)
class InternalsTest {

    /** drainValues takes out only the entries its filter picks, and the size total follows. */
    @Test
    fun aFilteredDrainKeepsTheOtherEntries() {
        val cache = TaggedValue(SizeCalculator { 1 })
        cache.putSized(SimpleCacheKey("a"), "A")
        cache.putSized(SimpleCacheKey("b"), "B")
        assertEquals(listOf<Any?>("A"), cache.drainValues(EntryFilter { it.uriString == "a" }))
        assertEquals(1, cache.size2())
        assertEquals(1, cache.level)
    }

    /** A child-added event names the child before it in the tree's order. */
    @Test
    fun anAddedChildsEventNamesItsPredecessor() {
        val children = TreeMap<String, on.HashNode>()
        for (name in listOf("a", "b", "c")) children[name] = on.LeafNode(name)
        val tree = on.IndexedTree(on.ChildrenNode(children), on.KeyOrder.INSTANCE)
        val added = ln.NodeChange(2, on.IndexedTree(on.LeafNode("b"), on.KeyOrder.INSTANCE), on.NodeKey("b"), null)
        val registration = object : gn.Subscription {
            override fun handles(eventType: Int) = true
            override fun createEvent(change: ln.NodeChange, query: ln.QueryView): Any? = change
        }
        val events = ArrayList<Any?>()
        MultiHelper(ln.QueryView(ln.QueryView.Params(on.KeyOrder.INSTANCE)))
            .collectEvents(events, 2, arrayListOf(added), listOf(registration), tree)
        assertEquals(on.NodeKey("a"), (events.single() as ln.NodeChange).previousName)
    }

    /** The log hands its sink the formatted message, with a stack trace under it when one is given. */
    @Test
    fun theLogWritesItsMessages() {
        val lines = ArrayList<String?>()
        val sink = object : LogSink {
            override fun getLevel(): Any? = 0 // the first, most verbose level
            override fun write(priority: Int, tag: String?, message: String?, timestamp: Long) {
                lines.add(message)
            }
        }
        val log = TaggedHolder(0, sink, "Persistence", "cache")
        log.logInfo("opened")
        log.logError("closed", IllegalStateException("disk full"))
        log.logDebug(null, "%d rows", 3)
        assertEquals("cache - opened", lines[0])
        assertTrue(lines[1]!!.startsWith("cache - closed\njava.lang.IllegalStateException: disk full"))
        assertEquals("cache - 3 rows", lines[2])
    }
}
