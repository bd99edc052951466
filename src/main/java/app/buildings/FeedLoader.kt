package app.buildings

import java.util.ArrayDeque
import java.util.LinkedHashSet
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Loads paginated feed items.
 *
 * - Fetch 0 uses the initial source
 * - Fetches 1-2 use the page source with index `fetchCount - 1`
 * - Later fetches use the next-page source with the running offset
 *
 * Items are buffered across fetches and deduplicated against seen keys and
 * keys this loader has already returned.
 */
class FeedLoader(
    hasMore: Boolean,
    // Dependencies
    private val initialSource: suspend () -> List<RecommendedBuilding>,
    private val pageSource: suspend (Int) -> List<RecommendedBuilding>?,
    private val nextSource: suspend (Int) -> RecommendationBatch?,
    private val seenKeysProvider: () -> Set<String>,
    private val filter: (RecommendedBuilding) -> Boolean) {

    // Pipeline state
    private var fetchCount = 0
    private val pending = ArrayDeque<RecommendedBuilding>()
    /**
     * Serializes fetchPage so concurrent callers never interleave updates to fetchCount, pending,
     * inFlight or loadedTotal.
     */
    private val mutex = Mutex()

    // Keys already returned by this loader
    private val inFlight = LinkedHashSet<String>()

    // End-of-results tracking
    private var loadedTotal = 0
    private var exhausted = !hasMore

    companion object {
        private const val MAX_TOTAL_RESULTS = 10000
        private const val MAX_EMPTY_FETCH_ATTEMPTS = 10
    }

    /**
     * Fetch the next page of results.
     *
     * Loops internally, pulling from the pending queue and fetching more
     * until at least one item passes the filters or the feed is exhausted.
     * Returns at most 40 items.
     */
    suspend fun fetchPage(): RecommendationHomePage = mutex.withLock {
        val results = mutableListOf<RecommendedBuilding>()
        val seen = seenKeysProvider()

        // Counts loop passes in this call that yielded nothing; it resets on every call.
        var attemptsWithoutResults = 0

        while (results.size < 40) {
            // Consume from pending before fetching more
            while (pending.isNotEmpty() && results.size < 40) {
                val item = pending.removeFirst()
                val key = item.building.key
                // Rejected items are already removed from pending, so they are dropped for good
                // rather than retried.
                if (key.isBlank() || key in seen || key in inFlight) continue
                if (filter(item)) {
                    inFlight.add(key)
                    results.add(item)
                }
            }

            // Returns as soon as any item passes, so a page can hold fewer than 40 items.
            if (results.isNotEmpty() || exhausted) break
            // Give up with an error after too many fetches that produced nothing
            if (attemptsWithoutResults >= MAX_EMPTY_FETCH_ATTEMPTS) {
                return@withLock RecommendationHomePage(emptyList(), false, true)
            }
            attemptsWithoutResults++

            when (fetchCount) {
                0 -> {
                    pending.addAll(initialSource())
                    fetchCount++
                }
                1, 2 -> {
                    // Fetch 1 asks for page 0 and fetch 2 for page 1; a null page counts as empty.
                    pending.addAll(pageSource(fetchCount - 1).orEmpty())
                    fetchCount++
                }
                else -> {
                    if (loadedTotal >= MAX_TOTAL_RESULTS) {
                        exhausted = true
                        break
                    }

                    // A null batch returns the error page but keeps loadedTotal, so the next call
                    // retries the same offset.
                    val batch = nextSource(loadedTotal)
                        ?: return@withLock RecommendationHomePage(emptyList(), false, true)

                    if (batch.count == 0) {
                        exhausted = true
                    } else {
                        // The offset grows by 40 per non-empty batch, whatever the item count:
                        // after three batches it is 120.
                        loadedTotal += 40
                        pending.addAll(batch.items)
                    }
                }
            }
        }

        // End is reported only once nothing is left in pending, since a full page can leave
        // buffered items.
        return@withLock RecommendationHomePage(results, exhausted && pending.isEmpty(), false)
    }
}
