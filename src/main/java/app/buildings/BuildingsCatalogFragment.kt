/*
 * A catalog screen that lists online buildings in one of several sort modes. RECENT rebuilds the
 * list from local install history. FOR_YOU streams recommendation batches in a coroutine. NEW
 * pages through the API by offset. BEST, TODAY and RANDOM load one pool JSON from the CDN.
 * reload() is the single entry point: it bumps the generation counter, cancels the running job and
 * tracked OkHttp calls, then branches on sortMode. Network callbacks post to the main handler, and
 * isActiveRequest drops any result from an older generation or a destroyed view. Scroll, pre-draw
 * and focus events all go through scheduleRefresh, which debounces adapter reloads and visibility
 * checks.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.worlds.Refreshable
import com.google.android.material.snackbar.Snackbar

import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AddonUtils
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serves as a tab page of the buildings catalog and as the editor's catalog. isEditorCatalog()
 * decides which, and that choice turns off FOR_YOU, RECENT, offset persistence and reporting.
 */
class BuildingsCatalogFragment : BaseFragment(), Refreshable {
    lateinit var recyclerView: RecyclerView
    /**
     * Set true in onViewCreated and false in onDestroyView. The lateinit views may outlive the
     * view, so posted runnables, scheduleRefresh and isActiveRequest check this flag before
     * touching them.
     */
    @JvmField var viewCreated: Boolean = false
    lateinit var adapter: BuildingCatalogAdapter
    lateinit var mainProgressBar: ProgressBar
    lateinit var scrollToTopBtn: Button
    /**
     * Stays null until onCreateView runs. It is a GridLayoutManager when the activity holds an
     * editor catalog fragment, otherwise a LinearLayoutManager. onDestroyView saves its state into
     * savedListState.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Scroll position waiting to be applied. The RECENT branch of reload applies it once and then
     * clears it. onResume drops it when the history has changed, so an old position is never
     * applied to a different list.
     */
    var savedListState: Parcelable? = null
    /**
     * Popup menu currently shown, if any. It is taken out of this field before it is dismissed,
     * and both onPause and onDestroyView dismiss it.
     */
    @JvmField var pendingTask: android.widget.PopupMenu? = null
    lateinit var infoText: TextView
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Used as the size parameter in page URLs. A reply shorter than this marks the feed as fully
     * loaded. FOR_YOU uses twice this value as its minimum batch limit.
     */
    val pageSize = 20
    val minPageSize = 10
    var sortMode: CatalogSort = CatalogSort.TODAY
    @JvmField var recSettings: RecommendationSettings = RecommendationSettings()
    /**
     * Rotation snapshot used by the FOR_YOU feed. It is created the first time FOR_YOU loads,
     * reused by later reloads, and carried across recreation as JSON under "home_rotation".
     */
    private var homeRotation: HomeRotationSnapshot? = null
    private var rotationId: String = ""
    private val shownItems = LinkedHashSet<Any>()
    /**
     * Comma-joined keys of the install history at the last RECENT load. onResume compares it with
     * the current history to decide whether the list is stale.
     */
    private var recentKeys: String = ""
    /**
     * Starts as a random UUID for each instance and is restored from the bundle. A FOR_YOU reload
     * replaces it with the rotation id. buildParams passes it as the list id.
     */
    var layoutPassId: String = UUID.randomUUID().toString()
    /**
     * Holds "saved" when a sort mode was stored in preferences and "default" otherwise, unless the
     * bundle supplies a value.
     */
    var selectionSource: String = "default"
    var viewReported: Boolean = false
    val seenKeys = LinkedHashSet<Any>()
    private val prefsName = "BestBuildingsState"
    private val offsetKey = "currentOffset"
    /**
     * Count of raw feed items consumed so far, before display filtering. NEW and BEST page from
     * it, onPause saves it, and FOR_YOU turns the previous value into a batch limit.
     */
    var offset = 0
    var loaded = false
    var loading = false
    var loadFailed = false
    var page = 0
    var feedSource: FeedLoader? = null
    var batchLimit = 0

    var loadJob: Job? = null
    /**
     * Makes sure only one of onViewCreated and onResume starts the first load for the current
     * view. onDestroyView resets it.
     */
    private var resumeLoadScheduled = false

