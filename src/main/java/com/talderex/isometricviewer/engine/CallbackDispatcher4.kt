/*
 * Routes one asynchronous result to a handler picked by caseIndex, casting the owner, requestId
 * and extra captured at construction together with the value passed to invoke. Each handler
 * written here first checks that its owner is still live and that requestId equals the owner's
 * current revision or generation counter, so results of superseded requests are dropped with no
 * effect. The social list handlers advance paging cursors, fill adapters and toggle empty-state
 * views; the catalog handler flattens snapshots into path strings; the default handler prunes map
 * entries whose stored token differs.
 */
package com.talderex.isometricviewer.engine

import android.view.View
import app.buildings.BuildingCatalogUtils
import app.buildings.AuthorRef as FollowedAuthor
import app.buildings.FollowingAuthorsFragment
import app.buildings.LikedBuildingRef
import app.buildings.LikedBuildingsFragment
import app.buildings.NotificationPermissionState
import app.buildings.OnlineBuildingsFragment
import app.buildings.SocialAnalytics
import app.buildings.refreshSocialTab
import app.buildings.SocialBuildingCardRequest
import app.buildings.SocialPage
import app.buildings.SocialRepository
import app.dispatch6.DispatchFunction
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.google.firebase.database.DataSnapshot
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import n0.c0_2
import n0.m1_2
import n0.r_2
import n0.v_2
import org.json.JSONArray
import app.archive.ToastHelper
import x.x_2
import yads.ah1
import yads.bq0
import yads.eh1
import yads.hu0

/**
 * One callable object serves every case; owner, extra and value are untyped, so each branch casts
 * them, and a mismatched caseIndex and argument type fails with ClassCastException at invoke time.
 */
