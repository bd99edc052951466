/*
 * Shows paged building search results for a query in a RecyclerView, fetching pages through
 * BuildingSearch and turning each JSON document into a BuildingOnline. reload resets paging, the
 * adapter and the request generation held in requestCounter, then calls requestNextPage. Each
 * response callback checks isRequestCurrent against the generation, query and sort mode captured
 * when the request was made, so replies to superseded requests are dropped. onPageLoaded adds rows
 * and advances offset. When filtering leaves nothing to show, it fetches more pages, restarts once
 * through loadBuildings, or shows an empty message. Query, sort mode and scroll position survive
 * recreation through the saved bundle.
 */
package app.buildings

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.archive.ToastHelper
import app.worlds.Refreshable
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AddonUtils
import org.json.JSONObject
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call

open class SearchResultsFragment : BaseFragment(), Refreshable {

    companion object {
        private const val STATE_QUERY_NAME = "STATE_QUERY_NAME"
        private const val STATE_LIST_STATE = "STATE_LIST_STATE"
        private const val CATALOG_LIST_ID = "search"
        private const val CATALOG_SOURCE = "search"
    }

    lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var infoText: TextView
    lateinit var adapter: BuildingCatalogAdapter
    lateinit var layoutManager: LinearLayoutManager
    
    /**
     * Counts raw documents received, not rows shown; documents removed by filtering still advance
     * it, so the next page starts after them.
     */
    private var offset = 0
    /**
     * Blocks requestNextPage from starting overlapping fetches; it is cleared when a page or error
     * arrives, when offline, on reload and on view destruction.
     */
    var loading = false
    /**
     * Set once a page returns fewer than 20 documents, or when the empty-result retry cap is
     * reached.
     */
    var endReached = false
    private var listState: Parcelable? = null
    private lateinit var sortPreferences: SearchHistoryStore
    /**
     * Created by reload only in sort mode 0 and sent with every page request of that run; null in
     * other modes.
     */
    private var requestId: String? = null
    /**
     * False after reload and true after loadBuildings. It is passed as the second search argument
     * and keeps the empty-result restart in onPageLoaded from running more than once per reload.
     */
    var reloading = false
    /**
     * Consecutive follow-up pages fetched while the adapter stays empty; capped at 10 and reset
     * whenever a page yields rows.
     */
    private var retryCount = 0
    /**
     * Its store is read as an AtomicLong generation; reload and onDestroyView increment it, and
     * each request captures a value that isRequestCurrent later passes to isCurrent.
     */
    private val requestCounter = UniqueNameTracker(2)
    var currentCall: Call? = null
    private var pendingHandle: kotlinx.coroutines.Job? = null
    /** The open sort menu (MultiActionClickListener mode 4), dismissed before another opens. */
    var pendingCancelable: android.widget.PopupMenu? = null
    /**
     * True between onViewCreated and onDestroyView; reload and requestNextPage do nothing while it
     * is false.
     */
    var viewReady = false
    
    var query = ""
        private set
    /**
     * The sort button toggles it with xor 1, and mode 0 also makes reload create a requestId.
     */
    private var sortMode = 1

    /**
     * Skipped while there is no view or before onCreateView has built the adapter.
     */
    override fun refresh() {
        if (view != null && ::adapter.isInitialized) {
            reload()
        }
    }

    /**
     * A late reply passes only if the fragment still has a view and the query, sort mode and
     * generation captured by the request still match, so answers after a query change, sort change
     * or teardown are ignored.
     */
    fun isRequestCurrent(mode: Int, id: Long, q: String): Boolean {
        return isAdded && view != null && requestCounter.isCurrent(id) && query == q && sortMode == mode
    }

