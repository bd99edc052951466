/*
 * Shows saved search subscriptions above a paged list of followed authors, fetched from
 * SocialRepository. The Int requestId works as a token. reload increments it and starts fetchPage
 * with the new value, fetchPage ignores any token that no longer matches, and onDestroyView
 * increments it again so work started for an old view is dropped. The loading and refreshing flags
 * block overlapping page requests. onStart registers one listener with SearchSubscriptions and a
 * weakly referenced one with SocialRepository, and onStop removes both.
 */
package app.buildings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.CallbackDispatcher4
import com.talderex.isometricviewer.engine.DispatchFunction3
import com.google.firebase.auth.FirebaseAuth
import app.dispatch7.SwitchTask
import java.lang.ref.WeakReference

class FollowingAuthorsFragment : BaseFragment() {
    lateinit var adapter: FollowedItemsAdapter
    private lateinit var searchesAdapter: FollowedItemsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var progress: ProgressBar
    lateinit var empty: TextView
    var requestId = 0
    var query: String? = null
    var loading = false
    var refreshing = false
    /**
     * Added to SearchSubscriptions.listeners in onStart and invoked once there. It is removed
     * again in onStop.
     */
    private val subscriptionListener = SwitchTask<Unit>(this, 7)
    /**
     * Kept as a strong field because SocialRepository.listeners only holds a WeakReference to it,
     * so without this field the listener could be collected while still registered.
     */
    private val adapterListener = SocialFragmentCallback(this, 0)

    /**
     * True only when both the subscription list and the author list have no items.
     */
    fun isListEmpty(): Boolean = adapter.items.isEmpty() && searchesAdapter.items.isEmpty()

    fun refreshResults() {
        // Can be called from onStart before onCreateView has created the adapters, so it does
        // nothing until then.
        if (!this::adapter.isInitialized) return
        val current = adapter.items.toList()
        // Passes a toList snapshot of the current items, together with the followed authors,
        // through excludeAndDedupe, so the list being replaced is not also the input.
        adapter.setItems(
            BuildingCatalogUtils.excludeAndDedupe(
                current,
                SocialRepository.followedAuthors()
            )
        )
        if (this::empty.isInitialized) {
            empty.setText(R.string.no_subscriptions)
            // The empty message shows only when no page is loading, refreshing is set and both
            // lists are empty. For example, loading=false, refreshing=true and no items gives
            // VISIBLE.
            empty.visibility = if (!loading && refreshing && isListEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun reload() {
        // progress is only assigned in onCreateView, so before the view exists this returns early.
        if (!this::progress.isInitialized) return
        // Any fetchPage call still holding an older token now fails the token check.
        val token = ++requestId
        progress.visibility = View.VISIBLE
        empty.visibility = View.GONE
        adapter.setItems(
            BuildingCatalogUtils.excludeAndDedupe(
                emptyList(),
                SocialRepository.followedAuthors()
            )
        )
        // Resets paging state so the first page is requested with a null query and is not blocked
        // by a leftover loading or refreshing flag.
        query = null
        loading = false
        refreshing = false
        // When d() returns null, the sign-in prompt is shown instead of a fetch.
        if (FirebaseAuth.getInstance().d() == null) {
            progress.visibility = View.GONE
            empty.setText(R.string.sign_in_to_use_social)
            empty.visibility = View.VISIBLE
            return
        }
        fetchPage(token)
    }

    fun fetchPage(token: Int) {
        // Rejects stale tokens and calls made while a page is loading or refreshing is set, so
        // only one request runs per token.
        if (token != requestId || loading || refreshing) return
        loading = true
        // The query is captured and handed to the callback along with the token, so the result can
        // be matched to the page it was requested for.
        val pageQuery = query
        SocialRepository.fetchAuthors(
            pageQuery,
            CallbackDispatcher4(this, token, pageQuery, 3)
        )
    }

    fun reloadIfReady() {
        // Reloads only while the fragment is resumed and has a view and adapters.
        if (isResumed && view != null && this::adapter.isInitialized) reload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The theme picks between the two layouts, and both must provide the three ids looked up
        // below.
        val dark = ThemeController.isDarkTheme(requireContext())
        val view = inflater.inflate(
            if (dark) R.layout.fragment_following_authors else R.layout.fragment_following_authors_classic,
            container,
            false
        )
        progress = view.findViewById(R.id.following_authors_progress)
        empty = view.findViewById(R.id.following_authors_empty)
        val followedList = view.findViewById<RecyclerView>(R.id.following_authors_list)
        layoutManager = LinearLayoutManager(requireContext())
        followedList.layoutManager = layoutManager
        adapter = FollowedItemsAdapter(
            SocialFragmentCallback(this, 1),
            SocialFragmentCallback(this, 2)
        )
        searchesAdapter =
            FollowedItemsAdapter(SocialFragmentCallback(this, 3), DispatchFunction3(this, 7))
        // The subscription list is filled right away from SearchSubscriptions. Only the author
        // list is paged.
        searchesAdapter.items = SearchSubscriptions.currentSubscriptions()
        searchesAdapter.notifyDataSetChanged()
        // ConcatAdapter places the subscription rows first and the followed authors after them.
        followedList.adapter = ConcatAdapter(searchesAdapter, adapter)
        followedList.addOnScrollListener(PagingListener(this, layoutManager, 0))
        return view
    }

    override fun onDestroyView() {
        // Invalidates the current token and clears loading, so a reload after the view is
        // recreated can fetch again.
        requestId++
        loading = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a fresh first page once the view has been created.
        if (this::adapter.isInitialized) reload()
    }

    override fun onStart() {
        super.onStart()
        SearchSubscriptions.listeners.add(subscriptionListener)
        subscriptionListener.invoke()
        synchronized(SocialRepository.listenerLock) {
            val listeners = SocialRepository.listeners
            // Drops cleared references and any earlier entry for this listener, so it is
            // registered exactly once.
            listeners.removeAll { it.get() == null || it.get() === adapterListener }
            listeners.add(WeakReference(adapterListener))
        }
        // Brings the author list up to date with follow changes that happened while the fragment
        // was stopped.
        if (this::adapter.isInitialized) refreshResults()
    }

    override fun onStop() {
        SearchSubscriptions.listeners.remove(subscriptionListener)
        synchronized(SocialRepository.listenerLock) {
            // Removes this fragment's entry and also prunes references that have been cleared.
            SocialRepository.listeners.removeAll { it.get() == null || it.get() === adapterListener }
        }
        super.onStop()
    }
}