class CallbackDispatcher4(
    val owner: Any?,
    val requestId: Int,
    val extra: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Always sets caseIndex to 2, whose branch expects exactly these argument types.
     */
    constructor(requestId: Int, owner: bq0?, extra: String?) : this(owner, requestId, extra, 2)

    /**
     * Any caseIndex outside 0 to 5 falls to the else branch, not only one specific value.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            val presenter = owner as IsometricEditorPresenter
            val requestId = requestId
            val layer = extra as TileMeshLayer?
            val activity = value as MainActivity
            // The heightMap check uses identity, so an equal but different layer instance still
            // counts as stale.
            if (!presenter.destroyed && requestId == presenter.revision && presenter.heightMap === layer) {
                // The rollback runs only when fitHeight is pending; clearing it first makes a
                // repeated delivery do nothing.
                if (presenter.editState.fitHeight) {
                    presenter.editState.fitHeight = false
                    // Rolls the slider back to the current range and re-enables it before showing
                    // the error.
                    presenter.heightSlider?.setValues(presenter.editState.layerRange.first.toFloat(), presenter.editState.layerRange.last.toFloat(), false)
                    presenter.heightSlider?.isEnabled = true
                    presenter.updateHeightPanel(activity)
                    ToastHelper.show(activity, activity.getString(R.string.error))
                }
            }
            Unit
        }
        1 -> ah1.a(
            owner as ArrayList<*>?,
            requestId,
            extra as eh1?,
            value as String?,
        )
        2 -> hu0.a(
            requestId,
            owner as bq0?,
            extra as String?,
            value as JSONArray?,
        )
        3 -> {
            val fragment = owner as FollowingAuthorsFragment
            val requestId = requestId
            val currentCursor = extra as String?
            val result = value as Result<SocialPage<FollowedAuthor>>
            if (fragment.isAdded && fragment.view != null && requestId == fragment.requestId) {
                fragment.loading = false
                fragment.progress.visibility = View.GONE
                result.onSuccess { page ->
                    SocialAnalytics.logSuccessOnce("load_following", "following_list")
                    val cursor = page.nextCursor
                    val items = page.items
                    // A next cursor equal to the one just requested is treated as no cursor; for
                    // example, requesting "c1" and getting "c1" back yields null, which ends
                    // paging instead of looping on the same page.
                    val next = cursor.takeIf { it != null && it != currentCursor }
                    fragment.query = next
                    // Here refreshing is true exactly when no further page is expected, and the
                    // empty label below relies on that.
                    fragment.refreshing = next == null
                    val adapter = fragment.adapter
                    val existing = adapter.items.toList()
                    val newItems = existing + items
                    // The merged list keeps existing rows first, then the new page, and goes
                    // through excludeAndDedupe together with SocialRepository.followedAuthors()
                    // before reaching the adapter.
                    adapter.setItems(BuildingCatalogUtils.excludeAndDedupe(newItems, SocialRepository.followedAuthors()))
                    val empty = fragment.empty
                    empty.setText(R.string.no_subscriptions)
                    empty.visibility = if (fragment.refreshing && fragment.isListEmpty()) View.VISIBLE else View.GONE
                    if (items.any { it.notifications }) {
                        NotificationPermissionState.instance.updatePendingState(fragment.requireContext().applicationContext)
                        (fragment.activity as? BuildingsTabsActivity)?.refreshSocialTab()
                    }
                    // An empty page that still has a cursor fetches the next one with the same
                    // requestId, so the generation check keeps passing.
                    if (items.isEmpty() && !fragment.refreshing) fragment.fetchPage(requestId)
                }
                result.exceptionOrNull()?.let { exception ->
                    SocialAnalytics.logFailureOnce("load_following", "following_list", exception, null)
                    val empty = fragment.empty
                    empty.setText(R.string.social_load_error)
                    empty.visibility = if (fragment.isListEmpty()) View.VISIBLE else View.GONE
                }
            }
            Unit
        }
        4 -> {
            val fragment = owner as LikedBuildingsFragment
            val requestId = requestId
            val currentCursor = extra as String?
            val result = value as Result<SocialPage<LikedBuildingRef>>
            if (fragment.isAdded && fragment.view != null && requestId == fragment.loadGeneration) {
                result.onSuccess { page ->
                    SocialAnalytics.logSuccessOnce("load_likes", "liked_buildings")
                    val cursor = page.nextCursor
                    val items = page.items
                    // Same cursor rule as the following list: an unchanged or missing cursor sets
                    // reachedEnd.
                    val next = cursor.takeIf { it != null && it != currentCursor }
                    fragment.cursor = next
                    fragment.reachedEnd = next == null
                    if (items.isEmpty()) {
                        fragment.loading = false
                        val adapter = fragment.adapter
                        adapter.reload()
                        fragment.progress.visibility = View.GONE
                        fragment.empty.setText(R.string.no_liked_buildings)
                        // The empty label shows only once paging has ended and the adapter holds
                        // nothing.
                        fragment.empty.visibility = if (fragment.reachedEnd) {
                            if (adapter.countItems() == 0) View.VISIBLE else View.GONE
                        } else View.GONE
                        if (!fragment.reachedEnd) fragment.loadPage(fragment.loadGeneration)
                        if (fragment.reachedEnd && adapter.countItems() == 0) adapter.trackEvent("empty", "no_matches")
                    } else {
                        // Items for which makeCategoryPath returns null are skipped.
                        val requests = ArrayList<SocialBuildingCardRequest>()
                        for (item in items) {
                            BuildingCatalogUtils.makeCategoryPath(item)?.let { requests.add(it) }
                        }
                        val deduped = ArrayList<SocialBuildingCardRequest>()
                        val seen = HashSet<String>()
                        // Duplicates by path are dropped, keeping the first occurrence in page
                        // order.
                        for (item in requests) {
                            if (seen.add(item.path)) deduped.add(item)
                        }
                        // Requests are split into groups of ten; for example, 23 requests give
                        // groups of 10, 10 and 3.
                        fragment.onPageLoaded(deduped.chunked(10), 0, requestId, 0, false)
                    }
                }
                result.exceptionOrNull()?.let { exception ->
                    fragment.loading = false
                    val adapter = fragment.adapter
                    adapter.reload()
                    fragment.progress.visibility = View.GONE
                    SocialAnalytics.logFailureOnce("load_likes", "liked_buildings", exception, null)
                    adapter.trackEvent("failed", "request_failed")
                    // The error label replaces the list only when nothing was loaded before;
                    // otherwise existing rows stay visible.
                    if (adapter.countItems() == 0) fragment.showEmptyState(R.string.social_load_error)
                }
            }
            Unit
        }
        5 -> {
            val fragment = owner as OnlineBuildingsFragment
            val requestId = requestId
            val receiver = extra as DispatchFunction
            val treePaths = value as List<DataSnapshot>
            // Unlike the social branches, this check does not test the fragment's view, only
            // isAdded and the generation.
            if (fragment.isAdded && requestId == fragment.generation) {
                // LinkedHashSet keeps insertion order and drops paths repeated across snapshots.
                val catalogPaths = LinkedHashSet<String>()
                for (treePath in treePaths) {
                    for (entry in treePath.child("unsorted").children) {
                        catalogPaths.add("unsorted/" + entry.key)
                    }
                    for (category in treePath.children) {
                        // The unsorted children were already added above, and moderation entries
                        // are never collected.
                        if (category.key == "unsorted" || category.key == "moderation") continue
                        for (item in category.children) {
                            catalogPaths.add(category.key + "/" + item.key)
                        }
                    }
                }
                // The receiver is not called at all for a stale generation.
                receiver.invoke(catalogPaths)
            }
            Unit
        }
        else -> {
            val slotHolder = owner as m1_2
            val requestId = requestId
            val map = extra as x_2
            val change = value as r_2
            if (slotHolder.e == requestId && map == slotHolder.f && change is v_2) {
                // Walk the map's control bytes and drop every entry whose stored token differs from requestId.
                val control = map.a
                val lastGroup = control.size - 2
                if (lastGroup >= 0) {
                    var i = 0
                    while (true) {
                        var group = control[i]
                        // When this test fails the whole group is skipped and the scan moves to
                        // the next one.
                        if (((group.inv() shl 7) and group and -9187201950435737472L) != -9187201950435737472L) {
                            // For every group before lastGroup, i - lastGroup is negative, its
                            // inverse is non-negative and the shift gives 0, so 8 slots; at i ==
                            // lastGroup the inverse is -1, the shift gives 1, so only 7 slots are
                            // read.
                            val slots = 8 - ((i - lastGroup).inv() ushr 31)
                            for (slot in 0 until slots) {
                                // Only slots whose low control byte has its top bit clear are read
                                // as holding an entry.
                                if ((group and 0xFFL) < 128L) {
                                    // Each group covers eight consecutive slots, so group 2, slot
                                    // 3 maps to index 19 in the key and token arrays.
                                    val index = (i shl 3) + slot
                                    val key = map.b[index]
                                    val remove = map.c[index] != requestId
                                    if (remove) {
                                        // The removal callbacks run before map.g drops the slot,
                                        // so they still see the key in place.
                                        val target = change.i
                                        r1_2.l0(target, key, slotHolder)
                                        if (key is c0_2) {
                                            if (!target.c(key)) {
                                                r1_2.m0(change.l, key)
                                            }
                                            slotHolder.g?.k(key)
                                        }
                                    }
                                    if (remove) {
                                        map.g(index)
                                    }
                                }
                                // Shifting moves the next slot's control byte into the low eight
                                // bits.
                                group = group shr 8
                            }
                            // Fewer than eight slots means this was the final group, so the scan
                            // stops.
                            if (slots != 8) {
                                break
                            }
                        }
                        if (i == lastGroup) {
                            break
                        }
                        i++
                    }
                }
            }
            Unit
        }
    }
}