    /**
     * Restarts from offset 0 with reloading set and reuses the caller's generation value. It skips
     * the viewReady, loading and connectivity checks of requestNextPage and does not show the
     * spinner.
     */
    fun loadBuildings(sort: Int, id: Long, q: String) {
        (activity as? BuildingsTabsActivity)?.onLoadStarted(this)

        reloading = true
        offset = 0
        endReached = false
        loading = true
        retryCount = 0

        val call = BuildingSearch.buildSearchCall(
            q,
            true,
            sort,
            0,
            RegionConfig.getSimOrLocaleCountry(requireContext()),
            requestId,
            { responseDocs ->
                if (isRequestCurrent(sort, id, q)) {
                    // startOffset 0 sends the rows through insertItems rather than addItems.
                    onPageLoaded(0, responseDocs as List<JSONObject>)
                }
            },
            { exception ->
                if (isRequestCurrent(sort, id, q)) {
                    // Assumes the error callback always delivers a CatalogRequestFailure; any
                    // other type makes this cast throw.
                    onLoadError(exception as CatalogRequestFailure)
                }
            }
        )
        // Kept so reload and onDestroyView can cancel it.
        currentCall = call
    }

    /**
     * Missing fields fall back to defaults: 0 for numbers, empty strings for URLs and ids, the
     * localized anonymous string for author, and unsorted for category. likesCount falls back to
     * likes, then 0, so {"likes":5} gives 5 while {"likesCount":3,"likes":5} gives 3.
     */
    fun parseBuilding(key: String, doc: JSONObject): BuildingOnline {
        val building = BuildingOnline(
            doc.optString("name", ""),
            doc.optInt("topY", 0),
            doc.optInt("bottomY", 0),
            doc.optInt("chunksOnX", 0),
            doc.optInt("chunksOnY", 0),
            doc.optInt("worldTop", 0),
            doc.optString("fileBlocksUrl", ""),
            doc.optString("imageUrl", ""),
            doc.optString("author", resources.getString(R.string.anonymous)),
            doc.optString("authorUid", ""),
            doc.optInt("downloads", 0),
            doc.optInt("complaints", 0),
            doc.optInt("likesCount", doc.optInt("likes", 0))
        )
        
        building.setCreatedTimestamp(doc.optLong("createdTimestamp", 0L))
        building.setKey(key)
        // The previews object is stored as its JSON text; an absent or non-object value gives
        // null.
        building.setPreviewMetadata(doc.optJSONObject("previews")?.toString())
        building.setUploadGeneration(doc.optString("uploadGeneration", ""))
        building.setCategory(doc.optString("category", "unsorted"))
        building.setLikesRevision(doc.optLong("likesRevision", 0L))
        
        return building
    }

    /**
     * Only malformed-response and configuration failures are reported through ToastHelper. Status
     * text appears only when the list is empty, so a failed later page leaves existing rows on
     * screen.
     */
    fun onLoadError(exception: CatalogRequestFailure) {
        val kind = exception.kind
        if (kind == ErrorKind.MALFORMED_RESPONSE || kind == ErrorKind.CONFIGURATION) {
            ToastHelper.report(Exception(exception.message, exception.cause))
        }
        
        progressBar.visibility = View.GONE
        loading = false
        
        if (adapter.countItems() == 0) {
            infoText.text = if (kind == ErrorKind.NETWORK) {
                 getString(R.string.no_inet)
            } else {
                 getString(R.string.error)
            }
            // Locale.US keeps the lower-casing independent of the device language, so NETWORK
            // always gives network.
            showStatus("failed", kind.name.lowercase(Locale.US))
        }
        (activity as? BuildingsTabsActivity)?.onLoadFinished(this)
    }

