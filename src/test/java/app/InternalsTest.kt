package app

import app.tagged.TaggedValue
import app.tasks.MultiHelper
import cache.SizeCalculator
import com.facebook.cache.common.SimpleCacheKey
import eviction.EntryFilter
import org.junit.Assert.assertEquals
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
}
