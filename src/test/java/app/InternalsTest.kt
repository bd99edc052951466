package app

import app.tagged.TaggedValue
import cache.SizeCalculator
import com.facebook.cache.common.SimpleCacheKey
import eviction.EntryFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