    fun onPageLoaded(startOffset: Int, response: List<JSONObject>) {
        if (!isAdded) {
            return
        }

        progressBar.visibility = View.GONE
        loading = false

        val size = response.count()
        // A page of exactly 20 leaves endReached false even if nothing follows, so one more
        // request is needed to find the end.
        if (size < 20) {
            endReached = true
        }

        // Documents that throw while parsing are dropped; a missing _id gives the key unknown_key.
        val buildingsList = response.mapNotNull { doc -> 
            try { parseBuilding(doc.optString("_id", "unknown_key"), doc) } catch (e: Exception) { null } 
        }
        val filteredList = CatalogHelper.filterDisplayable(
            buildingsList,
            AddonUtils.isCompatibleBuildingsShown(requireContext())
        )

        if (startOffset == 0) {
            adapter.insertItems(filteredList, false)
        } else {
            adapter.addItems(filteredList)
        }

        // Advances by raw document count: startOffset 20 with 20 documents gives 40, even if every
        // row was filtered out.
        offset = size + startOffset

        if (filteredList.isNotEmpty()) {
            retryCount = 0
        } else {
            // A finished result set that filtered to nothing triggers one restart; loadBuildings
            // sets reloading, so this branch stays closed until the next reload.
            if (adapter.countItems() == 0 && !reloading && endReached) {
                loadBuildings(sortMode, (requestCounter.store as AtomicLong).get(), query)
                return
            }
            // Keeps fetching pages until something can be shown, at most 10 times; loading was
            // cleared above, so requestNextPage is not blocked.
            if (
                adapter.countItems() == 0 &&
                AddonUtils.isCompatibleBuildingsShown(requireContext()) &&
                !endReached &&
                retryCount < 10
            ) {
                retryCount++
                requestNextPage()
                return
            }

            // Reached when the end is known or the retry cap is hit; endReached is set in the cap
            // case too.
            if (adapter.countItems() == 0 && (endReached || retryCount >= 10)) {
                endReached = true
                infoText.setText(R.string.no_buildings_found)
                showStatus("empty", "no_matches")
            }
        }

        // The restored scroll position is applied once, by the first page that does not return
        // early above, then discarded.
        listState?.let {
            layoutManager.onRestoreInstanceState(it)
            listState = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sortPreferences = SearchHistoryStore(requireContext(), 1)
        
        if (savedInstanceState != null) {
            query = savedInstanceState.getString(STATE_QUERY_NAME, "") ?: ""
            listState = savedInstanceState.getParcelable(STATE_LIST_STATE)
            // The saved sort mode is used only if the key exists; otherwise resolveFlag receives
            // null, as on first creation.
            val restoredMode = if (savedInstanceState.containsKey("STATE_SORT_MODE")) {
                savedInstanceState.getInt("STATE_SORT_MODE")
            } else {
                null
            }
            sortMode = TitleNormalizer.resolveFlag(restoredMode, false, sortPreferences.getSortMode())
        } else {
            query = arguments?.getString("query") ?: ""
            // The newest argument counts only when the fragment is created without saved state;
            // the restore path passes false.
            val newest = arguments?.getBoolean("newest") == true
            sortMode = TitleNormalizer.resolveFlag(null, newest, sortPreferences.getSortMode())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cargamos el layout según el tema
        val isDark = ThemeController.isDarkTheme(requireContext())
        // Only the theme decides the layout; both variants must contain the view ids looked up
        // below.
        val layoutId = if (isDark) R.layout.fragment_buildings_tab else R.layout.fragment_buildings_tab_classic
        
        val view = inflater.inflate(layoutId, container, false)
        
        recyclerView = view.findViewById(R.id.buildings_list)
        progressBar = view.findViewById(R.id.loadingCategoryPB)
        infoText = view.findViewById(R.id.info_msg)

        val activity = requireActivity()
        val currentItem = activity.supportFragmentManager.findFragmentByTag("editor_buildings_catalog")
        // A grid is used only when the editor_buildings_catalog fragment is a
        // BuildingCatalogFragment. Columns are screenWidthDp / 250 clamped to 1..4: 600dp gives 2,
        // 1100dp gives 4, 200dp gives 1.
        layoutManager = if (currentItem is BuildingCatalogFragment) {
            GridLayoutManager(
                activity,
                notifications.MathUtils.clampInt(activity.resources.configuration.screenWidthDp / 250, 1, 4)
            )
        } else {
            LinearLayoutManager(requireContext())
        }

        recyclerView.layoutManager = layoutManager
        // A new adapter is created with each view, so it starts empty after recreation.
        adapter = BuildingCatalogAdapter(activity, source = CATALOG_LIST_ID)
        recyclerView.adapter = adapter
        
        val topButton = view.findViewById<View>(R.id.scroll_to_top_btn)
        topButton?.setOnClickListener(View.OnClickListener { view2: View? ->
            recyclerView?.smoothScrollToPosition(0)
        })
        // The listener receives the fragment itself.
        recyclerView.addOnScrollListener(LoadMoreScrollListener(this))

        return view
    }

    /**
     * Cancels the pending job and the call and bumps the generation compared by isRequestCurrent.
     * viewReady false then blocks reload and requestNextPage until a new view exists.
     */
    override fun onDestroyView() {
        viewReady = false
        pendingHandle?.cancel()
        pendingHandle = null
        currentCall?.cancel()
        currentCall = null
        (requestCounter.store as AtomicLong).incrementAndGet()
        loading = false
        super.onDestroyView()
    }

    /**
     * Only the job is cancelled; an in-flight search call continues and its callback is still
     * filtered by isRequestCurrent.
     */
    override fun onPause() {
        pendingHandle?.cancel()
        pendingHandle = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        
        // Solo actualizamos la barra de búsqueda si NO estamos dentro del SearchHubFragment.
        if (parentFragment !is SearchHubFragment) {
            (activity as? BuildingsTabsActivity)?.updateSearchBar(query, true, true)
            (activity as? BuildingsTabsActivity)?.let {
                // A blank query is stored in the activity as null.
                it.currentQuery = query.takeUnless { q -> q.isBlank() }
                it.invalidateOptionsMenu()
            }
        }
        
        updateSortButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_QUERY_NAME, query)
        outState.putInt("STATE_SORT_MODE", sortMode)
        // The scroll position is saved only once onCreateView has created the layout manager.
        if (::layoutManager.isInitialized) {
            outState.putParcelable(STATE_LIST_STATE, layoutManager.onSaveInstanceState())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
        
        // Si tenemos query probamos si necesitamos recargar al crear la vista
        if (query.isNotEmpty()) {
            // A non-empty query with an empty adapter starts loading, which covers a query
            // restored after recreation as well as one set before the view existed.
            if (adapter.countItems() == 0) reload()
        }
    }

    fun requestNextPage() {
        if (!viewReady || !isAdded || loading) return

        (activity as? BuildingsTabsActivity)?.onLoadStarted(this)

        val generation = requestCounter.store as AtomicLong
        // When isCurrent rejects the stored value, the generation is advanced before this request
        // captures it.
        var requestGeneration = generation.get()
        if (!requestCounter.isCurrent(requestGeneration)) {
            requestGeneration = generation.incrementAndGet()
        }
        // Copied so callbacks and the pagination report use the values from request time, not
        // later ones.
        val currentQuery = query
        val mode = sortMode
        val currentOffset = offset

        loading = true
        
        val isConnected = (activity as? BuildingsTabsActivity)?.let {
             AppSingleton.isNetworkConnected(it)
        } ?: AppSingleton.isNetworkConnected(requireContext())

        // Offline, no request is made and loading is reset, so a later call may try again.
        if (!isConnected) {
            adapter.trackEvent("failed", "offline")
            progressBar.visibility = View.GONE
            loading = false
            infoText.text = getString(R.string.no_inet)
            infoText.visibility = View.VISIBLE
            AppSingleton.analytics.logSimpleEvent("net_screen_shown")
            return
        }

        infoText.visibility = View.GONE
        // Only the first page shows the spinner; later pages report pagination to the adapter,
        // posted to run on a later turn of the UI thread.
        if (offset == 0) {
            progressBar.visibility = View.VISIBLE
        } else {
            recyclerView.post { adapter.trackPagination(mode, 20, currentOffset, currentQuery) }
        }

        val call = BuildingSearch.buildSearchCall(
            currentQuery,
            reloading,
            mode,
            currentOffset,
            RegionConfig.getSimOrLocaleCountry(requireContext()),
            this.requestId,
            { responseDocs ->
                if (isRequestCurrent(mode, requestGeneration, currentQuery)) {
                    onPageLoaded(currentOffset, responseDocs as List<JSONObject>)
                }
            },
            { exception ->
                if (isRequestCurrent(mode, requestGeneration, currentQuery)) {
                    onLoadError(exception as CatalogRequestFailure)
                }
            }
        )
        currentCall = call
    }

    /**
     * Unlike refresh, it reloads only when the adapter exists and holds no rows, leaving a filled
     * list alone.
     */
    fun isAtLeastStateHelper() {
        if (isAdded && view != null && ::adapter.isInitialized && adapter.countItems() == 0) {
            reload()
        }
    }

    fun reload() {
        if (!viewReady || !isAdded) return

        // Cancelling the call and bumping the generation first keeps replies from the previous run
        // out of the reset list.
        currentCall?.cancel()
        currentCall = null
        (requestCounter.store as AtomicLong).incrementAndGet()
        requestId = if (sortMode == 0) UUID.randomUUID().toString() else null
        
        offset = 0
        endReached = false
        loading = false
        reloading = false
        retryCount = 0

        // Recommendation params are rebuilt on every reload so they carry the current sort mode.
        val catalogMode = androidx.fragment.app.p1_2.d(sortMode, "sort_")
        val listId = androidx.fragment.app.p1_2.b()
        val recommendationParams = JSONObject()
        recommendationParams.put("enabled", true)
        recommendationParams.put("variant", "recommendations")
        recommendationParams.put("home", true)
        recommendationParams.put("post", true)
        recommendationParams.put("default", true)
        recommendationParams.put("catalog_source", CATALOG_SOURCE)
        recommendationParams.put("catalog_mode", catalogMode)
        recommendationParams.put("list_id", listId)
        adapter.recommendationParams = recommendationParams

        // Query length is clamped to 0..1000, so a 1500-character query gives 1000.
        adapter.loader.queryLength = notifications.MathUtils.clampInt(query.length, 0, 1000)
        adapter.reloadAll()

        infoText.visibility = View.GONE

        // With offset 0 and loading just cleared, this first page shows the spinner.
        requestNextPage()
    }

    fun setQuery(query: String, newest: Boolean) {
        this.query = query
        sortMode = TitleNormalizer.resolveFlag(null, newest, sortPreferences.getSortMode())
        // Cleared so a stale scroll position is not applied to the new results. Without a view
        // only state changes, and onViewCreated loads later.
        listState = null
        
        if (view != null) {
            updateSortButton()
            reload()
        }
    }

    /**
     * Looks for the button in the hub's header container, then the hub's view, then the activity.
     * Each call replaces the click listener, which captures this call's view.
     */
    fun updateSortButton() {
        val btnView = view ?: return
        
        // Buscamos el botón en el fragmento padre (Hub) o, si no está, en la actividad.
        val parentHeader = (parentFragment as? SearchHubFragment)?.let { parent ->
            // Buscamos primero dentro del contenedor de cabecera
            parent.headerContainer?.findViewById<TextView>(R.id.trending_sort_btn)
                ?: parent.view?.findViewById<TextView>(R.id.trending_sort_btn)
        }
        
        val sortBtn = parentHeader ?: getActivity()?.findViewById<TextView>(R.id.trending_sort_btn)
        
        sortBtn?.let {
            // Mode 1 labels the button most_download; any other mode shows newest.
            it.text = getString(if (sortMode == 1) R.string.most_download else R.string.newest)
            it.setOnClickListener(View.OnClickListener { viewV: View? ->
                sortMode = sortMode xor 1
                sortPreferences.saveSortMode(sortMode)
                updateSortButton()
                if (btnView.isAttachedToWindow) reload()
            })
        }
    }

    /**
     * Both error and empty states end here, hiding the spinner and showing the info text set by
     * the caller.
     */
    fun showStatus(event: String, reason: String) {
        adapter.trackEvent(event, reason)
        progressBar.visibility = View.GONE
        infoText.visibility = View.VISIBLE
    }
}