    // Bumped on every reload so that responses of older requests are ignored
    @JvmField val generation = UniqueNameTracker(2)
    /**
     * The OkHttp calls in flight for the current generation. OkHttp threads remove entries while
     * the main thread adds and clears them, so every access goes through lock.
     */
    private val calls =
        LinkedHashSet<Call>()
    private val lock = Any()
    private var snackbar: Snackbar? = null
    /**
     * Runs 300 ms after scheduleRefresh. It clears the flag first so that a later scheduleRefresh
     * can post again even if this run exits early. It only reloads the adapter when the list is
     * idle and not smooth-scrolling, so rows are not rebound mid-scroll.
     */
    private val refreshRunnable = Runnable {
        refreshScheduled = false
        if (!viewCreated) return@Runnable

        val list = recyclerView.layoutManager as? LinearLayoutManager ?: return@Runnable
        if (!list.isSmoothScrolling) {
            val view = recyclerView
            if (view.scrollState == 0) {
                adapter.reload()
            }
        }
    }

    private var refreshScheduled = false

    /** The home list's visibility check (mode view and recommendation impressions), posted at most once at a time. */
    var visibilityCheckPosted = false
    /**
     * scheduleRefresh posts this with the visibilityCheckPosted guard. onPause and onDestroyView
     * remove it and clear the flag.
     */
    private val visibilityCheck = DispatchRunnable(this, 0)

    /** The page's list is up. */
    val isPageActive: Boolean get() = viewCreated

    /** The editor's catalog is no home surface: it reports no mode view or impressions. */
    fun isReportingSuppressed(): Boolean = isEditorCatalog()

    /**
     * Gaining window focus, for example after a dialog closes, schedules a refresh. Losing focus
     * does nothing.
     */
    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener {
        if (it) scheduleRefresh()
    }

