/*
 * Drives a search screen where typed or submitted queries switch a child container between a
 * results fragment and a trending fragment, with recent queries shown as chips. State lives in
 * fields such as currentQuery, submittedQuery, showingResults and pendingNewest, which onCreate
 * restores from saved state or arguments and onViewCreated applies to the view. submitSearch and
 * setQueryAndSearch update that state, then call showSearchResults or showTrending, which reuse a
 * matching child fragment or replace it. View-touching paths check the view lifecycle through
 * isAtLeastState, so calls made before onViewCreated are deferred or skipped.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Call

/**
 * Search screen with an autocomplete input, recent-search chips and a child
 * fragment that shows either search results or trending buildings.
 */
class SearchHubFragment : BaseFragment() {
    private companion object {
        const val FRAGMENT_TAG_SEARCH_RESULTS = "search_results"
        const val FRAGMENT_TAG_SEARCH_TRENDING = "search_trending"
    }

    var searchInput: AppCompatAutoCompleteTextView? = null
    var headerContainer: LinearLayout? = null
    var suggestionAdapter: ArrayAdapter<String>? = null
    var queryWatcher: SearchTextWatcher? = null
    @JvmField var pendingRequest: kotlinx.coroutines.Job? = null
    var searchCall: Call? = null
    lateinit var searchHistoryStore: SearchHistoryStore
    var searchInputLayout: View? = null
    var recentSearchesContainer: View? = null
    var recentChipGroup: ChipGroup? = null
    /**
     * Its counter is incremented on every cancelPendingSearch call.
     */
    val requestGeneration: UniqueNameTracker = UniqueNameTracker(2)
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField var currentQuery: String = ""
    @JvmField var showingResults: Boolean = false
    var submittedQuery: String = ""
    var pendingNewest: Boolean = false
    /**
     * Raised only around programmatic setText calls in this class.
     */
    @JvmField var suppressTextChange: Boolean = false
    /**
     * Set when setQueryAndSearch runs before the view exists; onViewCreated reads it once and
     * clears it.
     */
    private var pendingSearch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; for example, no saved state with arguments holding
        // pending_newest=true yields true.
        pendingNewest = (savedInstanceState ?: arguments)?.getBoolean("pending_newest") == true
        submittedQuery = savedInstanceState?.getString("submitted_query").orEmpty()
        // With saved state the saved query is used, falling back to initial_query if none was
        // saved; launched with initial_query "castle" and no saved state, the query is "castle"
        // and showingResults becomes true.
        currentQuery = savedInstanceState?.getString("state_query")
            ?.takeIf { savedInstanceState != null }
            ?: arguments?.getString("initial_query").orEmpty()
        showingResults = if (savedInstanceState != null) {
            savedInstanceState.getBoolean("state_showing_results", !currentQuery.isBlank())
        } else {
            !currentQuery.isBlank()
        }
        searchHistoryStore = SearchHistoryStore(requireContext(), 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutId = if (ThemeController.isDarkTheme(requireContext())) {
            R.layout.fragment_search_hub
        } else {
            R.layout.fragment_search_hub_classic
        }

        val root = inflater.inflate(layoutId, container, false) as LinearLayout
        // Inside a BuildingCatalogFragment the inflated root is passed to SearchLayoutBuilder and
        // its result is returned instead.
        return if (parentFragment is BuildingCatalogFragment) SearchLayoutBuilder.buildSearchLayout(root) else root
    }

