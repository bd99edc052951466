/*
 * Runs deferred work as a Runnable that carries an integer type code, a timestamp and two untyped
 * slots, target and entry. When run, it casts the slots to whatever the branch for that code
 * expects and passes the timestamp on. The branches cover video-output analytics for two
 * player-listener kinds, calls into ad SDK helpers, delivery of loaded pages to two catalog
 * fragments, and crash-log writes. A slot holding a different type than its branch casts to throws
 * ClassCastException.
 */
package app.dispatch5

import android.view.View

import analytics.AnalyticsEvent
import app.buildings.CatalogPage
import app.buildings.CategoryBuildingsFragment
import app.buildings.TrendingFragment
import callback.Callback2
import crash.CrashReporter
import crashlogs.LogWriter
import events.ListenerEvent
import legacyplayer.LegacyListenerEvent
import legacyplayer.LegacyPlayerListener
import player.PlayerListener
import video.VideoEventDispatcher

import com.applovin.impl.n5_2
import com.ironsource.Ia
import com.ironsource.Za
import com.ironsource.f3_2
import com.unity3d.mediation.LevelPlayAdError

import yads.m12
import yads.uj5

class DispatchTask : Runnable {
    /**
     * Selects the branch in run(): codes 0 to 8 have their own branches, and any other value takes
     * the crash-log branch.
     */
    @JvmField val type: Int
    /**
     * Its meaning depends on the branch: an analytics value, a request token checked for staleness
     * in branches 7 and 8, or the log timestamp.
     */
    @JvmField val time: Long
    @JvmField val target: Any?
    @JvmField val entry: Any?

    constructor(time: Long, target: Callback2?, entry: Callback2?) {
        // This overload fixes the code at 5, so its two callbacks reach m12.a.
        type = 5
        this.time = time
        this.target = target
        this.entry = entry
    }

    /**
     * This and the next constructor take the same values and differ only in parameter order, which
     * decides the overload a caller binds to.
     */
    constructor(target: Any?, time: Long, entry: Any?, type: Int) {
        this.type = type
        this.target = target
        this.time = time
        this.entry = entry
    }

    constructor(target: Any?, entry: Any?, time: Long, type: Int) {
        this.type = type
        this.target = target
        this.entry = entry
        this.time = time
    }

    override fun run() {
        when (type) {
            0 -> {
                // Branches 0 and 1 differ only in the listener class they cast to, the last
                // AnalyticsEvent argument (3 or 0) and the listener event they send.
                val listener = (target as VideoEventDispatcher).listener as LegacyPlayerListener
                val owner = listener.player
                val analytics = owner.analyticsCollector
                val eventTime = analytics.currentEventTime()
                analytics.sendEvent(eventTime, 26, AnalyticsEvent(eventTime, entry, time, 3))
                // Listeners get event 26 only when entry is the very object currently set as the
                // player's video output, compared by identity.
                if (owner.videoOutput === entry) {
                    owner.listeners.sendEvent(26, LegacyListenerEvent(0))
                }
            }
            1 -> {
                val listener = (target as VideoEventDispatcher).listener as PlayerListener
                val owner = listener.player
                val analytics = owner.analyticsCollector
                val eventTime = analytics.currentEventTime()
                analytics.sendEvent(eventTime, 26, AnalyticsEvent(eventTime, entry, time, 0))
                if (owner.videoOutput === entry) {
                    owner.listeners.sendEvent(26, ListenerEvent(6))
                }
            }
            2 -> n5_2.a(target as n5_2, entry as Thread, time)
            3 -> Ia.d(target as Ia, entry as f3_2.c_2, time)
            4 -> Za.f(target as Za, time, entry as LevelPlayAdError)
            5 -> m12.a(time, target as Callback2?, entry as Callback2?)
            6 -> (target as uj5).a(entry, time)
            7 -> {
                val template = target as CategoryBuildingsFragment
                val page = entry as CatalogPage
                // A result whose time no longer matches the current request is dropped, so a late
                // page cannot overwrite a newer one.
                if (template.isCurrent(time)) template.onPageLoaded(time, page, "cdn", true)
            }
            8 -> {
                val fragment = target as TrendingFragment
                val templates = entry as ArrayList<String>
                if (fragment.isActiveRequest(time)) {
                    fragment.mainProgressBar.visibility = View.GONE
                    fragment.adapter.removeLoadingItem()
                    fragment.loading = false
                    if (templates.isNotEmpty()) {
                        val newOnes = ArrayList<String>()
                        for (path in templates) {
                            // Only paths for which pendingItems.add returns true go into newOnes,
                            // so paths it rejects are not shown again.
                            if (fragment.pendingItems.add(path)) newOnes.add(path)
                        }
                        if (newOnes.isNotEmpty()) {
                            val adapter = fragment.adapter
                            // If items exist or earlier pages were loaded, the new rows are
                            // appended and announced as a range. For example, 20 items plus 5 new
                            // gives notifyItemRangeInserted(20, 5). Otherwise the list is
                            // replaced.
                            if (fragment.scrollOffset != 0 || adapter.items.size != 0) {
                                val items = adapter.items
                                val size = items.size
                                val added = newOnes.size
                                items.addAll(newOnes)
                                adapter.notifyItemRangeInserted(size, added)
                            } else {
                                adapter.setItems(newOnes)
                            }
                            // The saved scroll state is applied once, after the first insert, and
                            // then cleared so later pages do not jump back to it.
                            if (fragment.savedListState != null) {
                                fragment.recyclerView.layoutManager?.onRestoreInstanceState(fragment.savedListState)
                                fragment.savedListState = null
                            }
                        }
                        // The offset grows by the full page size, duplicates included. A page of
                        // 10 with 3 already seen still adds 10.
                        fragment.scrollOffset += templates.size
                    }
                    // This is set for any page shorter than pageSize, including an empty one.
                    if (templates.size < fragment.pageSize) fragment.pendingFlag = true
                }
            }
            else -> {
                // Handles every type code outside 0 to 8.
                val reporter = target as CrashReporter
                val message = entry as String
                val controller = reporter.controller
                val crashHandler = controller.crashHandler
                // Messages are only written while no crash is being handled
                if (crashHandler == null || !crashHandler.handlingException.get()) {
                    (controller.logs.store as LogWriter).writeToLog(time, message)
                }
            }
        }
    }
}
