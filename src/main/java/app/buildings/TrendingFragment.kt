/*
 * Shows trending search queries in a wrapping flexbox grid, loaded in two stages: refresh fetches
 * a per-sort tag file from the CDN, and if it is non-empty, clears the list and calls loadTrending
 * for a page from the search API. Each reload takes a new id from requestTracker and cancels the
 * OkHttp calls registered under the previous one. Network callbacks hop to the main thread through
 * mainHandler, and isActiveRequest drops results whose id, view or sort mode is no longer current.
 * The sort mode is persisted in shared preferences and instance state, and changed through a popup
 * menu wired to a header button that updateSortButton finds.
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
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.DispatchTask
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class TrendingFragment : BaseFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var mainProgressBar: ProgressBar
    lateinit var adapter: TrendingQueryAdapter
    private lateinit var infoText: TextView

    /**
     * Sent as the from parameter of the trending API for BEST and TODAY; reset to 0 whenever a new
     * tag file arrives, and saved across instance state.
     */
    var scrollOffset = 0
    /**
     * True while a refresh is in flight; retryIfEmpty will not start another refresh while it is
     * set, and finishLoad or the offline branch clear it.
     */
    @JvmField var loading = false
    @JvmField var pendingFlag = false
    private var pendingRefresh = false
    /**
     * List position restored in onCreate; onSaveInstanceState writes it back unchanged when no
     * view was ever created.
     */
    var savedListState: Parcelable? = null
    /**
     * True only between onViewCreated and onDestroyView; isActiveRequest checks it so posted
     * results never touch views that are gone.
     */
    var viewReady = false
    /** The open sort menu (MultiActionClickListener), dismissed when the page goes away. */
    var activeTask: android.widget.PopupMenu? = null
    /**
     * Lets onViewCreated start just one initial refresh per view; onDestroyView resets it so a
     * recreated view loads again.
     */
    private var dataRequested = false
    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var sortMode = CatalogSort.TODAY

    val pendingItems = mutableSetOf<String>()

    // Its counter is bumped on every reload; responses of older generations are ignored.
    @JvmField val requestTracker = UniqueNameTracker(2)
    /**
     * Guards activeCalls, which the main thread and OkHttp callback threads both modify.
     */
    private val lock = Any()
    private val activeCalls = mutableSetOf<Call>()

    /**
     * For example, a grandparent BuildingCatalogFragment gives from=0&size=80 on the first page;
     * any other host gets size=40.
     */
    val pageSize: Int
        get() = when (parentFragment?.parentFragment) {
            is BuildingCatalogFragment -> 80
            else -> 40
        }

    companion object {
        /**
         * Runs action on the main thread only if the request id is still active and the sort has
         * not changed since the request was made.
         */
        private fun postResult(fragment: TrendingFragment, id: Long, sort: CatalogSort, action: () -> Unit) {
            fragment.mainHandler.post {
                if (fragment.isActiveRequest(id) && fragment.sortMode == sort) action()
            }
        }

        private fun removeCall(fragment: TrendingFragment, call: Call) {
            synchronized(fragment.lock) { fragment.activeCalls.remove(call) }
        }

        /**
         * A stale id does nothing, so an old failure cannot hide the spinner of a newer load. The
         * retry text appears only when the list is still empty.
         */
        fun finishLoad(fragment: TrendingFragment, id: Long) {
            if (!fragment.isActiveRequest(id)) return
            fragment.mainProgressBar.visibility = View.GONE
            fragment.adapter.removeLoadingItem()
            fragment.loading = false
            if (fragment.adapter.items.size == 0) {
                fragment.infoText.setText(R.string.catalog_load_retry)
                fragment.infoText.visibility = View.VISIBLE
            }
            (fragment.activity as? BuildingsTabsActivity)?.onLoadFinished(fragment)
        }
    }

    /**
     * Copies and clears the set under the lock but cancels outside it, so cancelled calls that
     * call removeCall from their failure callbacks do not wait on a lock held here.
     */
    private fun cancelCalls() {
        val list = synchronized(lock) {
            val list = activeCalls.toList()
            activeCalls.clear()
            list
        }
        list.forEach { it.cancel() }
    }

    /**
     * A result counts only if its id is the tracker's current one, the view exists and the
     * fragment is attached.
     */
    fun isActiveRequest(id: Long): Boolean {
        return requestTracker.isCurrent(id) && viewReady && isAdded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unknown or malformed stored name makes valueOf throw; runCatching turns that into
        // TODAY.
        val modeName = requireActivity().getSharedPreferences("TrendingState", Context.MODE_PRIVATE)
            .getString("KEY_TRENDING_SORT_MODE", "TODAY") ?: "TODAY"
        sortMode = runCatching { CatalogSort.valueOf(modeName) }.getOrDefault(CatalogSort.TODAY)
        val (mode, offset, listState) = CatalogHelper.restoreState(
            savedInstanceState, sortMode
        )
        // The mode from the saved bundle, when restoreState supplies one, overrides the persisted
        // preference.
        sortMode = mode
        scrollOffset = offset
        savedListState = listState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = requireContext()
        val layoutId = if (ThemeController.isDarkTheme(ctx)) R.layout.fragment_buildings_tab else R.layout.fragment_buildings_tab_classic
        val view = inflater.inflate(layoutId, container, false)
        recyclerView = view.findViewById(R.id.buildings_list)
        mainProgressBar = view.findViewById(R.id.loadingCategoryPB)
        infoText = view.findViewById(R.id.info_msg)
        // Tapping the info message, which shows retry or offline text, reloads.
        infoText.setOnClickListener { refresh() }
        view.findViewById<View>(R.id.scroll_to_top_btn)?.visibility = View.GONE

        val layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
        }
        recyclerView.layoutManager = layoutManager

        // Columns are the screen width divided by 170dp, clamped to 2..6. For example, 411dp gives
        // 2, 1024dp gives 6, and 1280dp gives 7, clamped to 6. Other hosts pass 0.
        val cols = if (parentFragment?.parentFragment is BuildingCatalogFragment) {
            (resources.configuration.screenWidthDp / 170).coerceIn(2, 6)
        } else {
            0
        }
        // a tapped query runs its search (SwitchCallback2 kind 2)
        @Suppress("UNCHECKED_CAST")
        adapter = TrendingQueryAdapter(cols, SwitchCallback2(this, 2) as (String) -> Unit)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(InfiniteScrollListener(this))
        return view
    }

    override fun onDestroyView() {
        // Marking the view gone and bumping the counter before cancelling means that even results
        // already posted to mainHandler fail isActiveRequest.
        viewReady = false
        val task = activeTask
        activeTask = null
        task?.dismiss()
        dataRequested = false
        loading = false
        requestTracker.counter.incrementAndGet()
        cancelCalls()
        super.onDestroyView()
    }

    /**
     * The popup menu is anchored to a view outside this fragment, so it is dismissed here rather
     * than left open.
     */
    override fun onPause() {
        val task = activeTask
        activeTask = null
        task?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateSortButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val currentMode = sortMode
        val currentOffset = scrollOffset
        // If the view was never created, the state restored in onCreate is kept instead of being
        // lost.
        val currentListState = if (::recyclerView.isInitialized) {
            recyclerView.layoutManager?.onSaveInstanceState()
        } else {
            savedListState
        }
        outState.putString("STATE_CURRENT_MODE_NAME", currentMode.name)
        outState.putInt("STATE_CURRENT_OFFSET", currentOffset)
        outState.putParcelable("STATE_LIST_STATE", currentListState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = true
        val topBar = view.findViewById<View>(R.id.top_bar_include)
        if (topBar != null) {
            topBar.visibility = View.VISIBLE
            topBar.post {
                topBar.setPadding(0, 0, 0, 0)
                topBar.invalidate()
            }
        }
        // Starts the first load once per created view.
        if (viewReady && !dataRequested) {
            dataRequested = true
            refresh()
        }
    }

    /**
     * Second stage of a reload. BEST and TODAY page through the trending list from scrollOffset,
     * while any other sort asks the random endpoint for pageSize items. For example, scrollOffset
     * 40 with size 40 requests from=40&size=40.
     */
    fun loadTrending(id: Long, sort: CatalogSort) {
        if (!requestTracker.isCurrent(id)) return
        val base = RegionConfig.getApiBaseUrl(context)
        val url = when (sort) {
            CatalogSort.BEST, CatalogSort.TODAY ->
                "$base/api/v1/search/trending?from=$scrollOffset&size=$pageSize"
            else -> "$base/api/v1/search/trending/random?size=$pageSize"
        }
        val request = Request.Builder().url(url).build()
        val call = HttpClientHolder.getClient().newCall(request)
        // False means a newer reload already took over; the call is dropped without being sent.
        if (!registerCall(id, call)) {
            call.cancel()
            return
        }
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                removeCall(this@TrendingFragment, call)
                // Failures here post finishLoad without the sort check of postResult; finishLoad
                // still ignores stale ids.
                mainHandler.post { finishLoad(this@TrendingFragment, id) }
            }

            override fun onResponse(call: Call, response: Response) {
                removeCall(this@TrendingFragment, call)
                // use closes the response. An unsuccessful status, unreadable body or unparsable
                // JSON all yield null, which is then handled like an empty page.
                val items = response.use { resp ->
                    if (!resp.isSuccessful) return@use null
                    runCatching { resp.body?.string() }.getOrNull()?.jsonData<List<QueryItem>>()
                        ?.onEach { it.isFromCatalog = true }
                }
                if (!items.isNullOrEmpty()) {
                    // DispatchTask kind 8 adds the queries not shown yet and ends the paging on a short page.
                    mainHandler.post(DispatchTask(this@TrendingFragment, id, ArrayList(items.map { it.query }), 8))
                } else {
                    mainHandler.post { finishLoad(this@TrendingFragment, id) }
                }
            }
        })
    }

    /**
     * First stage of a reload. The parsed items only decide whether action or finishLoad runs;
     * they are not passed on.
     */
    private fun fetchUrl(url: String, id: Long, sort: CatalogSort, action: () -> Unit) {
        if (!requestTracker.isCurrent(id)) return

        val request = Request.Builder().url(url).build()
        val call = HttpClientHolder.getClient().newCall(request)
        if (!registerCall(id, call)) {
            call.cancel()
            return
        }
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                removeCall(this@TrendingFragment, call)
                postResult(this@TrendingFragment, id, sort) { finishLoad(this@TrendingFragment, id) }
            }

            override fun onResponse(call: Call, response: Response) {
                removeCall(this@TrendingFragment, call)
                val items = response.use { resp ->
                    if (!resp.isSuccessful) return@use null
                    runCatching { resp.body?.string() }.getOrNull()?.jsonData<List<QueryItem>>()
                        ?.onEach { it.isFromCatalog = true }
                }
                if (!items.isNullOrEmpty()) {
                    postResult(this@TrendingFragment, id, sort, action)
                } else {
                    postResult(this@TrendingFragment, id, sort) { finishLoad(this@TrendingFragment, id) }
                }
            }
        })
    }

    private fun refresh() {
        (activity as? BuildingsTabsActivity)?.onLoadStarted(this)
        // The new id is taken before cancelCalls, so callbacks of the cancelled calls already
        // count as stale.
        val id = requestTracker.counter.incrementAndGet()
        cancelCalls()
        val sort = sortMode
        loading = true
        mainProgressBar.visibility = View.VISIBLE
        // Connectivity is checked through the host activity when it is a BuildingsTabsActivity,
        // and through the context otherwise.
        if ((activity as? BuildingsTabsActivity)?.let { AppSingleton.isNetworkConnected(it) }
                ?: AppSingleton.isNetworkConnected(requireContext())) {
            infoText.visibility = View.GONE
            val base = RegionConfig.getCdnBaseUrl(context)
            // The TODAY file is chosen per country code; sorts without a file here stop before any
            // request.
            val url = when (sort) {
                CatalogSort.BEST -> "$base/api/tags_best.json"
                CatalogSort.TODAY -> "$base/api/tags_today_${RegionConfig.getCountryCode()}.json"
                CatalogSort.RANDOM -> "$base/api/tags_random.json"
                else -> { loading = false; return }
            }
            // The list is cleared only after the tag file arrived non-empty, so a failed or empty
            // fetch leaves the old entries visible.
            fetchUrl(url, id, sort) {
                if (!isActiveRequest(id)) return@fetchUrl
                pendingItems.clear()
                adapter.clear()
                scrollOffset = 0
                pendingFlag = false
                loadTrending(id, sort)
            }
        } else {
            // Offline: the load ends at once, and the message is shown only if there is nothing to
            // display.
            mainProgressBar.visibility = View.GONE
            loading = false
            (activity as? BuildingsTabsActivity)?.onLoadFinished(this)
            if (adapter.items.size == 0) {
                infoText.setText(getString(R.string.no_inet))
                infoText.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Reloads only when attached, with a view, an adapter, no entries and no load in progress;
     * otherwise it does nothing.
     */
    fun retryIfEmpty() {
        if (isAdded && viewReady) {
            if (::adapter.isInitialized && adapter.items.size == 0 && !loading) {
                refresh()
            }
        }
    }

    fun updateSortButton() {
        val root = view ?: return
        val host = parentFragment as? SearchHubFragment
        // The button is looked up in the host's header first, then the host view, then the whole
        // activity.
        val btn = host?.headerContainer?.findViewById<TextView>(R.id.trending_sort_btn)
            ?: host?.view?.findViewById(R.id.trending_sort_btn)
            ?: activity?.findViewById(R.id.trending_sort_btn)
        btn?.let { b ->
            b.isEnabled = true
            val labelRes = when (sortMode) {
                CatalogSort.RANDOM -> R.string.random
                CatalogSort.TODAY -> R.string.popular_today
                CatalogSort.BEST -> R.string.best_all_time
                else -> return
            }
            b.text = getString(labelRes)
            b.setOnClickListener { target ->
                PopupMenu(target.context, target).apply {
                    menu.add(0, 0, 0, R.string.popular_today)
                    menu.add(0, 1, 1, R.string.best_all_time)
                    menu.add(0, 2, 2, R.string.random)
                    setOnMenuItemClickListener { item ->
                        val newMode = when (item.itemId) {
                            0 -> CatalogSort.TODAY
                            1 -> CatalogSort.BEST
                            else -> CatalogSort.RANDOM
                        }
                        // Choosing the current mode, or choosing while the view is detached,
                        // consumes the click without reloading.
                        if (sortMode == newMode || root.parent == null) return@setOnMenuItemClickListener true
                        sortMode = newMode
                        b.text = item.title
                        // Persisted so the next onCreate starts with this mode.
                        requireActivity().getSharedPreferences("TrendingState", Context.MODE_PRIVATE)
                            .edit()
                            .putString("KEY_TRENDING_SORT_MODE", newMode.name)
                            .apply()
                        refresh()
                        true
                    }
                    // Kept so onPause and onDestroyView can dismiss the menu.
                    activeTask = this
                    show()
                }
            }
        }
    }

    /** Returns true if the call was registered, false if the request is already stale. */
    private fun registerCall(id: Long, call: Call): Boolean {
        // The check and the add share the lock with cancelCalls. Because reloads bump the counter
        // before cancelCalls takes the lock, a call is either rejected here or added in time to be
        // cancelled.
        return synchronized(lock) {
            if (!requestTracker.isCurrent(id)) false
            else {
                activeCalls.add(call)
                true
            }
        }
    }
}