    override fun onDestroyView() {
        // The header may have been moved into the activity in onViewCreated, so it is detached
        // from whatever parent now holds it.
        headerContainer?.let { it.parent.let { p -> (p as? ViewGroup)?.removeView(it) } }
        headerContainer = null

        val input = searchInput
        queryWatcher?.let { watcher -> input?.removeTextChangedListener(watcher) }
        queryWatcher = null
        input?.setOnItemClickListener(null)
        input?.setOnEditorActionListener(null)
        mainHandler.removeCallbacksAndMessages(null)
        // Suggestions are not cleared here because the adapter reference is dropped just below.
        cancelPendingSearch(clearResults = false)
        searchInput = null
        suggestionAdapter = null
        searchInputLayout = null
        recentSearchesContainer = null
        recentChipGroup = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateActivityTitle()
        refreshResultsFragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The live text is preferred so an unsubmitted edit survives recreation; the keys match
        // those read in onCreate.
        outState.putString("state_query", searchInput?.text?.toString() ?: currentQuery)
        outState.putBoolean("state_showing_results", showingResults)
        outState.putString("submitted_query", submittedQuery)
        outState.putBoolean("pending_newest", pendingNewest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textView = view.findViewById<AppCompatAutoCompleteTextView>(R.id.search_input)
        val adapter = ArrayAdapter<String>(
            requireContext(),
            if (ThemeController.isDarkTheme(requireContext())) R.layout.search_suggestion_row
            else R.layout.search_suggestion_row_classic,
            android.R.id.text1,
            mutableListOf()
        )
        searchInput = textView
        suggestionAdapter = adapter
        searchInputLayout = view.findViewById(R.id.search_input_layout)
        recentSearchesContainer = view.findViewById(R.id.recent_searches_container)
        recentChipGroup = view.findViewById(R.id.recent_searches_chips)

        // Suggestions start appearing after two typed characters.
        textView.setThreshold(2)
        textView.setAdapter(adapter)
        suppressTextChange = true
        // Passing false skips filtering, so restoring the text does not open the suggestion
        // dropdown.
        textView.setText(currentQuery, false)
        textView.setSelection(textView.text?.length ?: 0)
        suppressTextChange = false
        // A restored results view records its query in history again.
        if (showingResults && currentQuery.isBlank().not()) {
            searchHistoryStore.addQuery(currentQuery)
        }
        refreshRecentSearches()

        queryWatcher = SearchTextWatcher(this)
        textView.addTextChangedListener(queryWatcher)
        // Picking a suggestion submits it directly.
        textView.setOnItemClickListener { _, _, position, _ ->
            submitSearch(adapter.getItem(position).orEmpty())
        }
        // Any editor action submits the current text and is reported as handled.
        textView.setOnEditorActionListener { _, _, _ ->
            currentQuery = textView.text?.toString().orEmpty()
            submitSearch(textView.text?.toString().orEmpty())
            true
        }

        val existingFragment = childFragmentManager.findFragmentById(R.id.search_content)
        val applyPending = pendingSearch
        pendingSearch = false
        // Three cases follow: no child fragment yet, a deferred setQueryAndSearch to apply, or a
        // child restored by the fragment manager whose type decides showingResults.
        if (existingFragment == null) {
            if (showingResults && currentQuery.isBlank().not()) {
                showSearchResults(
                    query = submittedQuery.ifBlank { currentQuery }
                )
            } else {
                showingResults = false
                showTrending()
            }
        } else if (applyPending) {
            if (showingResults) showSearchResults(submittedQuery) else showTrending()
        } else {
            showingResults = existingFragment is SearchResultsFragment
            if (pendingNewest && showingResults) {
                (existingFragment as SearchResultsFragment).setQuery(
                    query = currentQuery,
                    newest = true
                )
                pendingNewest = false
            }
            // Syncs submittedQuery from the restored fragment, or to empty for trending, so the
            // title reflects what is actually shown.
            submittedQuery = (existingFragment as? SearchResultsFragment)?.query
                .orEmpty()
            refreshResultsFragment()
        }

        searchInputLayout?.visibility = View.VISIBLE
        refreshRecentSearches()

        // Move every child except the last one into a header hosted by the activity.
        (activity as? BuildingsTabsActivity)?.let { tabsActivity ->
            val backgroundView = view as LinearLayout
            val header = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                // The background is copied and mutated so changes to the header drawable do not
                // affect the original view's background.
                background = backgroundView.background?.constantState?.newDrawable()?.mutate()
            }
            while (backgroundView.childCount > 1) {
                val child = backgroundView.getChildAt(0)
                backgroundView.removeView(child)
                header.addView(child)
            }
            headerContainer = header
            // The header is removed again in onDestroyView.
            tabsActivity.attachSearchHeader(header)
        }

        if (!showingResults && parentFragment !is BuildingCatalogFragment) {
            textView.requestFocus()
            // Focus is requested now and again on a later message-loop pass through post.
            textView.post { textView.requestFocus() }
        }
    }

    fun setQueryAndSearch(query: String, newest: Boolean) {
        val trimmed = query.trim()
        currentQuery = trimmed
        pendingNewest = newest
        submittedQuery = trimmed
        showingResults = trimmed.isNotEmpty()

        searchInput?.let {
            suppressTextChange = true
            it.setText(trimmed, false)
            it.setSelection(it.text?.length ?: 0)
            suppressTextChange = false
        }
        // Without a view lifecycle at INITIALIZED, the state above is kept and pendingSearch makes
        // onViewCreated apply it.
        if (!isAtLeastState(Lifecycle.State.INITIALIZED)) {
            pendingSearch = true
            return
        }
        // For example, "  tower " is submitted as "tower"; a blank query shows trending and
        // focuses the input instead.
        if (trimmed.isNotEmpty()) submitSearch(trimmed)
        else {
            showTrending()
            searchInput?.requestFocus()
            searchInput?.post { searchInput?.requestFocus() }
        }
    }

