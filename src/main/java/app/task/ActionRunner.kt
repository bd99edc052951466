/*
 * Runs one of several deferred actions, chosen by kind when the runner is invoked, and returns its
 * result: two kinds hand the stored values to library calls, kind 2 reloads a catalog adapter with
 * a new item list, and any other kind applies one topic change for a signed-in owner. The first
 * and second values are cast to whatever that branch expects, so a kind paired with values of the
 * wrong types throws when invoked.
 */
package app.task

import account.AuthSession
import app.buildings.BuildingCatalogAdapter
import app.buildings.AppUsageTracker
import app.buildings.SafeValueReader
import app.buildings.SocialRepository
import app.buildings.refresh
import app.buildings.scheduleSync
import com.talderex.buildingsformcpe.BuildingOnline
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.controllers.PublisherCallbacks
import com.inmobi.media.ph0
import org.xmlpull.v1.XmlPullParser

/**
 * Shared deferred action; [kind] selects which action runs with [first], [second] and [flag].
 */
class ActionRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : () -> Any {
    /**
     * Takes the same values with flag before second and forwards them unchanged to the primary
     * constructor.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) : this(first, second, flag, kind)

    override fun invoke(): Any {
        return when (kind) {
            0 -> InMobiBanner.a(first as InMobiBanner, second as PublisherCallbacks, flag)
            1 -> ph0.a(first as XmlPullParser, flag, second as ph0)
            2 -> {
                val adapter = first as BuildingCatalogAdapter
                val items = second as List<BuildingOnline>
                run {
                    val notifyAppend: Boolean = flag
                    // All per-list state is cleared before the new items go in, so nothing from
                    // the previous list carries over; the incremented page is what prefetchStates
                    // receives below.
                    adapter.previewState.entries.clear()
                    val page = ++adapter.page
                    val targetList = adapter.items
                    targetList.clear()
                    adapter.stateByKey.clear()
                    adapter.loadedKeys.clear()
                    adapter.pendingKeys.clear()
                    adapter.sessionStates.clear()
                    adapter.lastListId = SafeValueReader.read()
                    // Drop entries whose key was already seen, keeping the first occurrence
                    val dedup = HashSet<Any?>()
                    val filteredItems = ArrayList<BuildingOnline>()
                    for (b in items) {
                        // HashSet.add returns false for a key already present, so for keys [a, b,
                        // a] only the first a and b are kept, in their original order.
                        if (dedup.add(BuildingCatalogAdapter.resolveKey(b))) {
                            filteredItems.add(b)
                        }
                    }
                    // Pending keys are collected from the filtered items before they are added to
                    // the list and the adapter is notified.
                    adapter.collectPendingKeys(filteredItems)
                    targetList.addAll(filteredItems)
                    adapter.notifyDataSetChanged()
                    // Prefetch covers only the first pageSize filtered items, tagged with the page
                    // number just incremented.
                    adapter.prefetchStates(page, filteredItems.take(adapter.pageSize), true)
                    AppUsageTracker.reportCatalogLoadDefaults(adapter.activity, adapter.catalogSource, filteredItems.size, 56)
                    adapter.loader.setItemCount(adapter.countItems(), notifyAppend)
                    Unit
                }
            }
            else -> {
                val targetOwnerUid = first as String
                val added = flag
                val topicKey = second as String
                val authSession = SocialRepository.auth()
                val localSession: AuthSession? = authSession.currentSession()
                val currentOwnerUid = localSession?.user?.uid
                // With no session the uid is null and never equals the String target, so the
                // change is dropped whenever another owner, or nobody, is signed in.
                if (currentOwnerUid == targetOwnerUid) {
                    val state = SocialRepository.currentState()
                    // When the state is not authoritative for this owner, the change is parked in
                    // pendingTopics under the lock and a refresh is started. A later change for
                    // the same key overwrites an earlier one.
                    if ((state.ownerUid != targetOwnerUid) || !state.authoritative || state.pendingOwnerUid != null || state.clearOwnerAfterSync) {
                        synchronized(SocialRepository.lock) {
                            SocialRepository.pendingTopics.put(topicKey, added)
                        }
                        SocialRepository.refresh(targetOwnerUid, false)
                    } else {
                        val topics = state.desiredTopics.toMutableSet()
                        if (added) {
                            // Adding is capped: once 1920 topics are held, a new key is dropped
                            // silently, while re-adding a key already present still succeeds.
                            if ((topics.size < 1920) || topicKey in topics) {
                                topics.add(topicKey)
                            }
                        } else {
                            topics.remove(topicKey)
                        }

                        // Forced topics shrink to those still desired. Example: desired and
                        // applied {x, y}, forced {y}; removing y gives desired {x}, forced {} and
                        // dirty true, since applied differs.
                        val clearedForced = state.forcedTopics intersect topics
                        SocialRepository.updateState(
                            state.copy(desiredTopics = topics, forcedTopics = clearedForced, dirty = state.appliedTopics != topics || clearedForced.isNotEmpty())
                        )
                        SocialRepository.scheduleSync()
                    }
                }

                Unit
            }
        }
    }
}
