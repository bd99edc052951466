/*
 * Shows one catalog category as a paged list of buildings, loaded over HTTP and merged into a
 * BuildingCatalogAdapter. reload starts a new generation by bumping the counter in requestCounter,
 * clears the list and sends the first request; the callbacks built there lead back into
 * requestPage, parsePage and onPageLoaded, and scrolling triggers further pages. Every network
 * callback carries its generation, and isCurrent drops results from older generations, so a sort
 * change, reload or destroyed view silently discards late responses. In NEW sort, a locally stored
 * PendingMutation is applied on top of the server list and re-checked until the server reflects
 * it.
 */
package app.buildings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch6.DispatchAction
import app.dispatch6.Logger2
import ui.checkemail.ClickRouter
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AddonUtils
import com.google.android.gms.internal.ads.p7_2
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.max

/**
 * Lifecycle, paging state and request bookkeeping are shared by all methods; every method here
 * reads or writes view fields, so they are expected to run on the main thread, except
 * registerCall, removeCall and cancelCalls, which guard activeCalls with callLock.
 */
class CategoryBuildingsFragment : BaseFragment(),
    app.worlds.Refreshable, PendingTaskHost, app.common.StateController {
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: BuildingCatalogAdapter
    lateinit var progressBar: ProgressBar
    lateinit var scrollToTopButton: Button
    lateinit var layoutManager: LinearLayoutManager
    lateinit var infoText: TextView

    /**
     * Left uninitialized when the argument names an unknown category, which is why reload and
     * fetchNewestPreview check isInitialized first.
     */
    lateinit var category: CatalogCategory
    /**
     * Offset sent as "from" in the next page request; it only grows within one generation because
     * onPageLoaded takes the max.
     */
    var nextFrom = 0
    var endReached = false
    var loading = false
    /**
     * Consecutive pages that produced no visible building after filtering, capped at 10 in
     * onPageLoaded.
     */
    var emptyRetries = 0
    var viewReady = false
    /**
     * Popup currently shown, if any; dismissed and cleared on pause and when the view is
     * destroyed.
     */
    var pendingTask: android.widget.PopupMenu? = null
    /**
     * Guards against both onViewCreated and onResume starting the first load.
     */
    var initialLoadStarted = false
    /**
     * Set after a failed request so that onResume can continue paging through resumeLoading once
     * the device is online again.
     */
    var pendingAttach = false

    var savedListState: Parcelable? = null
    /**
     * Analytics for the first page, held until the fragment is resumed and sent once by
     * trackPageLoaded.
     */
    var pendingStats: InitialPageAnalytics? = null
    /**
     * Storage key of the mutation whose newest-page check is in flight; while non-null,
     * fetchNewestPreview sends no second request.
     */
    var pendingKey: String? = null
    @JvmField val uiHandler = Handler(Looper.getMainLooper())
    @JvmField val requestCounter = UniqueNameTracker(2)
    val callLock = Any()
    val activeCalls = mutableSetOf<Call>()
    /**
     * Keys already in the adapter for this generation; used to drop duplicates that appear when
     * pages shift between requests.
     */
    val loadedKeys = mutableSetOf<String>()
    @JvmField var sortMode = SortMode.MOST_DOWNLOADED
    val retryRunnable = DispatchRunnable(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is looked up in BuildingCategories.CATEGORY_MAP; a missing or unknown value
        // only logs, so the other methods must tolerate an uninitialized category.
        val categoryTitle = requireArguments().getString("category_id")
        val resolvedCategory = categoryTitle?.let { BuildingCategories.CATEGORY_MAP[it] as CatalogCategory? }

        if (resolvedCategory != null) {
            category = resolvedCategory
            sortMode = loadSortMode()
            // Held until the first page arrives, since restoring scroll position on an empty list
            // would have no effect.
            savedListState = savedInstanceState?.getParcelable("state_list")
        } else {
            Logger2.report("Unknown catalog category: $categoryTitle")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val isPhone = ThemeController.isDarkTheme(requireContext())
        val layoutId = if (isPhone) R.layout.fragment_buildings_tab else R.layout.fragment_buildings_tab_classic
        val view = inflater.inflate(layoutId, container, false)

        recyclerView = view.findViewById(R.id.buildings_list)
        progressBar = view.findViewById(R.id.loadingCategoryPB)
        scrollToTopButton = view.findViewById(R.id.scroll_to_top_btn)
        infoText = view.findViewById(R.id.info_msg)

        infoText.setOnClickListener(HomeViewClickListener(this, 0))

        layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        adapter = BuildingCatalogAdapter(requireActivity(), source = "category")
        recyclerView.adapter = adapter

        scrollToTopButton.setOnClickListener(HomeViewClickListener(this, 1))
        recyclerView.addOnScrollListener(PagingScrollListener(this))

        return view
    }

    override fun onDestroyView() {
        // Clearing viewReady and bumping the generation below makes isCurrent false for every
        // in-flight callback, so none of them touches the destroyed views.
        viewReady = false
        pendingTask.also { pendingTask = null }?.dismiss()
        // Reset so that a recreated view starts its own initial load.
        initialLoadStarted = false
        loading = false
        pendingStats = null
        pendingKey = null
        uiHandler.removeCallbacks(retryRunnable)
        (requestCounter.store as AtomicLong).incrementAndGet()
        cancelCalls()
        super.onDestroyView()
    }

    override fun onPause() {
        pendingTask.also { pendingTask = null }?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The sort may have been changed in shared preferences while this fragment was paused;
        // setSortMode reloads if it differs.
        val latestSortMode = loadSortMode()
        if (latestSortMode != sortMode) {
            setSortMode(latestSortMode)
        }
        // Covers the case where the view was created before the fragment was resumed, so
        // onViewCreated skipped the first load.
        if (viewReady && initialLoadStarted.not() && isResumed()) {
            initialLoadStarted = true
            reload()
        }
        updateSortButton()

        // Continues a failed paging run only when a failure is recorded, the device is online and
        // nothing is loading; otherwise, an empty list that is showing its info text is reloaded
        // from scratch.
        if (!pendingAttach || !isOnline() || loading) {
            if (::adapter.isInitialized && adapter.items.size == 0) {
                if (infoText.isVisible && !loading) {
                    reload()
                }
            }
        } else {
            resumeLoading()
        }
        // Sends first-page analytics that arrived while the fragment was not resumed, and
        // re-checks any pending mutation.
        trackPageLoaded()
        fetchNewestPreview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
        // The first load waits for onResume when the fragment is not yet resumed.
        if (viewReady.not() || initialLoadStarted || isResumed().not()) {
            return
        }

        initialLoadStarted = true
        reload()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::layoutManager.isInitialized) {
            // The saved state is read back in onCreate and applied when the next first page is
            // shown.
            outState.putParcelable("state_list", layoutManager.onSaveInstanceState())
        }
    }

    override fun refresh() {
        if (viewReady && ::adapter.isInitialized) {
            reload()
        }
    }

    fun setSortMode(sortMode: SortMode) {
        // Same mode is a no-op, so repeated calls from onResume do not restart loading.
        if (sortMode == this.sortMode) {
            return
        }
        this.sortMode = sortMode
        if (viewReady && ::adapter.isInitialized) {
            reload()
        }
        if (isResumed()) {
            updateSortButton()
        }
    }

    fun reload() {
        // Unknown category: nothing can be requested.
        if (::category.isInitialized.not()) {
            return
        }
        // Marks the initial load as not started so that onViewCreated or onResume starts it once
        // both conditions hold.
        if (isResumed().not() || viewReady.not()) {
            initialLoadStarted = false
            return
        }

        initialLoadStarted = true
        (activity as? BuildingsTabsActivity)?.onLoadStarted(this)
        // New generation: every earlier callback now fails isCurrent and registerCall, and
        // cancelCalls aborts their requests.
        val generation = (requestCounter.store as AtomicLong).incrementAndGet()
        cancelCalls()

        val selectedSort = sortMode
        // Keys are forgotten with the list so the new first page is not filtered out as
        // duplicates.
        loadedKeys.clear()
        val sortValue = sortMode.apiValue
        // A fresh list_id per reload gives each list its own identifier in the adapter's
        // recommendation config.
        adapter.recommendationConfig = JSONObject()
            .put("enabled", true)
            .put("variant", "recommendations")
            .put("home", true)
            .put("post", true)
            .put("default", true)
            .put("catalog_source", "category")
            .put("catalog_mode", sortValue)
            .put("list_id", UUID.randomUUID().toString())
            .put("category_id", category.id)
        adapter.reloadAll()
        nextFrom = 0
        endReached = false
        loading = true
        emptyRetries = 0
        pendingAttach = false
        pendingStats = null
        pendingKey = null
        uiHandler.removeCallbacks(retryRunnable)
        infoText.isVisible = false
        scrollToTopButton.isVisible = false
        progressBar.isVisible = true

        val activeGeneration = generation
        // Kind 2 routes to update below, which calls requestPage with this generation and sort.
        val callback = DispatchAction(this, activeGeneration, selectedSort, 2)

        // Re-checked after the UI reset in case a newer reload already started.
        if (requestCounter.isCurrent(activeGeneration).not()) {
            return
        }

        val baseUrl = RegionConfig.getCdnBaseUrl(context)
        val post = isOnline()
        // The first page comes from a static per-category file on the CDN base URL, unlike later
        // pages, which use the API in requestPage.
        val url = "$baseUrl/api/categories/${category.id}/${selectedSort.apiValue}.json?previews=v1"

        val request = Request.Builder().apply {
            url(url)
            // Offline, the request is restricted to the HTTP cache, so a previously fetched page
            // can still be shown.
            if (post.not()) {
                cacheControl(
                    CacheControl.Builder()
                        .onlyIfCached()
                        .noTransform()
                        .build()
                )
            }
        }.build()

        val call = HttpClientHolder.getClient().newCall(request)

        // registerCall refuses a call once the generation is stale; it is cancelled here since it
        // would never be tracked or cancelled otherwise.
        if (registerCall(activeGeneration, call).not()) {
            call.cancel()
            return
        }

        call.enqueue(
            NetworkCallback(
                this,
                activeGeneration,
                post,
                callback,
                1
            )
        )
    }

    /**
     * Requests the page starting at nextFrom, 20 items at a time; for example, with nextFrom 40
     * the query carries from=40&size=20.
     */
    fun requestPage(generation: Long, requestedSort: SortMode) {
        if (requestCounter.isCurrent(generation).not()) {
            return
        }

        val requestedFrom = nextFrom
        val categoryUrl =
            "${RegionConfig.getApiBaseUrl(context)}/api/v1/buildings/category/${category.id}".toHttpUrlOrNull()

        // A malformed API base URL is handled like a failed request, so the list shows its retry
        // message instead of a spinner forever.
        if (categoryUrl == null) {
            onRequestFailed(generation)
            return
        }

        val requestBuilder = categoryUrl
            .newBuilder()
            .addQueryParameter("include_previews", "1")
            .addQueryParameter("sort", requestedSort.apiValue)
            .addQueryParameter("from", requestedFrom.toString())
            .addQueryParameter("size", "20")
        // For NEW the timestamp parameter makes each URL unique and FORCE_NETWORK skips the cache,
        // so newly uploaded buildings are not hidden by a stored response.
        if (requestedSort == SortMode.NEW) {
            requestBuilder.addQueryParameter("_", System.currentTimeMillis().toString())
        }

        val request = Request.Builder()
            .url(requestBuilder.build())
            .apply {
                if (requestedSort == SortMode.NEW) {
                    cacheControl(CacheControl.FORCE_NETWORK)
                }
            }
            .build()
        val call = HttpClientHolder.getClient().newCall(request)

        if (registerCall(generation, call).not()) {
            call.cancel()
            return
        }

        // requestedFrom is captured now because nextFrom may change before the response arrives.
        call.enqueue(p7_2(this, requestedFrom, 5, generation))
    }

    /**
     * A callback may act only if its generation is the latest and the fragment still has a view
     * and is attached.
     */
    fun isCurrent(generation: Long): Boolean =
        requestCounter.isCurrent(generation) && viewReady && isAdded

    /**
     * The generation check and the add happen under the same lock as cancelCalls, so a call
     * registered for a stale generation cannot slip in after the list was cleared.
     */
    fun registerCall(generation: Long, call: Call): Boolean = synchronized(callLock) {
        if (requestCounter.isCurrent(generation).not()) {
            false
        } else {
            activeCalls.add(call)
            true
        }
    }

    fun removeCall(call: Call) {
        synchronized(callLock) {
            activeCalls.remove(call)
        }
    }

    fun cancelCalls() {
        // The set is copied and cleared under the lock and the calls are cancelled outside it, so
        // a cancellation that triggers removeCall cannot modify the set while it is being
        // iterated.
        val calls = synchronized(callLock) {
            activeCalls.toList().also {
                activeCalls.clear()
            }
        }
        calls.forEach(Call::cancel)
    }

    /**
     * Continues after a failure with the current generation, not a new one, so the loaded items
     * and nextFrom are kept.
     */
    fun resumeLoading() {
        if (pendingAttach.not() || isOnline().not()) {
            return
        }

        (activity as? BuildingsTabsActivity)?.onLoadStarted(this)
        pendingAttach = false
        endReached = false
        loading = true
        if (adapter.items.size == 0) {
            infoText.isVisible = false
            progressBar.isVisible = true
        } else {
            // With items already shown, the adapter is refreshed instead of showing the
            // full-screen progress bar.
            adapter.reloadIfVisible()
        }
        val generation = (requestCounter.store as AtomicLong).get()
        requestPage(generation, sortMode)
    }

    fun showError(messageRes: Int) {
        if (viewReady.not()) {
            return
        }

        // The message only replaces the list when nothing is shown, so a failure after some pages
        // keeps the loaded items.
        adapter.trackEvent("failed", "initial_request_failed")
        adapter.reloadPage()
        progressBar.isVisible = false
        loading = false
        if (adapter.items.size == 0) {
            infoText.setText(messageRes)
            infoText.isVisible = true
        }
        (activity as? BuildingsTabsActivity)?.onLoadFinished(this)
    }

    fun onRequestFailed(generation: Long) {
        if (isCurrent(generation).not()) {
            return
        }

        adapter.reloadPage()
        progressBar.isVisible = false
        loading = false
        // endReached stops the scroll listener from paging again, and pendingAttach lets onResume
        // or resumeLoading continue later.
        pendingAttach = true
        endReached = true
        if (adapter.items.size == 0) {
            // With nothing loaded, the message depends on connectivity: a retry text when online,
            // a no-internet text otherwise.
            showError(if (isOnline()) R.string.catalog_load_retry else R.string.no_inet)
            return
        }
        (activity as? BuildingsTabsActivity)?.onLoadFinished(this)
    }

    /**
     * A detached fragment has no context and counts as offline.
     */
    fun isOnline(): Boolean =
        context?.let { AppTelemetry.isNetworkConnected(it) } == true

    /**
     * Missing fields get defaults; likes fall back from likesCount to likes, and the key from key
     * to _id to id to an empty string.
     */
    fun parseBuildings(array: JSONArray): ArrayList<BuildingOnline> {
        val buildings = ArrayList<BuildingOnline>(array.length())
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val building = BuildingOnline(
                obj.optString("name", ""),
                obj.optInt("topY", 0),
                obj.optInt("bottomY", 0),
                obj.optInt("chunksOnX", 0),
                obj.optInt("chunksOnY", 0),
                obj.optInt("worldTop", 0),
                obj.optString("fileBlocksUrl", ""),
                obj.optString("imageUrl", ""),
                obj.optString("author", "Anonymous"),
                obj.optString("authorUid", ""),
                obj.optInt("downloads", 0),
                obj.optInt("complaints", 0),
                obj.optInt("likesCount", obj.optInt("likes", 0))
            )
            building.key = obj.optString("key", obj.optString("_id", obj.optString("id", "")))
            building.previewMetadata = obj.optJSONObject("previews")?.toString()
            building.uploadGeneration = obj.optString("uploadGeneration", "")
            // Buildings without their own category take this fragment's category id.
            building.category = obj.optString("category", category.id)
            building.createdTimestamp = obj.optLong("createdTimestamp", 0)
            building.likesRevision = obj.optLong("likesRevision", 0)
            buildings.add(building)
        }
        return buildings
    }

    fun parsePage(
        text: String,
        requestedFrom: Int
    ): CatalogPage {
        // Two response shapes are accepted: a bare JSON array or an object with data, next_from
        // and has_more.
        val isLegacy = text.trim().startsWith("[")

        // For a bare array the next offset is derived, e.g. requestedFrom 20 with 20 items gives
        // nextFrom 40 and hasMore true, while an empty array gives nextFrom 20 and hasMore false.
        if (isLegacy) {
            val array = JSONArray(text)
            return CatalogPage(
                parseBuildings(array),
                requestedFrom + array.length(),
                array.length() > 0,
                array.length()
            )
        }

        val root = JSONObject(text)
        val array = root.optJSONArray("data") ?: JSONArray()
        val buildings = parseBuildings(array)
        // The object form falls back to the same derived values when next_from or has_more are
        // missing.
        return CatalogPage(
            buildings,
            root.optInt("next_from", requestedFrom + array.length()),
            root.optBoolean("has_more", array.length() > 0),
            array.length()
        )
    }

    fun onPageLoaded(
        generation: Long,
        page: CatalogPage,
        source: String,
        isInitial: Boolean
    ) {
        if (isCurrent(generation).not()) {
            return
        }

        adapter.reloadPage()
        // Incompatible buildings are dropped first, then loadedKeys.add returns false for keys
        // already shown, so duplicates are skipped.
        val loadedBuildings = CatalogHelper.filterDisplayable(page.buildings, AddonUtils.isCompatibleBuildingsShown(requireContext()))
        val receivedBuildings = loadedBuildings.filter { loadedKeys.add(it.key) }
        // The first page of a generation goes in through insertItems, later pages are appended.
        if (isInitial) {
            adapter.insertItems(receivedBuildings, false)
        } else {
            adapter.addItems(receivedBuildings)
        }
        val oldNextFrom = nextFrom
        val hasAdvanced = (page.nextFrom > oldNextFrom)
        nextFrom = max(nextFrom, page.nextFrom)
        // Paging stops when the server reports no more, sends no raw items, or returns a next
        // offset that does not advance; e.g. nextFrom 40 and page.nextFrom 40 ends the list
        // instead of requesting the same page forever.
        endReached = (page.hasMore.not() || page.rawItemCount == 0 || hasAdvanced.not())
        if (receivedBuildings.isNotEmpty()) {
            emptyRetries = 0
        }

        infoText.isVisible = adapter.items.size == 0 && endReached
        if (infoText.isVisible) {
            infoText.setText(R.string.no_buildings_in_category)
        }

        // The scroll position saved in onCreate is applied to the first page that arrives and then
        // discarded.
        savedListState?.let {
            layoutManager.onRestoreInstanceState(it)
            savedListState = null
        }
        progressBar.isVisible = false
        loading = false
        pendingAttach = false
        if (isInitial) {
            // Counts are taken before de-duplication, and hasMore is the inverse of endReached.
            pendingStats = InitialPageAnalytics(
                source,
                sortMode.apiValue,
                loadedBuildings.size,
                nextFrom,
                endReached.not()
            )
            trackPageLoaded()
            // A first page from the API in NEW sort is merged with any stored mutation directly;
            // other first pages re-check the mutation through fetchNewestPreview.
            if (source == "api" && sortMode == SortMode.NEW) {
                context?.applicationContext?.let { appContext ->
                    BuildingCache.loadMutation(appContext, category.id)?.let { pending ->
                        applyPage(pending, page)
                    }
                }
            } else {
                fetchNewestPreview()
            }
        }

        // Filtering may drop a whole page; keep paging a limited number of times before giving up.
        val shouldRetryFiltered =
            AddonUtils.isCompatibleBuildingsShown(requireContext()) && receivedBuildings.isEmpty() && endReached.not()

        // Each retry reuses the same generation; after 10 consecutive empty pages paging stops
        // even if the server reports more.
        if (shouldRetryFiltered && emptyRetries < 10) {
            emptyRetries++
            loading = true
            if (adapter.countItems() == 0) {
                progressBar.isVisible = true
            } else {
                adapter.reloadIfVisible()
            }
            requestPage(generation, sortMode)
        } else {
            // An empty list with no further pages, or with retries exhausted, is marked ended and
            // shows the empty-category message.
            if (adapter.countItems() == 0 && (endReached || emptyRetries >= 10)) {
                endReached = true
                adapter.trackEvent("empty", "no_matches")
                infoText.setText(R.string.no_buildings_in_category)
                infoText.isVisible = true
            }
        }
    }

    fun getSortLabel(sortMode: SortMode): String =
        when (sortMode) {
            SortMode.MOST_DOWNLOADED -> getString(R.string.most_download)
            SortMode.NEW -> getString(R.string.newest)
        }

    fun updateSortButton() {
        val rootView = view ?: return
        // The sort button lives in the activity layout, so it is looked up there and its listener
        // is set again on every call.
        val button = activity?.findViewById<TextView>(R.id.trending_sort_btn) ?: return

        button.isEnabled = true
        button.text = getSortLabel(sortMode)
        button.setOnClickListener(ClickRouter(18, this, rootView))
    }

    fun loadSortMode(): SortMode {
        val prefs = requireContext().getSharedPreferences("CategoryBuildingsState", 0)
        val storedName = prefs.getString("sort_mode", SortMode.MOST_DOWNLOADED.name)

        // A stored name that is no longer a SortMode falls back to MOST_DOWNLOADED instead of
        // throwing.
        return runCatching { SortMode.valueOf(storedName ?: SortMode.MOST_DOWNLOADED.name) }
            .getOrDefault(SortMode.MOST_DOWNLOADED)
    }

    /**
     * A null mutation, or one arriving while not resumed or without a view, only cancels the
     * queued retry.
     */
    fun scheduleRefresh(mutation: PendingMutation?) {
        uiHandler.removeCallbacks(retryRunnable)
        if (mutation != null && isResumed() && viewReady) {
            uiHandler.postDelayed(
                retryRunnable,
                if (mutation.attemptsRemaining == 1) 8_000L else 2_000L
            )
        }
    }

    /** DispatchAction kind 2: the page load of [generation] in the sort [state]. */
    override fun update(generation: Long, state: app.common.ControllerState) = requestPage(generation, state as SortMode)

    /** The queued retry of a pending mutation: look for the building in the newest page again. */
    override fun runPendingTask() = fetchNewestPreview()

    /**
     * Only relevant in NEW sort and while idle; a concurrent page load would race with these list
     * updates.
     */
    fun fetchNewestPreview() {
        if (sortMode != SortMode.NEW || viewReady.not() || isAdded.not() || isResumed().not()
            || loading || ::adapter.isInitialized.not() || ::category.isInitialized.not()) {
            return
        }
        val appContext = context?.applicationContext ?: return
        val mutation = BuildingCache.loadMutation(appContext, category.id) ?: return
        // The stored mutation is applied to the list at once, before the server confirms it.
        applyBuilding(mutation)
        // Offline, the local state is all that can be shown; a non-null pendingKey means a check
        // is already in flight.
        if (isOnline().not() || pendingKey != null) {
            return
        }

        // Uses the current generation without bumping it, so the check is dropped by a later
        // reload but does not cancel running page loads.
        val generation = (requestCounter.store as AtomicLong).get()
        val categoryUrl =
            "${RegionConfig.getApiBaseUrl(getContext())}/api/v1/buildings/category/${category.id}".toHttpUrlOrNull()
                ?: return
        // Always the first 20 newest items, taken from the network only, since a new upload would
        // appear at the top.
        val request = Request.Builder()
            .url(
                categoryUrl.newBuilder()
                    .addQueryParameter("include_previews", "1")
                    .addQueryParameter("sort", "new")
                    .addQueryParameter("from", "0")
                    .addQueryParameter("size", "20")
                    .addQueryParameter("_", System.currentTimeMillis().toString())
                    .build()
            )
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        val call = HttpClientHolder.getClient().newCall(request)

        if (registerCall(generation, call).not()) {
            call.cancel()
            return
        } else {
            // Set only after registration succeeds, so a refused call leaves no stale pendingKey
            // blocking later checks.
            pendingKey = mutation.storageKey
            call.enqueue(PreviewCallback(this, generation, mutation, appContext, 0))
            return
        }
    }

    fun applyBuilding(mutation: PendingMutation) {
        // PRESENT inserts the optimistic building unless the compatibility filter is on and its
        // measured size is unknown or incompatible; ABSENT removes it from the list and from
        // loadedKeys.
        when (mutation.expectedState) {
            Presence.PRESENT -> {
                val building = mutation.optimisticBuilding ?: return
                if (AddonUtils.isCompatibleBuildingsShown(requireContext())) {
                    val result = AddonUtils.measureStructure(building.topY, building.bottomY, building.chunksOnX, building.chunksOnY)
                    if (result.isKnown.not() || result.isCompatible.not()) {
                        return
                    }
                }
                adapter.updateItems(listOf(building))
                loadedKeys.add(mutation.buildingKey)
            }

            Presence.ABSENT -> {
                adapter.removeByKey(mutation.buildingKey)
                loadedKeys.remove(mutation.buildingKey)
            }
        }
    }

    fun applyPage(mutation: PendingMutation, page: CatalogPage) {
        val appContext = context?.applicationContext ?: return

        // Whether the server already lists the building decides what happens with the mutation
        // below.
        val containsBuilding = page.buildings.any { it.key == mutation.buildingKey }
        // For an expected removal the building is filtered out of the server page, so an outdated
        // page cannot bring it back.
        val buildings = if (mutation.expectedState == Presence.ABSENT) {
            page.buildings.filter { it.key != mutation.buildingKey }
        } else {
            page.buildings
        }

        val displayableBuildings = CatalogHelper.filterDisplayable(buildings, AddonUtils.isCompatibleBuildingsShown(requireContext()))

        adapter.updateItems(displayableBuildings)
        loadedKeys.addAll(displayableBuildings.map { it.key })

        if (mutation.expectedState == Presence.ABSENT) {
            adapter.removeByKey(mutation.buildingKey)
            loadedKeys.remove(mutation.buildingKey)
        } else if (containsBuilding.not()) {
            applyBuilding(mutation)
        }

        // The result passed on, possibly null, decides in scheduleRefresh whether another check is
        // queued.
        val resultState = BuildingCache.isSameMutation(appContext, mutation, containsBuilding)

        scheduleRefresh(resultState)
    }

    fun trackPageLoaded() {
        if (isResumed().not()) {
            return
        }

        // Cleared before logging so each first page is reported at most once, even though onResume
        // and onPageLoaded both call this.
        val stats = pendingStats ?: return
        pendingStats = null
        AppSingleton.telemetry.logAnalyticsEvent(
            Bundle().apply {
                putString("category_id", category.id)
                putString("sort", stats.sort)
                putString("source", stats.source)
                putInt("item_count", stats.itemCount)
                putInt("next_from", stats.nextFrom)
                putString("has_more", stats.hasMore.toString())
            },
            "category_page_loaded"
        )
    }

}
