/*
 * Shows the signed-in user's liked buildings as a paged list. startLoading resets the state and
 * calls loadPage, which queries one page of liked ids under socialUserLikes ordered by createdAt,
 * drops ids already seen and hands the rest to mergeBuildings. mergeBuildings loads the buildings
 * chunk by chunk, then updates the progress bar, empty message and paging flags. loadGeneration
 * ties each asynchronous result to the load that started it, so results arriving after a reload or
 * after the view is destroyed are ignored. Auth changes and social sync events restart the load
 * while the fragment is started.
 */
package app.buildings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talderex.buildingsformcpe.R
import com.google.firebase.auth.FirebaseAuth

class LikedBuildingsFragment : BaseFragment(), Refreshable {
    lateinit var progress: ProgressBar
    lateinit var empty: TextView
    lateinit var adapter: BuildingCatalogAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Bumped by every startLoading and by onDestroyView; callbacks compare their captured value
     * with it and drop stale results.
     */
    var loadGeneration = 0
    /**
     * Cursor for the next page; null means the first page is next.
     */
    var cursor: String? = null
    var loading = false
    /**
     * Set when a page comes back without a next cursor, and also when a page request fails.
     */
    var reachedEnd = false
    /**
     * Ids seen in the current load, in arrival order; filtering with add keeps only first
     * occurrences across pages.
     */
    @JvmField val likedIds = linkedSetOf<String>()
    val authListener = FirebaseAuth.AuthStateListener { if (isAdded && view != null) reload() }
    /**
     * Sync events restart the load only while resumed, whereas auth changes restart it whenever
     * the view exists.
     */
    val syncListener = SocialRepository.SocialSyncListener { _, _ -> reloadIfResumed() }

    override fun reload() {
        if (view != null && ::adapter.isInitialized) startLoading()
    }

    fun startLoading() {
        val requestGeneration = ++loadGeneration
        likedIds.clear()
        progress.visibility = View.VISIBLE
        empty.visibility = View.GONE
        adapter.reloadAll()
        cursor = null
        loading = false
        reachedEnd = false
        // When d() returns null, no query is made and the empty message is shown at once.
        if (FirebaseAuth.getInstance().d() == null) {
            showEmptyState(R.string.no_liked_buildings)
        } else {
            loadPage(requestGeneration)
        }
    }

    // Loads the chunks one after another; once all are done, updates the list state.
    fun mergeBuildings(
        chunks: ArrayList<List<String>>, index: Int, generation: Int, added: Int, failed: Boolean
    ) {
        if (generation == loadGeneration && index < chunks.size) {
            val chunk = chunks[index]
            SocialRepository.loadBuildings(
                chunk, LikedChunkCallback(this, generation, chunk, chunks, index, added, failed)
            )
            return
        }
        if (isAdded && view != null && generation == loadGeneration) {
            adapter.reloadPage()
            // loading must be cleared before the loadPage call below, or its guard would skip the
            // next page.
            loading = false
            progress.visibility = View.GONE
            empty.setText(
                if (failed && adapter.countItems() == 0) R.string.social_load_error
                else R.string.no_liked_buildings
            )
            empty.visibility = if (reachedEnd && adapter.countItems() == 0) View.VISIBLE else View.GONE
            // A page whose ids were all duplicates adds nothing, so the next page is fetched at
            // once. For example, 20 ids already in likedIds give no chunks and added 0, so
            // loadPage runs again with the new cursor.
            if (added == 0 && !reachedEnd) loadPage(generation)
            if (reachedEnd && adapter.countItems() == 0) {
                adapter.trackEvent(
                    if (failed) "failed" else "empty",
                    if (failed) "request_failed" else "no_matches"
                )
            }
        }
    }

    /** A page given as chunks of card requests (CallbackDispatcher4 kind 4): merged by their paths as [mergeBuildings] merges ids. */
    internal fun onPageLoaded(chunks: List<List<SocialBuildingCardRequest>>, index: Int, generation: Int, added: Int, failed: Boolean) =
        mergeBuildings(ArrayList(chunks.map { chunk -> chunk.map { it.path } }), index, generation, added, failed)

