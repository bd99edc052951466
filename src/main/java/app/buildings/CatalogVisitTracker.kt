/*
 * Measures catalog list visits for telemetry. attach hooks a RecyclerView's scroll, pre-draw,
 * window-focus and lifecycle callbacks, and each of them leads to trackVisibility, either at once
 * or through a 100 ms debounced post. trackVisibility opens a visit (new id, counters reset,
 * "catalog_visit_started") the first time the list is really on screen, and ends it through
 * endVisit when the drawer, pager, window, lifecycle or a fragment hides it. It records cards that
 * are at least half visible once the last such card has stayed the same for 300 ms. The visit id
 * and counters live in the CatalogTelemetry tracker, which setItemCount and attachVisitId also
 * feed; detach ends the visit and removes every listener.
 */
package app.buildings

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import org.json.JSONObject
import java.util.UUID

/**
 * params supplies the list context; provider maps an adapter position to a card id, and a null id
 * means the child is skipped.
 */
class CatalogVisitTracker(
    private val params: () -> Any?,
    private val provider: (position: Int) -> String?
) {
    private var recyclerView: RecyclerView? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * True while an updateRunnable is posted, so scheduleCheck keeps at most one pending.
     */
    private var attachedFlag = false

    /**
     * Id of the last half-visible card and the time it last changed, -1 when there is none;
     * together they give the 300 ms settle check.
     */
    @JvmField var lastCardId: String? = null
    var savedPosition: Int? = null
    @JvmField var lastChangeTime: Long = -1L
    var savedState: Bundle = Bundle()
    /** Length of the searched text, for the lists of search results. */
    var queryLength: Int? = null

    /**
     * Visit ids are "cv_" followed by a random UUID.
     */
    @JvmField val tracker = CatalogTelemetry({ "cv_" + UUID.randomUUID().toString() }, CatalogVisitHandler(this))

    private val updateRunnable = Runnable {
        attachedFlag = false
        trackVisibility()
    }

    /**
     * Runs before every frame but only schedules the debounced check; returning true lets drawing
     * go on.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        scheduleCheck()
        true
    }

    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener {
        trackVisibility()
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            trackVisibility()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            endVisit("destroyed")
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            state: Int
        ) {
            // Idle (0) checks visibility at once; dragging (1) counts as one scroll; settling is
            // ignored.
            if (state == 0) {
                trackVisibility()
                return
            }
            if (state == 1) {
                val telemetry = tracker
                telemetry.scrollCount++
            }
        }
    }

    /** The list's context (source, mode, list id...) that every visit event carries. */
    fun catalogParams(): JSONObject = params() as? JSONObject ?: JSONObject()

    fun attach(recyclerView: RecyclerView) {
        // Detaching first ends the old visit and avoids registering listeners twice when
        // re-attaching.
        detach()
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        recyclerView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        updateLifecycleOwner()
        scheduleCheck()
    }

    fun detach() {
        endVisit("detached")
        val recyclerView = recyclerView
        if (recyclerView != null) {
            recyclerView.removeCallbacks(updateRunnable)
            recyclerView.removeOnScrollListener(scrollListener)
            val observer = recyclerView.viewTreeObserver
            // A ViewTreeObserver that is no longer alive throws on removal, so removal is skipped
            // for it.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(preDrawListener)
                observer.removeOnWindowFocusChangeListener(focusListener)
            }
        }
        val currentOwner = lifecycleOwner
        if (currentOwner != null) {
            val registry: Lifecycle? = currentOwner.lifecycle
            if (registry != null) {
                registry.removeObserver(lifecycleObserver)
            }
        }
        lifecycleOwner = null
        this.recyclerView = null
        attachedFlag = false
    }

    fun setItemCount(count: Int, allowEmpty: Boolean) {
        // Negative counts become 0; a positive count finishes the result as "ready", zero finishes
        // it as "empty" only with allowEmpty, and otherwise the result is left as it is. Cards are
        // recorded only while the result is "ready".
        val safeCount = maxOf(count, 0)
        val telemetry = tracker
        telemetry.itemCount = safeCount
        if (safeCount > 0) {
            telemetry.finish("ready", "")
        } else if (allowEmpty) {
            telemetry.finish("empty", "")
        }
        scheduleCheck()
    }

    fun attachVisitId(
        building: BuildingOnline?,
        side: String
    ) {
        // Refreshes visibility first so the click lands in an up-to-date visit; clicks are counted
        // only while a visit is open, and any other side value counts nothing.
        trackVisibility()
        val telemetry = tracker
        if (telemetry.catalogVisitId != null) {
            when (side) {
                "install" -> {
                    telemetry.installClicks++
                }

                "menu" -> {
                    telemetry.menuClicks++
                }

                "preview" -> {
                    telemetry.previewClicks++
                }
            }
        }
        val id = telemetry.catalogVisitId
        if (id != null && building != null) {
            // The existing attribution is parsed as JSON, and a null, empty or unparsable one
            // gives a fresh object; e.g. {"a":1} becomes {"a":1,"catalog_visit_id":"cv_..."}.
            val oldAttribution = runCatching {
                val attribution = building.recommendationAttribution
                val source = if (attribution == null) {
                    ""
                } else {
                    attribution
                }
                JSONObject(source)
            }
            val attribution2 = (oldAttribution.getOrNull() ?: JSONObject())
                .put("catalog_visit_id", id)
                .toString()
            building.recommendationAttribution = attribution2
        }
    }

    private fun updateLifecycleOwner() {
        val recyclerView = recyclerView
        val currentOwner = if (recyclerView != null) recyclerView.findViewTreeLifecycleOwner() else null
        // The observer moves only when the view tree's owner changed, which avoids duplicate
        // registrations.
        if (currentOwner === lifecycleOwner) {
            return
        }

        val currentOwner2 = lifecycleOwner
        if (currentOwner2 != null) {
            val registry: Lifecycle? = currentOwner2.lifecycle
            if (registry != null) {
                registry.removeObserver(lifecycleObserver)
            }
        }
        lifecycleOwner = currentOwner

        if (currentOwner != null) {
            val registry2: Lifecycle? = currentOwner.lifecycle
            if (registry2 != null) {
                registry2.addObserver(lifecycleObserver)
            }
        }
    }

    fun scheduleCheck() {
        val recyclerView = recyclerView
        if (recyclerView != null && !attachedFlag) {
            attachedFlag = true
            // The 100 ms delay folds bursts of pre-draw and scroll events into one check.
            recyclerView.postDelayed(updateRunnable, 100)
        }
    }

    private fun trackVisibility() {
        val recyclerView = recyclerView ?: return
        updateLifecycleOwner()

        // Unwrap the context until the tabs activity (or the innermost base context) is reached
        var context: Context? = recyclerView.context
        while (context is ContextWrapper && context !is BuildingsTabsActivity) {
            val base = context.baseContext
            // A wrapper whose base is itself would loop forever, so the walk stops there.
            if (base === context) {
                break
            }
            context = base
        }
        if (context is BuildingsTabsActivity) {
            val activity = context
            val drawer = activity.drawerLayout
            if (drawer != null && drawer.isOpen) {
                endVisit("hidden")
                return
            }
            // While pagerHidden is set, a list inside the view pager counts as hidden.
            if (activity.pagerHidden && activity.isViewPagerInitialized()) {
                var current2: View? = recyclerView
                while (current2 != null) {
                    if (current2 === activity.viewPager) {
                        endVisit("hidden")
                        return
                    }
                    current2 = current2.parent as? View
                }
            }
        }
        if (!recyclerView.isAttachedToWindow || !recyclerView.isShown || !recyclerView.hasWindowFocus()) {
            endVisit("hidden")
            return
        }
        val currentOwner3 = lifecycleOwner
        val registry: Lifecycle? = if (currentOwner3 != null) currentOwner3.lifecycle else null
        // Only a resumed lifecycle counts as visible.
        if (registry == null || !registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            endVisit("hidden")
            return
        }
        // findFragment throws for a view outside any fragment, which means no fragment; every
        // ancestor fragment must be resumed, visible and user-visible.
        val fragmentResult = runCatching { FragmentManager.findFragment<Fragment>(recyclerView) }
        var current: Fragment? = if (fragmentResult.isFailure) null else fragmentResult.getOrNull()
        while (current != null) {
            if (!current.isResumed || !current.isVisible || !current.userVisibleHint) {
                endVisit("hidden")
                return
            }
            current = current.parentFragment
        }
        val visibleRect = Rect()
        // A list with zero size or nothing on screen ends the visit.
        if (recyclerView.width <= 0 || recyclerView.height <= 0 || !recyclerView.getGlobalVisibleRect(visibleRect) || visibleRect.width() <= 0 || visibleRect.height() <= 0) {
            endVisit("hidden")
            return
        }
        val telemetry = tracker
        // Opens a new visit: fresh id, start time and zeroed counters before the start event.
        if (telemetry.catalogVisitId == null) {
            telemetry.catalogVisitId = telemetry.scope.invoke() as String
            telemetry.startMillis = ElapsedRealtimeReference.invoke() as Long
            telemetry.outcomeReported = false
            telemetry.firstCardMillis = -1L
            telemetry.visibleCards.clear()
            telemetry.maxItemPosition = -1
            telemetry.scrollCount = 0
            telemetry.previewClicks = 0
            telemetry.installClicks = 0
            telemetry.menuClicks = 0
            telemetry.sendEvent("catalog_visit_started", null)
            telemetry.maybeReport()
        }
        // Cards count as visible when at least half of them is on screen
        val visibleItems = mutableListOf<Pair<Int, String>>()
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val position = recyclerView.getChildAdapterPosition(child)
            val id = provider.invoke(position)
            if (id == null) {
                continue
            }
            val rect = Rect()
            // Half the width and half the height are needed, with height capped at the list's: a
            // 200 px card needs 100 px, and a 1200 px card in an 800 px list needs 400 px.
            if (!child.isShown || child.width <= 0 || child.height <= 0 || !child.getGlobalVisibleRect(rect) || rect.width() < child.width / 2 || rect.height() < minOf(child.height, recyclerView.height) / 2) {
                continue
            }
            visibleItems.add(position to id)
        }
        // The last half-visible child in layout order decides stability.
        val bestItem = visibleItems.lastOrNull()
        val bestId = if (bestItem != null) bestItem.second else null
        if (bestId == null) {
            lastCardId = null
            lastChangeTime = -1L
            return
        }
        val currentId = bestId
        if (lastCardId != currentId) {
            lastCardId = currentId
            lastChangeTime = SystemClock.elapsedRealtime()
        }
        // The visible set has to stay stable for 300 ms before it is recorded
        if (SystemClock.elapsedRealtime() - lastChangeTime < 300) {
            // Checks again until the 300 ms have passed.
            scheduleCheck()
            return
        }
        // Cards are recorded only while the result is "ready"; visibleCards takes up to 512
        // entries, and maxItemPosition keeps the largest adapter position seen.
        if (telemetry.catalogVisitId != null && telemetry.result == "ready" && visibleItems.isNotEmpty()) {
            for (item in visibleItems) {
                val visibleId = item.first
                val visibleTemplateId = item.second
                telemetry.maxItemPosition = Math.max(telemetry.maxItemPosition, visibleId)
                if (telemetry.visibleCards.size < 512) {
                    telemetry.visibleCards.add(visibleTemplateId)
                }
            }
            if (telemetry.firstCardMillis < 0L) {
                // Time from the visit start to the first recorded card, never negative.
                telemetry.firstCardMillis = ((ElapsedRealtimeReference.invoke() as Long) - telemetry.startMillis).coerceAtLeast(0L)
                telemetry.sendEvent("catalog_first_card_shown", null)
            }
        }
    }

    /**
     * The summary goes out once per open visit with the reason; card stability tracking resets
     * even when no visit is open.
     */
    fun endVisit(reason: String) {
        val telemetry = tracker
        if (telemetry.catalogVisitId != null) {
            telemetry.sendEvent("catalog_visit_summary", reason)
            telemetry.catalogVisitId = null
        }
        lastCardId = null
        lastChangeTime = -1L
    }
}