    fun hideKeyboard() {
        val view = searchInput ?: return
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun submitSearch(rawQuery: String) {
        val query = rawQuery.trim()
        // An empty query shows trending and leaves history untouched.
        if (query.isEmpty()) {
            currentQuery = ""
            showTrending()
            return
        }

        currentQuery = query
        searchHistoryStore.addQuery(query)
        refreshRecentSearches()
        suppressTextChange = true
        searchInput?.setText(query, false)
        searchInput?.setSelection(query.length)
        suppressTextChange = false
        // Cancels the pending job and network call and clears the suggestions before the results
        // load.
        cancelPendingSearch(clearResults = true)
        searchInput?.dismissDropDown()
        searchInput?.clearFocus()
        hideKeyboard()
        showSearchResults(query)
    }

    fun showSearchResults(query: String) {
        showingResults = true
        submittedQuery = query
        // pendingNewest applies to one showing only and is reset here.
        val newest = pendingNewest
        pendingNewest = false
        updateActivityTitle()
        searchInputLayout?.visibility = View.VISIBLE
        refreshRecentSearches()

        val existing = findResultsFragment()
        // An existing results fragment is updated in place rather than replaced.
        if (existing is SearchResultsFragment) {
            existing.setQuery(query = query, newest = newest)
            existing.updateSortButton()
            return
        }
        showFragment(SubscriptionHelper.newSearchInstance(query, newest), FRAGMENT_TAG_SEARCH_RESULTS)
    }

    fun showTrending() {
        showingResults = false
        submittedQuery = ""
        pendingNewest = false
        updateActivityTitle()
        searchInputLayout?.visibility = View.VISIBLE
        refreshRecentSearches()
        val existing = findResultsFragment()
        // With no child and no ready view nothing is added; onViewCreated shows trending later.
        if (existing == null) {
            if (isAtLeastState(Lifecycle.State.INITIALIZED))
                showFragment(TrendingFragment(), FRAGMENT_TAG_SEARCH_TRENDING)
            return
        }
        if (existing is TrendingFragment) {
            existing.updateSortButton()
            return
        }
        showFragment(TrendingFragment(), FRAGMENT_TAG_SEARCH_TRENDING)
    }

    fun findResultsFragment(): Fragment? =
        if (isAdded && isAtLeastState(Lifecycle.State.INITIALIZED) && childFragmentManager.isDestroyed.not()) {
            childFragmentManager.findFragmentById(R.id.search_content)
        } else {
            null
        }

    fun showFragment(fragment: BaseFragment, tag: String) {
        if (!isAdded || !isAtLeastState(Lifecycle.State.INITIALIZED)) return
        if (childFragmentManager.isDestroyed) return
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            replace(R.id.search_content, fragment, tag)
            // commit throws once state is saved, so commitAllowingStateLoss is used then, at the
            // cost of the change possibly being lost on restore.
            if ((childFragmentManager.isStateSaved).not()) {
                commit()
                return
            }
            commitAllowingStateLoss()
        }
    }

    val isAtLeastState: (Lifecycle.State) -> Boolean = { state ->
        viewLifecycleOwnerLiveData.value?.takeIf { view != null }?.let {
            it.lifecycle.currentState.isAtLeast(state)
        } ?: false
    }

    fun cancelPendingSearch(clearResults: Boolean) {
        pendingRequest?.cancel()
        pendingRequest = null
        searchCall?.cancel()
        searchCall = null
        (requestGeneration.counter as AtomicLong).incrementAndGet()
        if (clearResults) {
            searchInput?.dismissDropDown()
            suggestionAdapter?.clear()
            suggestionAdapter?.notifyDataSetChanged()
        }
    }

    fun refreshResultsFragment() {
        // Sort buttons are refreshed only once the view is at least STARTED.
        if (!isAdded || !isAtLeastState(Lifecycle.State.STARTED)) return
        when (val fragment = findResultsFragment()) {
            is SearchResultsFragment -> if (fragment.isAdded) fragment.updateSortButton()
            is TrendingFragment -> if (fragment.isAdded) fragment.updateSortButton()
        }
    }

    fun updateActivityTitle() {
        val activity = activity as? BuildingsTabsActivity ?: return
        // For example, showing results for "bridge" sets the title and activeSearchQuery to
        // "bridge"; otherwise the title is the search string and activeSearchQuery is null.
        val query = if (showingResults && submittedQuery.isBlank().not()) submittedQuery else null
        val title = query ?: getString(R.string.search)
        activity.setToolbarTitle(title, true, false)
        activity.activeSearchQuery = query?.takeIf { it.isBlank().not() }
        // Rebuilds the options menu so it is recomputed for the new state.
        activity.invalidateOptionsMenu()
    }

    fun refreshRecentSearches() {
        val container = recentSearchesContainer ?: return
        val chipGroup = recentChipGroup ?: return
        val queries = searchHistoryStore.getRecentQueries()
        // Chips are rebuilt from scratch on each call, so repeated calls leave no leftover chips.
        chipGroup.removeAllViews()

        queries.forEach { query ->
            val chip = layoutInflater.inflate(
                if (ThemeController.isDarkTheme(requireContext())) {
                    R.layout.search_history_chip
                } else {
                    R.layout.search_history_chip_classic
                },
                chipGroup,
                false
            ) as Chip
            chip.text = query
            chip.closeIconContentDescription = getString(R.string.remove_recent_search, query)
            // The last argument differs between the chip body (0) and its close icon (1).
            chip.setOnClickListener(HistoryClickListener(this, query, 0))
            chip.setOnCloseIconClickListener(HistoryClickListener(this, query, 1))
            chipGroup.addView(chip)
        }

        // The chip row is hidden while results show or when history is empty.
        container.visibility = if (showingResults || queries.isEmpty()) View.GONE else View.VISIBLE
    }
}