    fun loadPage(requestGeneration: Int) {
        // Ignores calls from an older load, calls made while a page is in flight, and calls after
        // the last page.
        if (requestGeneration != loadGeneration || loading || reachedEnd) return
        loading = true
        val requestCursor = cursor
        val callback: (Result<Pair<List<String>, String?>>) -> Unit = { result ->
            if (requestGeneration == loadGeneration && cursor == requestCursor) {
                val page = result.getOrNull()
                cursor = page?.second
                reachedEnd = page?.second == null
                val ids = page?.first.orEmpty().filter(likedIds::add)
                mergeBuildings(
                    if (ids.isEmpty()) ArrayList() else arrayListOf(ids),
                    0, requestGeneration, 0, page == null
                )
            }
        }
        val user = SocialRepository.auth().d()
        if (user == null) SocialRepository.deliver(callback, Result.failure(SocialRepository.notSignedInError()))
        else {
            val pageSize = 20.coerceIn(1, 50)
            // The cursor has the form "<createdAt>:<key>".
            val trimmedCursor = requestCursor?.trim()?.takeUnless { it.isBlank() }
            // "42:abc" decodes to PageCursor(42, "abc"), while ":abc", "42:", "0:abc" and "x:abc"
            // decode to null. A non-blank cursor that decodes to null fails the page with
            // social_likes_cursor_invalid.
            val decoded = trimmedCursor?.trim()?.takeUnless { it.isBlank() }?.let { value ->
                val separator = value.indexOf(':')
                if (separator > 0 && separator != value.length - 1) {
                    value.substring(0, separator).toLongOrNull()?.takeIf { published -> published > 0L }
                        ?.let { published ->
                            value.substring(separator + 1)
                                .takeUnless { it.isBlank() }
                                ?.let { key -> PageCursor(published, key) }
                        }
                } else {
                    null
                }
            }
            if (trimmedCursor != null && decoded == null) {
                SocialRepository.deliver(
                    callback, Result.failure(IllegalArgumentException("social_likes_cursor_invalid"))
                )
            } else {
                var query = bn.h_2.b().c()
                    .R("socialUserLikes")
                    .R(user.d.c)
                    .E("createdAt")
                    .L()
                decoded?.let { query = query.n(it.published, it.pageKey) }
                // The limit is pageSize + 1 on the first page and pageSize + 2 after a cursor, so
                // 21 or 22 documents with pageSize 20.
                val task = query.D(pageSize + 1 + if (decoded == null) 0 else 1)
                    .w()
                val onSnapshot: (bn.b_2) -> Unit = { snapshot ->
                    SocialRepository.deliver(
                        callback, SocialRepository.readLikesPage(snapshot, user, pageSize, decoded)
                    )
                }
                task.addOnSuccessListener(onSnapshot)
                    .addOnFailureListener { error -> SocialRepository.deliver(callback, Result.failure(error)) }
            }
        }
    }

    fun showEmptyState(messageRes: Int) {
        // The tracked event is "failed" only for social_load_error; any other message counts as
        // empty.
        adapter.trackEvent(
            if (messageRes == R.string.social_load_error) "failed" else "empty",
            if (messageRes == R.string.social_load_error) "request_failed" else "no_matches"
        )
        progress.visibility = View.GONE
        empty.setText(messageRes)
        empty.visibility = View.VISIBLE
    }

    fun reloadIfResumed() {
        if (isResumed && view != null && ::adapter.isInitialized) startLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = inflater.inflate(
            if (ThemeController.isDarkTheme(context)) R.layout.fragment_buildings_tab
            else R.layout.fragment_buildings_tab_classic, container, false
        )
        progress = view.findViewById(R.id.loadingCategoryPB)
        empty = view.findViewById(R.id.info_msg)
        view.findViewById<View>(R.id.scroll_to_top_btn).visibility = View.GONE

        val recycler = view.findViewById<RecyclerView>(R.id.buildings_list)
        layoutManager = LinearLayoutManager(requireContext())
        recycler.layoutManager = layoutManager
        adapter = BuildingCatalogAdapter(
            requireActivity(),
            onRetryAuth = { reloadIfResumed() },
            source = "liked"
        )
        recycler.adapter = adapter

        recycler.addOnScrollListener(PagingListener(this, layoutManager, 1))
        return view
    }

    override fun onDestroyView() {
        // Invalidates every in-flight callback of this view, since their captured generation no
        // longer matches.
        loadGeneration++
        loading = false
        likedIds.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a fresh load from the first page.
        if (::adapter.isInitialized) startLoading()
    }

    override fun onStart() {
        super.onStart()
        FirebaseAuth.getInstance().c(authListener)
        SocialRepository.addSyncListener(syncListener)
    }

    override fun onStop() {
        // Removes this fragment's listener by identity while holding syncLock.
        synchronized(SocialRepository.syncLock) {
            SocialRepository.syncListeners.removeAll { it === syncListener }
        }
        FirebaseAuth.getInstance().f(authListener)
        super.onStop()
    }
}