    /**
     * Fires on every frame. scheduleRefresh's flags make sure at most one refresh is pending.
     * Returning true lets the draw continue.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        scheduleRefresh()
        true
    }

    /**
     * The rotation snapshot is accepted only if the JSON is at most 160,000 chars and its id is
     * non-blank and at most 80 chars. Seen entries with blank keys or non-positive values are
     * dropped, and at most 800 are kept. For example, {"id":"r1","seen":{"a":5,"b":0}} gives seen
     * {a=5}. Any parse failure leaves homeRotation null.
     */
    private fun restoreSavedState(savedInstanceState: Bundle?) {
        homeRotation = savedInstanceState?.getString("home_rotation")
            ?.takeIf { it.length <= 160_000 }
            ?.let { runCatching {
                val root = JSONObject(it)
                val id = root.getString("id")
                require(!id.isBlank() && id.length <= 80)
                val seenJson = root.optJSONObject("seen")
                val seen = seenJson
                    ?.keys()
                    ?.asSequence()
                    ?.filter { key -> key.isNotBlank() }
                    ?.map { key -> key to seenJson.optLong(key) }
                    ?.filter { entry -> entry.second > 0L }
                    ?.take(800)
                    ?.toMap()
                    .orEmpty()
                HomeRotationSnapshot(id, seen)
            }.getOrNull() }
        val prefs = requireActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Any variant other than "recommendations" is stored as "control". Missing or invalid JSON
        // falls back to a default RecommendationSettings().
        recSettings = savedInstanceState?.getString("catalog_rec_settings")?.let { json ->
            runCatching {
                val root = JSONObject(json)
                RecommendationSettings(
                    variant = root.optString("variant", "control").takeIf { it == "recommendations" } ?: "control",
                    enabled = root.optBoolean("enabled", false),
                    homeEnabled = root.optBoolean("home", true),
                    postInstallEnabled = root.optBoolean("post", true),
                    homeDefaultEnabled = root.optBoolean("default", true)
                )
            }.getOrNull()
        } ?: RecommendationSettings()
        layoutPassId = savedInstanceState?.getString("catalog_list_id") ?: layoutPassId
        viewReported = savedInstanceState?.getBoolean("catalog_view_reported") == true
        selectionSource = savedInstanceState?.getString("catalog_selection_source")
            ?: if (prefs.contains("KEY_BEST_SORT_MODE")) "saved" else "default"
        // Candidate sort mode. The editor always gets TODAY. A saved FOR_YOU with home
        // recommendations inactive becomes TODAY. A saved value is used as it is. With nothing
        // saved, FOR_YOU is chosen only when home is active and default-enabled, otherwise TODAY.
        val saved = prefs.getString("KEY_BEST_SORT_MODE", null)
        val fallback = if (isEditorCatalog() || (saved == "FOR_YOU" && !recSettings.isHomeActive))
            CatalogSort.TODAY.name
        else
            saved ?: if (recSettings.isHomeActive && recSettings.homeDefaultEnabled)
                CatalogSort.FOR_YOU.name
            else
                CatalogSort.TODAY.name
        // valueOf throws on an unknown stored name, and that case falls back to TODAY.
        sortMode = runCatching { CatalogSort.valueOf(fallback) }.getOrDefault(CatalogSort.TODAY)
        val restored = CatalogHelper.restoreState(savedInstanceState, sortMode)
        sortMode = restored.mode
        // The bundle may restore a mode that is not allowed here, so the same rules are applied
        // again. FOR_YOU needs the home surface, and RECENT is not offered in the editor.
        if (sortMode == CatalogSort.FOR_YOU && (isEditorCatalog() || !recSettings.isHomeActive))
            sortMode = CatalogSort.TODAY
        if (sortMode == CatalogSort.RECENT && isEditorCatalog())
            sortMode = CatalogSort.TODAY
        offset = restored.offset
        savedListState = restored.listState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreSavedState(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dark theme and the classic theme use separate layouts, which must both contain the
        // same view ids.
        val layoutId = if (ThemeController.isDarkTheme(requireContext())) {
            R.layout.fragment_buildings_tab
        } else {
            R.layout.fragment_buildings_tab_classic
        }
        val view = inflater.inflate(layoutId, container, false)
        recyclerView = view.findViewById(R.id.buildings_list)
        recyclerView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        recyclerView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        mainProgressBar = view.findViewById(R.id.loadingCategoryPB)
        scrollToTopBtn = view.findViewById(R.id.scroll_to_top_btn)
        infoText = view.findViewById(R.id.info_msg)
        infoText.setOnClickListener { recyclerView.scrollToPosition(0) }
        val activity = requireActivity()
        val lm: LinearLayoutManager =
            if (activity.supportFragmentManager.findFragmentByTag("editor_buildings_catalog") is BuildingCatalogFragment) {
                // Roughly one column per 250 dp, clamped to 1..4. For example, 600 dp gives 2
                // columns, 1200 dp gives 4 (from 4.8), and 200 dp gives 0, raised to 1.
                val span =
                    (activity.resources.configuration.screenWidthDp / 250).coerceIn(1, 4)
                GridLayoutManager(activity, span)
            } else {
                LinearLayoutManager(activity)
            }
        layoutManager = lm
        recyclerView.layoutManager = lm
        adapter = BuildingCatalogAdapter(requireActivity(), source = "best")
        recyclerView.adapter = adapter
        scrollToTopBtn.setOnClickListener { recyclerView.scrollToPosition(0) }
        recyclerView.addOnScrollListener(ScrollToTopListener2(this))

        // When scrolling stops, only a refresh is scheduled and the scroll-to-top button keeps its
        // state. When any scroll starts, the button is hidden.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleRefresh()
                    return
                }

                //Hide the btn when the scrolling begins
                if (scrollToTopBtn.visibility == View.VISIBLE) {
                    scrollToTopBtn.visibility = View.GONE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Layout passes can report dy == 0, which is not a real scroll, so they are
                // ignored.
                if (dy == 0) return

                //Decide visibility of the btn according to the last LayoutManager's visible item
                val visibility = if ((layoutManager?.findLastVisibleItemPosition() ?: return) <= 2)
                    View.GONE
                 else
                    View.VISIBLE

                //Set visibility of the btn if it's not match the current one
                if (scrollToTopBtn.visibility != visibility)
                    scrollToTopBtn.visibility = visibility
                scheduleRefresh()
            }
        })
        // The editor catalog gets its own sort bar stacked above the list. The returned root is
        // then the coordinator, not the list layout.
        if (isEditorCatalog()) {
            val topBarLayoutId = if (ThemeController.isDarkTheme(requireContext()))
                R.layout.view_top_sort_bar
            else
                R.layout.view_top_sort_bar_classic
            val topView =
                inflater.inflate(topBarLayoutId, container, false)
            return SearchLayoutBuilder.wrapInCoordinator(topView, view)
        }
        return view
    }
    override fun onDestroyView() {
        // The guards cover a view that was never fully created and a tree observer that is no
        // longer alive.
        if (::recyclerView.isInitialized && recyclerView.viewTreeObserver.isAlive) {
            recyclerView.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            recyclerView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        }
        // The list position is captured before the view goes away, so onSaveInstanceState and the
        // next reload can restore it.
        layoutManager?.let { savedListState = it.onSaveInstanceState() }
        handler.removeCallbacks(refreshRunnable)
        refreshScheduled = false
        handler.removeCallbacks(visibilityCheck)
        visibilityCheckPosted = false
        viewCreated = false
        val task = pendingTask
        pendingTask = null
        task?.dismiss()
        resumeLoadScheduled = false
        loading = false
        loadJob?.cancel()
        loadJob = null
        feedSource = null
        snackbar?.dismiss()
        snackbar = null
        loadFailed = false
        (generation.store as AtomicLong).incrementAndGet()
        cancelPendingCalls()
        super.onDestroyView()
    }

    override fun onPause() {
        handler.removeCallbacks(refreshRunnable)
        refreshScheduled = false
        handler.removeCallbacks(visibilityCheck)
        visibilityCheckPosted = false
        val task = pendingTask
        pendingTask = null
        task?.dismiss()
        super.onPause()
        // The editor catalog never stores its offset. Only the home catalog writes it to
        // preferences.
        if (!isEditorCatalog()) {
            requireActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit {
                    putInt(offsetKey, offset)
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // First load for this view, when onViewCreated ran before the fragment was resumed.
        if (viewCreated && !resumeLoadScheduled && this.isResumed) {
            resumeLoadScheduled = true
            reload()
        }
        updateSortButton()
        scheduleRefresh()
        // If history changed while paused, RECENT reloads. reload() stores the new key, so right
        // after the first load the check is false and no second reload happens.
        if (viewCreated && sortMode == CatalogSort.RECENT && recentKeys != buildRecentKey()) {
            savedListState = null
            reload()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(
            "catalog_rec_settings",
            JSONObject()
                .put("enabled", recSettings.enabled)
                .put("variant", recSettings.variant)
                .put("home", recSettings.homeEnabled)
                .put("post", recSettings.postInstallEnabled)
                .put("default", recSettings.homeDefaultEnabled)
                .toString()
        )
        outState.putString("catalog_list_id", layoutPassId)
        outState.putBoolean("catalog_view_reported", viewReported)
        outState.putString("catalog_selection_source", selectionSource)
        homeRotation?.let {
            outState.putString(
                "home_rotation",
                JSONObject()
                    .put("id", it.id)
                    .put("seen", JSONObject(it.seen))
                    .toString()
            )
        }
        val manager = layoutManager
        // The live layout manager state is preferred. Once the view is gone, the state captured in
        // onDestroyView is used instead.
        val listState = if (manager != null) manager.onSaveInstanceState() else savedListState
        outState.putString("STATE_CURRENT_MODE_NAME", sortMode.name)
        outState.putInt("STATE_CURRENT_OFFSET", offset)
        outState.putParcelable("STATE_LIST_STATE", listState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        val include = view.findViewById<View?>(R.id.top_bar_include)
        include?.let {
            it.isVisible = true
            // The padding reset is posted so it runs after the first layout of the included top
            // bar.
            it.post {
                it.setPadding(0, 0, 0, 0)
                it.invalidate()
            }
        }
        // Only one of onViewCreated and onResume triggers the load, whichever finds the fragment
        // both resumed and with a view.
        if (viewCreated && !resumeLoadScheduled && this.isResumed) {
            resumeLoadScheduled = true
            reload()
        }
    }

    /**
     * Does nothing until the view and adapter exist. Otherwise it clears items, seen keys and
     * paging state, then loads again from the start.
     */
    override fun refresh() {
        if (!viewCreated || !::adapter.isInitialized) return
        adapter.reloadAll()
        seenKeys.clear()
        offset = 0
        loaded = false
        loading = false
        infoText.visibility = View.GONE
        reload()
    }


    fun isEditorCatalog(): Boolean = arguments?.getBoolean("editor_catalog") == true

    /**
     * A result is applied only if its id is still the newest generation and the view is still
     * attached.
     */
    fun isActiveRequest(requestId: Long) =
        generation.isCurrent(requestId) && viewCreated && isAdded

    /**
     * Checked under the lock, so a reload that ran between taking the id and enqueueing causes a
     * rejection here. The caller then cancels the call.
     */
    private fun trackCall(requestId: Long, call: Call) = synchronized(lock) {
        if (!generation.isCurrent(requestId)) return@synchronized false
        calls += call
        true
    }

    fun removeCall(call: Call) = synchronized(lock) {
        calls.remove(call)
    }

    /**
     * The set is copied and cleared under the lock, and the cancels run after the lock is
     * released.
     */
    private fun cancelPendingCalls() {
        val pending = synchronized(lock) {
            calls.toList().also { calls.clear() }
        }
        pending.forEach(Call::cancel)
    }

    fun reload() {
        loadJob?.cancel()
        loadJob = null
        feedSource = null
        snackbar?.dismiss()
        snackbar = null
        loadFailed = false
        (activity as? BuildingsTabsActivity)?.onLoadStarted(this)
        // The generation is bumped before calls are cancelled, so the onFailure callbacks of those
        // cancelled calls see a stale id and do nothing.
        val requestId = (generation.store as AtomicLong).incrementAndGet()
        cancelPendingCalls()
        infoText.visibility = View.GONE
        val mode = sortMode
        page = 0
        loading = true
        mainProgressBar.visibility = View.VISIBLE
        adapter.listParams = buildParams()
        scheduleRefresh()
        if (mode == CatalogSort.RECENT) {
            recentKeys = buildRecentKey()
            // Keeps only online entries that have a key, newest first. Each entry is re-parsed
            // from a copy with _id set to its key, and duplicates are dropped by key. Unparseable
            // entries are skipped.
            val local = AppTelemetry.loadRecentBuildings(requireContext())
                .filter { it.optString("source") == "online" && !it.optString("key").isBlank() }
                .sortedByDescending { it.optLong("timestamp") }
                .mapNotNull { runCatching { JsonImporter.parseBuilding(JSONObject(it.toString()).put("_id", it.optString("key"))) }.getOrNull() }
                .distinctBy { it.key }
            val filtered = CatalogHelper.filterDisplayable(
                local,
                AddonUtils.isCompatibleBuildingsShown(requireContext())
            )
            adapter.insertItems(filtered, clear = true)
            val params = buildParams()
            AppSingleton.analytics.logAnalyticsEvent(
                TrackingHelper.toBundle(params).apply { putAll(bundleOf("items" to filtered.size.toLong(), "result" to if (filtered.isEmpty()) "empty" else "success", "item_position" to 0L, "source" to "local_history")) },
                "catalog_list_result"
            )
            // RECENT is complete in one step: offset equals the number shown and loaded is true,
            // so no further page is requested.
            offset = filtered.size
            loaded = true
            loading = false
            mainProgressBar.visibility = View.GONE
            if (filtered.isEmpty()) {
                infoText.setText(R.string.recent_installed_buildings_empty)
                infoText.visibility = View.VISIBLE
            }
            // A pending scroll position is applied once, after the local items are in the adapter.
            savedListState?.let { layoutManager!!.onRestoreInstanceState(it); savedListState = null }
            scheduleRefresh()
            return
        }
        if (mode == CatalogSort.FOR_YOU) {
            var rotation = homeRotation
            if (rotation == null) {
                val context = requireContext()
                // The persisted rotation state is read under the AppTelemetry lock. Seen values
                // that are not numbers become 0.
                rotation = synchronized(AppTelemetry) {
                    HomeRotationSnapshot(
                        UUID.randomUUID().toString(),
                        AppTelemetry.jsonToMap(AppTelemetry.loadRotationState(context).optJSONObject("seen")).mapValues { (it.value as? Number)?.toLong() ?: 0L }
                    )
                }
                homeRotation = rotation
            }
            val settings = recSettings
            val appContext = requireContext().applicationContext
            // The loader lambdas capture the application context, not the fragment, so they do not
            // hold on to a destroyed view.
            feedSource = FeedLoader(settings.isHomeActive,
                { OnlineBuildingsLoader(appContext, settings, rotation).load() },
                { page -> loadRandomPool(appContext, page, rotation) },
                { offset -> loadTopBuildings(appContext, offset, rotation)?.let { RecommendationBatch(it, it.size) } },
                { @Suppress("UNCHECKED_CAST") (BuildingsTask(appContext, 3).invoke() as Set<String>) },
                { ActionDispatcher(appContext, 1).invoke(it) as Boolean }
            )
            rotationId = rotation.id
            layoutPassId = rotationId
            adapter.listParams = buildParams()
            // A reload fetches at least as many items as were already consumed. With pageSize 20,
            // an offset of 35 gives a limit of 40 and an offset of 70 gives 70. Offset then
            // restarts at 0 and grows as batches arrive.
            batchLimit = offset.coerceAtLeast(pageSize * 2)
            offset = 0
            loadRecommendations(requestId)
            return
        }
        // NEW is paged from the start through fetchPage.
        if (mode == CatalogSort.NEW) {
            offset = 0
            fetchPage(requestId, mode)
            return
        }
        val base = RegionConfig.getCdnBaseUrl(context)
        // BEST, TODAY and RANDOM each load a single pool file. TODAY's file is chosen by country
        // code.
        val api = when (mode) {
            CatalogSort.BEST -> "$base/api/best_buildings.json?previews=v1"
            CatalogSort.TODAY -> "$base/api/today_pool_${RegionConfig.getCountryCode()}.json?previews=v1"
            CatalogSort.RANDOM -> "$base/api/random_pool.json?previews=v1"
            else -> return
        }
        // Pool results replace the whole list, and offset becomes the number of shown items.
        val onFeedLoaded: (List<BuildingOnline>) -> Unit = { items ->
            if (isActiveRequest(requestId)) {
                loaded = true
                loading = false
                mainProgressBar.visibility = View.GONE
                adapter.insertItems(items, clear = true)
                offset = items.size
            }
        }
        if (!generation.isCurrent(requestId)) return
        // context may already be null here. In that case compatible filtering is off and the
        // request is treated as offline.
        val compatible = context?.let { AddonUtils.isCompatibleBuildingsShown(it) } ?: false
        val online = context?.let { AppSingleton.analytics.isNetworkAvailable(it) } ?: false
        val builder = Request.Builder().url(api)
        // When offline, only the HTTP cache is used. With no cached copy, OkHttp returns an
        // unsuccessful 504, which ends up as a null result below.
        if (!online) {
            val cacheBuilder = CacheControl.Builder()
            cacheBuilder.onlyIfCached()
            cacheBuilder.noTransform()
            builder.cacheControl(cacheBuilder.build())
        }
        val call = HttpClientHolder.getClient().newCall(builder.build())
        if (!trackCall(requestId, call)) {
            call.cancel()
            return
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                removeCall(call)
                handler.post { onNetworkResult(requestId, online) { onLoadFailed(requestId) } }
            }

            override fun onResponse(call: Call, response: Response) {
                removeCall(call)
                // The body is read and parsed on the OkHttp thread, and use closes the response. A
                // non-2xx status or a parse error gives null. Only the posted block touches views.
                val items = response.use {
                    if (it.isSuccessful) runCatching { parseBuildings(JSONArray(it.body?.string().orEmpty())) }.getOrNull() else null
                }
                handler.post {
                    if (items == null) {
                        onNetworkResult(requestId, online) { onLoadFailed(requestId) }
                    } else {
                        onFeedLoaded(CatalogHelper.filterDisplayable(items, compatible))
                    }
                }
            }
        })
    }

    fun loadRecommendations(requestId: Long) {
        // Does nothing for a stale id or while a batch is still loading, so at most one
        // recommendation job runs at a time.
        if (!isActiveRequest(requestId) || loadJob?.isActive == true) return
        val source = feedSource ?: return
        snackbar?.dismiss()
        snackbar = null
        loadFailed = false
        infoText.visibility = View.GONE
        loading = true
        // An empty list shows the full-screen progress bar. Otherwise a loading footer is shown
        // under the existing rows.
        if (adapter.countItems() == 0) mainProgressBar.visibility = View.VISIBLE else adapter.showLoadingFooter()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val items = CatalogHelper.loadFeed(source, minPageSize, batchLimit)
            // The job's scope is the view lifecycle, but the id is checked again because a reload
            // may have replaced the generation while loadFeed was suspended.
            if (!isActiveRequest(requestId)) return@launch
            loading = false
            mainProgressBar.visibility = View.GONE
            val displayable = CatalogHelper.filterDisplayable(items, AddonUtils.isCompatibleBuildingsShown(requireContext()))
            adapter.insertItems(displayable, clear = false)
            // Offset counts raw feed items, not only the ones that passed filtering.
            offset += items.size
        }
    }

    fun fetchPage(requestId: Long, mode: CatalogSort) {
        if (!generation.isCurrent(requestId)) return
        val compatible = context?.let { AddonUtils.isCompatibleBuildingsShown(it) } ?: false
        val ts = System.currentTimeMillis()
        val base = RegionConfig.getApiBaseUrl(context)
        val api = when (mode) {
            // The timestamp parameter and FORCE_NETWORK together keep the newest list from being
            // served from a cache.
            CatalogSort.NEW -> "$base/api/v1/buildings/top?include_previews=1&sort=new&from=$offset&size=$pageSize&_=$ts"
            // BEST and TODAY page by offset. For example, offset 40 requests from=40&size=20.
            // RANDOM ignores offset and just asks for a page-sized sample.
            CatalogSort.BEST, CatalogSort.TODAY -> "$base/api/v1/buildings/top?include_previews=1&sort=best&from=$offset&size=$pageSize"
            CatalogSort.RANDOM -> "$base/api/v1/buildings/random?include_previews=1&size=$pageSize"
            CatalogSort.FOR_YOU -> return
            CatalogSort.RECENT -> return
        }
        val builder = Request.Builder().url(api)
        if (mode == CatalogSort.NEW) {
            builder.cacheControl(CacheControl.FORCE_NETWORK)
        }
        val call = HttpClientHolder.getClient().newCall(builder.build())
        if (!trackCall(requestId, call)) {
            call.cancel()
            return
        }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                removeCall(call)
                handler.post { if (isActiveRequest(requestId)) onLoadError(requestId) }
            }

            override fun onResponse(call: Call, response: Response) {
                removeCall(call)
                val items = response.use {
                    if (it.isSuccessful) runCatching { parseBuildings(JSONArray(it.body?.string().orEmpty())) }.getOrNull() else null
                }
                handler.post {
                    if (!isActiveRequest(requestId)) return@post
                    if (items == null) {
                        onLoadError(requestId)
                        return@post
                    }
                    loading = false
                    mainProgressBar.visibility = View.GONE
                    // Offset grows by the raw count, so the next page starts after filtered-out
                    // items too. For example, 13 items at offset 40 give offset 53 and mark the
                    // feed loaded.
                    offset += items.size
                    if (items.size < pageSize) loaded = true
                    adapter.insertItems(CatalogHelper.filterDisplayable(items, compatible), clear = false)
                }
            }
        })
    }
    /** A page of [size] buildings came for request [token] (BuildingsResponseCallback): [items] are the ones shown. */
    fun navigateIfCurrent(token: Long, items: List<BuildingOnline>, size: Int, filtered: Boolean, sortMode: CatalogSort) {
        if (!isActiveRequest(token)) return
        loading = false
        mainProgressBar.visibility = View.GONE
        // Offset grows by size, the server's count, rather than by the number of items shown.
        offset += size
        if (size < pageSize) loaded = true
        adapter.insertItems(items, clear = false)
    }

    fun onNetworkResult(requestId: Long, online: Boolean, block: () -> Unit) {
        if (!isActiveRequest(requestId)) return
        // Shows the offline message instead of running block, but only when the list is empty.
        // With rows already shown, block handles the failure.
        if (!online && adapter.items.size == 0) {
            mainProgressBar.visibility = View.GONE
            infoText.text = getString(R.string.no_inet)
            infoText.visibility = View.VISIBLE
            loading = false
            AppSingleton.analytics.logSimpleEvent("net_screen_shown")
            adapter.trackEvent("failed", "offline")
            (activity as? BuildingsTabsActivity)?.onLoadFinished(this)
            return
        }
        block()
    }

    fun onLoadFailed(requestId: Long) {
        // Clears the adapter, so the retry message shows whenever the list is left empty.
        if (!isActiveRequest(requestId)) return
        adapter.trackEvent("failed", "request_failed")
        adapter.reload()
        loading = false
        mainProgressBar.visibility = View.GONE
        if (adapter.countItems() == 0) {
            infoText.setText(R.string.catalog_load_retry)
            infoText.visibility = View.VISIBLE
        }
        (activity as? BuildingsTabsActivity)?.onLoadFinished(this)
    }

    fun onLoadError(requestId: Long) {
        loadFailed = true
        // With nothing loaded yet, the error is shown inline. Later pages get a retry snackbar
        // instead.
        if (offset == 0) {
            loading = false
            mainProgressBar.visibility = View.GONE
            infoText.setText(R.string.catalog_load_retry)
            infoText.visibility = View.VISIBLE
            return
        }
        val bar = Snackbar.make(
            recyclerView,
            R.string.catalog_load_retry,
            -2
        )
        // The retry reuses the original request id. fetchPage drops it if a reload has started
        // since then.
        bar.setAction(R.string.try_again) {
            snackbar = null
            loadFailed = false
            fetchPage(requestId, sortMode)
        }
        bar.show()
        snackbar = bar
    }

    /**
     * Missing fields take defaults. Likes come from likesCount, then likes, then 0. The key comes
     * from _id, then id. A non-object element throws, and callers wrap this call in runCatching.
     */
    fun parseBuildings(data: JSONArray) = buildList {
        for (index in 0 until data.length()) {
            val item = data.getJSONObject(index)
            add(
                BuildingOnline(
                    item.optString("name", ""),
                    item.optInt("topY", 0),
                    item.optInt("bottomY", 0),
                    item.optInt("chunksOnX", 0),
                    item.optInt("chunksOnY", 0),
                    item.optInt("worldTop", 0),
                    item.optString("fileBlocksUrl", ""),
                    item.optString("imageUrl", ""),
                    item.optString("author", "Anonymous"),
                    item.optString("authorUid", ""),
                    item.optInt("downloads", 0),
                    item.optInt("complaints", 0),
                    item.optInt("likesCount", item.optInt("likes", 0))
                ).apply {
                    key = item.optString("_id", item.optString("id", ""))
                    previewMetadata = item.optJSONObject("previews")?.toString()
                    uploadGeneration = item.optString("uploadGeneration", "")
                    category = item.optString("category", "unsorted")
                    createdTimestamp = item.optLong("createdTimestamp", 0L)
                    likesRevision = item.optLong("likesRevision", 0L)
                }
            )
        }
    }

    /**
     * Parameters sent with list analytics. They are rebuilt after sortMode or layoutPassId change.
     */
    fun buildParams() = CatalogHelper.buildListContext(
        recSettings,
        "best",
        sortMode.name.lowercase(Locale.US),
        layoutPassId
    )

    /**
     * Order-sensitive comma-joined history keys. Any new install, removal or reordering changes
     * the result.
     */
    private fun buildRecentKey() =
        AppTelemetry.loadRecentBuildings(requireContext()).joinToString { it.optString("key") }

    /**
     * Each runnable is posted at most once with a 300 ms delay, so a burst of scroll or pre-draw
     * events causes a single refresh.
     */
    fun scheduleRefresh() {
        if (viewCreated && !refreshScheduled) {
            refreshScheduled = true
            handler.postDelayed(refreshRunnable, 300)
        }
        if (viewCreated && !visibilityCheckPosted) {
            visibilityCheckPosted = true
            handler.postDelayed(visibilityCheck, 300)
        }
    }

    /**
     * Does nothing without a view. The editor's sort button is in its own top bar. On the home
     * surface it is found in the activity layout and may be absent.
     */
    fun updateSortButton() {
        val v: View = view ?: return
        scheduleRefresh()

        val activity = activity
        val btn: TextView? =
            if (isEditorCatalog())
                v.findViewById(R.id.trending_sort_btn)
            else
                activity?.findViewById(R.id.trending_sort_btn)
        if (btn == null) return
        btn.isEnabled = true

        // Each sort mode has its own label. Because the when covers every constant, adding a new
        // mode requires a label here.
        btn.text = when (sortMode) {
            CatalogSort.BEST -> getString(R.string.best_all_time)
            CatalogSort.NEW -> getString(R.string.newest)
            CatalogSort.TODAY -> getString(R.string.popular_today_in_your_country)
            CatalogSort.RANDOM -> getString(R.string.random)
            CatalogSort.FOR_YOU -> getString(R.string.recommendations_for_you)
            CatalogSort.RECENT -> getString(R.string.recent_installed_buildings)
        }

        btn.setOnClickListener(MenuClickListener(this, v, btn))
    }
}
