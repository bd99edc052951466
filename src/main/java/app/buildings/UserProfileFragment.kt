/*
 * Shows one author's profile: the header counters, a follow button, and the author's buildings as
 * a paged list. The list first reads the key set under users/<name>/buildings. It then fetches up
 * to 10 buildings per page as scrolling nears the end, and reloadGeneration tags every request so
 * results from an earlier reload or a destroyed view are dropped. The author's uid comes from
 * saved state, from arguments, or is resolved from the name in loadProfile. bindAuthor then starts
 * the live author observer and the follow-status listener. Following is optimistic: toggleFollow
 * flips the button and writes a follower-count overlay at once, and the server result or a later
 * bindStats confirms or reverts it.
 */
package app.buildings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import app.worlds.Refreshable
import remote.FirestoreHolder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.NumberFormat

/**
 * Being Refreshable lets the host call refresh(), which reloads the list only once the view and
 * adapter exist and a name is known.
 */
class UserProfileFragment : BaseFragment(), Refreshable {
    /**
     * Serves both as the path segment for users/<name> lookups and as the shown title;
     * observeAuthorBuildings overwrites it with the author's current display name.
     */
    var userName = ""
    var authorUid: String? = null
    var following = false

    // --------- ДЛЯ ПАГИНАЦИИ ---------
    val buildingKeys = ArrayList<String>()
    /**
     * Index into buildingKeys where the next page starts; it is advanced by up to 10 as soon as a
     * page is requested, before that page's fetches return.
     */
    var loadedCount = 0
    /**
     * Set when the key list is empty or fails to load; together with endReached it stops the
     * scroll listener from asking for more pages.
     */
    var loadingComplete = false
    var endReached = false
    /**
     * Bumped by every reloadBuildings and by onDestroyView, and captured by each request; a page
     * requested under generation 3 is ignored once a reload has made it 4.
     */
    var reloadGeneration = 0
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A restored scroll position is applied once, after the first page that arrives, then cleared.
     */
    var listState: Parcelable? = null
    /**
     * Keeps loadProfile's name lookup from starting twice; it is cleared again on lookup failure
     * and in onDestroyView.
     */
    var dataRequested = false
    /**
     * followReady is true only after the author observer delivered a success. followInProgress is
     * true while the current follow-status listener has not answered yet.
     */
    var followReady = false
    var followInProgress = false
    /**
     * followRequested is a tap that arrived before follow was possible, replayed by
     * resumeFollowIfPending. followPending means a setFollowing call is outstanding; while it is
     * set, incoming status does not overwrite the optimistic `following`.
     */
    var followRequested = false
    var followPending = false
    /**
     * Incremented for each new status listener and by cancelFollowRequest; a status callback whose
     * captured id no longer matches is stale and does nothing.
     */
    var requestSeq = 0
    var listenedUid: String? = null
    var cancelProfileListener: (() -> Unit)? = null
    /**
     * The follower/author pair the live status listener serves; asking again for the same pair
     * while the listener exists does not re-subscribe.
     */
    var followTargetUid: String? = null
    var followerUid: String? = null
    var cancelFollowListener: (() -> Unit)? = null
    /**
     * cacheTime is reset to 0 whenever the viewed uid changes or a status read fails, and is
     * passed into the AuthorRef built by toggleFollow.
     */
    var lastUid: String? = null
    var cacheTime = 0L
    /**
     * The last display name applied from the observer, so an unchanged name does not reset the
     * title on every update.
     */
    var bufferedKey: String? = null
    /**
     * The last profile given to bindStats, reused after a follow tap when only the overlay
     * changed.
     */
    var userStats: SocialProfile? = null
    /** The author's uid is being looked up from the name (engine.CallbackDispatcher kind 4 ends it); authorResolved once found. */
    var resolvingAuthor = false
    var authorResolved = false
    /** The user asked for the lookup again: its next failure is shown. */
    var manualRetry = false

    lateinit var buildingsList: RecyclerView
    lateinit var buildingsAdapter: BuildingCatalogAdapter
    /** The author's list (AuthorIndexFailureListener's name for buildingsAdapter). */
    val adapter get() = buildingsAdapter
    lateinit var mainProgressBar: ProgressBar
    lateinit var infoText: TextView
    lateinit var layoutManager: LinearLayoutManager
    lateinit var profileName: TextView
    lateinit var buildingsCount: TextView
    lateinit var downloadsCount: TextView
    lateinit var likesCount: TextView
    lateinit var followersCount: TextView
    lateinit var followButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments, and arguments win over the current field, so a name
        // picked up from the observer and saved in onSaveInstanceState survives recreation.
        userName = savedInstanceState?.getString(STATE_USER_NAME)
            ?: arguments?.getString(ARG_USER_NAME)
                    ?: userName
        authorUid = savedInstanceState?.getString(STATE_AUTHOR_UID)
            ?: arguments?.getString("author_uid")
        savedInstanceState?.let { listState = it.getParcelable(STATE_LIST_STATE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Both layouts must define the same view ids, because the lookups below do not depend on
        // which one was chosen.
        val layout = if (ThemeController.isDarkTheme(context)) {
            R.layout.fragment_user_profile
        } else {
            R.layout.fragment_user_profile_classic
        }
        val rootView = inflater.inflate(layout, container, false)

        buildingsList = rootView.findViewById(R.id.buildings_list)
        mainProgressBar = rootView.findViewById(R.id.loadingCategoryPB)
        infoText = rootView.findViewById(R.id.info_msg)
        profileName = rootView.findViewById(R.id.author_profile_name)
        buildingsCount = rootView.findViewById(R.id.author_buildings_count)
        downloadsCount = rootView.findViewById(R.id.author_downloads_count)
        likesCount = rootView.findViewById(R.id.author_likes_count)
        followersCount = rootView.findViewById(R.id.author_followers_count)
        followButton = rootView.findViewById(R.id.author_follow_button)
        profileName.text = CatalogHelper.displayNameOrAnonymous(requireContext(), userName)
        // Passing null shows dashes in every counter until the author observer delivers a profile.
        bindStats(null)

        infoText.visibility = View.GONE
        rootView.findViewById<View>(R.id.scroll_to_top_btn).visibility = View.GONE

        layoutManager = LinearLayoutManager(context)
        buildingsList.layoutManager = layoutManager
        buildingsAdapter = BuildingCatalogAdapter(
            requireActivity(),
            false,
            source = "author"
        )
        buildingsList.adapter = buildingsAdapter
        followButton.setOnClickListener { toggleFollow() }


        // Pages ahead when the last visible row is within 3 of the end. For example, with 10 items
        // and last visible position 7, 10 <= 10 triggers the next page. Since loadedCount moves
        // forward at once, repeated scroll events ask for the following slice rather than the same
        // one.
        buildingsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (!loadingComplete && !endReached && totalItemCount <= lastVisibleItem + 3) {
                    loadNextBuildings(reloadGeneration)
                }
            }
        })

        // Without a name there is no key list to read; loadProfile still runs and may hide the
        // button or use a known uid.
        if (userName.isNotEmpty()) {
            reloadBuildings()
        }

        loadProfile(refreshData = false, force = false)
        return rootView
    }

    override fun refresh() {
        if (view == null || !::buildingsAdapter.isInitialized || userName.isEmpty()) return
        reloadBuildings()
    }

    fun reloadBuildings() {
        // The value is captured so both callbacks below can tell whether a newer reload or
        // onDestroyView has superseded them.
        val generation = ++reloadGeneration
        buildingKeys.clear()
        loadedCount = 0
        endReached = false
        loadingComplete = false
        // Clearing the adapter before the fetch means stale rows never mix with the new author's
        // rows.
        buildingsAdapter.reloadAll()
        infoText.visibility = View.GONE
        mainProgressBar.visibility = View.VISIBLE

        FirestoreHolder.getInstance().root().child("users").child(userName).child("buildings").w()
            .addOnSuccessListener { result ->
                if (generation != reloadGeneration || !isAdded) return@addOnSuccessListener
                // Only the child keys are kept; each key is later fetched from buildings/<key> by
                // loadNextBuildings.
                for (child in result.children) {
                    child.key?.let(buildingKeys::add)
                }
                // An empty key set ends paging for good and shows the no-buildings message instead
                // of a list.
                if (buildingKeys.isEmpty()) {
                    loadingComplete = true
                    mainProgressBar.visibility = View.GONE
                    infoText.visibility = View.VISIBLE
                    infoText.setText(R.string.no_buildings_found)
                    return@addOnSuccessListener
                }
                loadNextBuildings(generation)
            }
            .addOnFailureListener {
                if (generation != reloadGeneration || !isAdded) return@addOnFailureListener
                // A failed key read also ends paging, so scrolling cannot retry it; only a new
                // reloadBuildings can.
                loadingComplete = true
                mainProgressBar.visibility = View.GONE
                infoText.visibility = View.VISIBLE
                infoText.setText(R.string.error_msg)
            }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BuildingsTabsActivity)?.setToolbarTitle(CatalogHelper.displayNameOrAnonymous(requireContext(), userName), true, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_USER_NAME, userName)
        outState.putString(STATE_AUTHOR_UID, authorUid)
        if (::layoutManager.isInitialized)
            outState.putParcelable(STATE_LIST_STATE, layoutManager.onSaveInstanceState())
    }

    override fun onStart() {
        super.onStart()
        // Re-attaches the author and follow listeners that onStop removed, but only when the uid
        // is already known. Otherwise bindAuthor starts them after loadProfile resolves it.
        authorUid?.takeIf { it.isNotBlank() }?.let {
            observeAuthorBuildings(it)
            updateFollowStatus(it)
        }
    }

    override fun onStop() {
        // Clearing listenedUid matters: without it, observeAuthorBuildings in onStart would see
        // the old uid and skip re-subscribing, since the cancel lambda is cleared too.
        cancelFollowRequest()
        cancelProfileListener?.invoke()
        cancelProfileListener = null
        listenedUid = null
        bufferedKey = null
        super.onStop()
    }

    override fun onDestroyView() {
        cancelFollowRequest()
        cancelProfileListener?.invoke()
        cancelProfileListener = null
        listenedUid = null
        bufferedKey = null
        // Bumping the generation makes every outstanding page or key callback return early instead
        // of touching the destroyed views. The flags are reset so a new view starts with no queued
        // or pending follow.
        reloadGeneration++
        followReady = false
        followInProgress = false
        followRequested = false
        followPending = false
        loadingComplete = false
        dataRequested = false
        super.onDestroyView()
    }

    /**
     * Requests the next slice of keys. For 23 keys, calls fetch 0–9, 10–19 and 20–22, and a fourth
     * call only marks endReached and hides the spinner.
     */
    fun loadNextBuildings(generation: Int) {
        if (generation != reloadGeneration || !isAdded) return
        if (buildingKeys.isEmpty()) return
        if (loadedCount >= buildingKeys.size) {
            endReached = true
            // The spinner is hidden on a later main-looper pass, again checked against the
            // generation in case a reload happened meanwhile.
            mainHandler.post {
                if (generation != reloadGeneration || !isAdded) return@post
                mainProgressBar.visibility = View.GONE
            }
            return
        }

        val end = minOf(loadedCount + 10, buildingKeys.size)
        // subList is a view into buildingKeys, not a copy.
        val nextKeys = buildingKeys.subList(loadedCount, end)
        // Success and failure both count toward completed, so the page is added once every key has
        // reported. One slow fetch holds back the whole page, failed keys are simply missing, and
        // results follow arrival order rather than key order.
        var completed = 0
        val results = ArrayList<Any>()

        for (key in nextKeys) {
            FirestoreHolder.getInstance().root().child("buildings").child(key).w()
                .addOnSuccessListener { result ->
                    if (generation != reloadGeneration || !isAdded) return@addOnSuccessListener
                    completed++
                    result?.let { results.add(it) }
                    if (completed == nextKeys.size) {
                        mainProgressBar.visibility = View.GONE
                        buildingsAdapter.addBuildings(results)
                        // The saved position can only be restored once rows exist, so it waits for
                        // the first page.
                        listState?.let { layoutManager.onRestoreInstanceState(it); listState = null }
                    }
                }
                .addOnFailureListener {
                    if (generation != reloadGeneration || !isAdded) return@addOnFailureListener
                    completed++
                    if (completed == nextKeys.size) {
                        mainProgressBar.visibility = View.GONE
                        buildingsAdapter.addBuildings(results)
                        listState?.let { layoutManager.onRestoreInstanceState(it); listState = null }
                    }
                }
        }
        // Moved forward immediately, so a scroll event before these fetches finish requests the
        // following slice.
        loadedCount = end
    }

    /** A page of the author's buildings is in, the last one failed (LoadFailureListener kind 1): the page is shown. */
    fun finishBuildings(results: ArrayList<com.talderex.buildingsformcpe.BuildingOnline>, generation: Int) {
        // Stale generations and a detached fragment are ignored, as for every other page callback.
        if (generation != reloadGeneration || !isAdded) return
        mainProgressBar.visibility = View.GONE
        buildingsAdapter.addBuildings(results)
    }

    fun observeAuthorBuildings(uid: String) {
        // The same uid with a live listener is left alone. Otherwise the old listener is cancelled
        // and followReady stays false until the new one succeeds.
        if (listenedUid == uid && cancelProfileListener != null) return
        cancelProfileListener?.invoke()
        cancelProfileListener = null
        bufferedKey = null
        followReady = false
        listenedUid = uid
        cancelProfileListener = SocialRepository.observeAuthor(uid) { result ->
            if (!isAdded || view == null) return@observeAuthor
            // On failure the counters return to dashes and followReady stays false, so follow taps
            // are queued rather than sent.
            result.onFailure {
                bindStats(null)
                infoText.visibility = View.VISIBLE
                infoText.setText(R.string.error_msg)
            }
            result.onSuccess { author ->
                author?.displayName?.let { nickName ->
                    if (nickName != bufferedKey) {
                        bufferedKey = nickName
                        userName = nickName
                        profileName.text = CatalogHelper.displayNameOrAnonymous(requireContext(), nickName)
                        (activity as? BuildingsTabsActivity)?.setToolbarTitle(CatalogHelper.displayNameOrAnonymous(requireContext(), userName), true, false)
                    }
                }
                bindStats(author)
                followReady = true

                infoText.visibility = View.GONE
                // Once the profile is known, the follow status is checked again and any tap queued
                // while loading is replayed.
                updateFollowStatus(uid)
                resumeFollowIfPending()
            }
        }
    }

    fun updateFollowStatus(uid: String) {
        // Switching to another author drops the cached time and the previous follow state.
        if (lastUid != uid) {
            lastUid = uid
            cacheTime = 0L
            following = false
        }
        val currentUid = FirebaseAuth.getInstance().currentUser?.uid
        // Signed out: the button stays visible and reads Follow, and no status listener exists.
        if (currentUid == null) {
            cancelFollowRequest()
            followInProgress = false
            following = false
            updateFollowButtonText()
            resumeFollowIfPending()
            return
        } else if (currentUid == uid) {
            cancelFollowRequest()
            followRequested = false
            followButton.visibility = View.GONE
            return
        }

        followButton.visibility = View.VISIBLE

        if (followTargetUid == uid && followerUid == currentUid && cancelFollowListener != null) return
        cancelFollowRequest()
        val requestId = ++requestSeq
        followTargetUid = uid
        followerUid = currentUid
        followInProgress = true
        // The button stays disabled while a tap is queued, so that tap is not sent twice.
        followButton.isEnabled = !followRequested

        val onFollowStatus: (Result<FollowState>) -> Unit = callback@{ result ->
            if (requestId != requestSeq) return@callback
            followInProgress = false
            if (!isAdded) return@callback
            result.onSuccess { state ->
                if (!followPending) following = state.following
                updateFollowButtonText()
            }
            // On failure the toast is shown only if the user had queued a tap, so a background
            // status read fails silently.
            result.onFailure {
                cacheTime = 0L
                updateFollowButtonText()
                if (followRequested) {
                    followRequested = false
                    Toast.makeText(requireContext(), R.string.error_msg, Toast.LENGTH_SHORT).show()
                }
            }
            resumeFollowIfPending()
        }

        // Подписка на запись socialFollowing/<подписчик>/<автор>
        val listenerUid = SocialRepository.auth().currentUser?.uid
        // The `active` flag stops deliveries that arrive after cancel from reaching
        // onFollowStatus. The returned lambda is what cancelFollowRequest later invokes.
        cancelFollowListener = if (listenerUid != null && uid.isNotBlank()) {
            val followRef = FirestoreHolder.getInstance().root()
                .child("socialFollowing").child(listenerUid).child(uid)
            var active = true
            val listener: (Result<FollowState>) -> Unit = { result ->
                if (active) onFollowStatus(result)
            }
            followRef.i(listener)
            val cancel: () -> Unit = {
                active = false
                followRef.removeListener(listener)
            }
            cancel
        } else {
            // With no signed-in uid or a blank author uid, a not-following result is posted
            // through the same callback, and a no-op cancel is stored.
            SocialRepository.postResult(onFollowStatus, Result.success(FollowState(12, false, false, 0L)))
            val noop: () -> Unit = {}
            noop
        }
    }

    fun toggleFollow() {
        val uid = authorUid ?: return
        // Taps before the profile loads or while status is still loading are remembered and the
        // button is disabled. resumeFollowIfPending replays them later.
        if (!followReady || followInProgress) {
            followRequested = true
            followButton.isEnabled = false
            return
        }
        val appContext = requireContext().applicationContext
        val tabsActivity = activity as? BuildingsTabsActivity
        val previousFollowing = following
        val newFollowState = !following

        // 1. Вычисляем визуальное смещение
        val baseCount = SocialRepository.followerOverlay(uid)?.count ?: userStats?.followersCount ?: 0
        val visualDelta = if (!previousFollowing && newFollowState) 1
        else if (previousFollowing && !newFollowState) -1 else 0
        val displayCount = (baseCount + visualDelta).coerceAtLeast(0)
        val targetDirection = when {
            displayCount > baseCount -> 1
            displayCount < baseCount -> -1
            else -> 0
        }

        // 2. Применяем СИНХРОННОЕ визуальное наложение
        val profileSnapshot = SocialRepository.auth().currentUser
        val followerUid = profileSnapshot?.uid
        val cacheOverlay: FollowerCountOverlayMutation? = if (followerUid != null) {
            // The overlay map is shared through SocialRepository, so reads, writes and eviction
            // happen under its lock.
            synchronized(SocialRepository.overlayLock) {
                val key = FollowCacheKey(followerUid, uid)
                val previous = SocialRepository.followerOverlays[key]
                val updated = FollowerCountOverlay(
                    count = displayCount.coerceAtLeast(0),
                    direction = targetDirection.coerceIn(-1, 1),
                    operationId = ++SocialRepository.overlaySequence,
                    authorUid = uid,
                    committed = false
                )
                SocialRepository.followerOverlays.remove(key)
                SocialRepository.followerOverlays[key] = updated
                // Держим в кэше не больше 200 записей, старейшие вытесняются первыми
                while (SocialRepository.followerOverlays.size > 200) {
                    SocialRepository.followerOverlays.remove(SocialRepository.followerOverlays.keys.first())
                }
                // Keeping the previous overlay lets revertOverlay restore it if the server call
                // fails.
                FollowerCountOverlayMutation(previous, updated)
            }
        } else null

        // followPending is set before the UI changes, so a status callback arriving in between
        // cannot overwrite the new state.
        followPending = true
        following = newFollowState
        updateFollowButtonText()
        bindStats(userStats)
        followButton.isEnabled = false

        // A follow records the current time; an unfollow records 0.
        val followedAt = if (!previousFollowing) System.currentTimeMillis() else 0L
        // A blank userName falls back to the uid as the stored name.
        val authorRef = AuthorRef(uid, userName.takeUnless(String::isBlank) ?: uid, newFollowState, followedAt, cacheTime)

        SocialRepository.applyFollowState(authorRef, newFollowState, persistCache = false)

        // 3. Однократный вызов и разбор результата на уровне фрагмента
        SocialRepository.setFollowing(uid, userName, "author_profile", { result ->
            followPending = false
            if (result.isFailure) {
                following = previousFollowing
                SocialRepository.applyFollowState(authorRef, previousFollowing, persistCache = false)
                cacheOverlay?.let(SocialRepository::revertOverlay)
                Toast.makeText(tabsActivity ?: appContext, R.string.error_msg, Toast.LENGTH_SHORT).show()
            }
            if (isAdded && view != null) {
                updateFollowButtonText()
                bindStats(userStats)
            }
            resumeFollowIfPending()
        }, newFollowState)
    }

    /**
     * Either replays a tap queued while loading, or re-enables the button once nothing is queued
     * or pending.
     */
    fun resumeFollowIfPending() {
        if (!isAdded || view == null) return
        if (followRequested && followReady && !followInProgress) {
            followRequested = false
            toggleFollow()
        } else if (!followRequested && !followPending) {
            followButton.isEnabled = true
        }
    }

    /**
     * Bumping requestSeq makes any status callback already in flight stale, even if it was posted
     * before the listener was removed.
     */
    fun cancelFollowRequest() {
        cancelFollowListener?.invoke()
        cancelFollowListener = null
        followTargetUid = null
        followerUid = null
        requestSeq++
        followInProgress = false
    }

    fun updateFollowButtonText() {
        followButton.setText(
            when {
                following -> R.string.following
                else -> R.string.follow
            }
        )
    }

    /**
     * Reconciles the follower-count overlay with the server value. With a committed overlay of
     * count 6 and direction 1, a server count of 6 or more counts as caught up and the overlay is
     * dropped. A server count of 5 keeps it, and 6 is shown. Overlays not marked committed are
     * never removed here.
     */
    fun bindStats(author: SocialProfile?) {
        userStats = author

        val uid = authorUid

        var cacheOverlay = uid?.let(SocialRepository::followerOverlay)

        if (author != null && uid != null && cacheOverlay != null && cacheOverlay.committed) {

            val authorCount = author.followersCount
            val cachedCount = cacheOverlay.count

            val countSynced = when {
                cacheOverlay.direction > 0 -> authorCount >= cachedCount
                cacheOverlay.direction < 0 -> authorCount <= cachedCount
                else -> authorCount == cachedCount
            }

            if (countSynced) {
                val operationId = cacheOverlay.operationId
                val followerUid = SocialRepository.auth().currentUser?.uid

                // Сервер догнал локальное наложение — снимаем его, если оно не было заменено
                if (followerUid != null) {
                    synchronized(SocialRepository.overlayLock) {
                        val key = FollowCacheKey(followerUid, uid)
                        val stored = SocialRepository.followerOverlays[key]
                        // The overlay is removed only if it is the same operation that was
                        // checked; a newer tap may have replaced it meanwhile.
                        if (stored != null && stored.operationId == operationId) {
                            SocialRepository.followerOverlays.remove(key)
                        }
                    }
                }
                // Re-read after removal, so the shown follower count falls back to the server
                // value.
                cacheOverlay = SocialRepository.followerOverlay(uid)
            }
        }

        val numberFormat = NumberFormat.getIntegerInstance()
        // A null author shows an em dash rather than 0.
        buildingsCount.text = author?.let { numberFormat.format(it.buildingsCount) } ?: "\u2014"
        downloadsCount.text = author?.let { numberFormat.format(it.downloadsCount) } ?: "\u2014"
        likesCount.text = author?.let { numberFormat.format(it.likesReceivedCount) } ?: "\u2014"

        // A surviving overlay's count takes precedence over the server's follower count.
        val followers = cacheOverlay?.count ?: author?.followersCount
        followersCount.text = followers?.let { numberFormat.format(it) } ?: "\u2014"
    }

    fun loadProfile(refreshData: Boolean, force: Boolean) {
        // force ignores a known uid and re-resolves it from the name.
        val uid = authorUid?.takeIf(String::isNotBlank)
            ?.takeUnless { force }

        if (uid != null) {
            authorUid = uid
            bindAuthor(uid)
            return
        }

        val missingUserName = userName.isBlank()
        if (missingUserName) {
            followButton.visibility = View.GONE
            return
        }

        followButton.visibility = View.VISIBLE
        // The button is disabled while a tap is queued, matching updateFollowStatus.
        followButton.isEnabled = !followRequested
        updateFollowButtonText()

        if (dataRequested) return
        dataRequested = true

        val sourceBuildingKey = arguments?.getString("source_building_key")
        val sourceBuildingCategory = arguments?.getString("source_building_category")
        // A resolved key is stored and bound; refreshData also reloads the list. The
        // social_author_missing failure hides the button silently, and any other failure shows a
        // toast. Both clear dataRequested so a later call can retry.
        val onAuthorResolved: (Result<String>) -> Unit = callback@{ result ->
            if (!isAdded || view == null) return@callback
            result.onSuccess { key ->
                authorUid = key
                bindAuthor(key)
                if (refreshData) reloadBuildings()
            }
            result.onFailure { error ->
                dataRequested = false
                if (error.message == "social_author_missing") {
                    followButton.visibility = View.GONE
                } else {
                    Toast.makeText(requireContext(), R.string.error_msg, Toast.LENGTH_SHORT).show()
                }
            }
        }

        val trimmedName = userName.trim()
        val normalizedName = trimmedName.trim()
        // Идентификатор автора без UID: "legacy_" + первые 40 hex-символов SHA-256 от ника
        val legacyId = if (!normalizedName.isBlank() && normalizedName.length <= 256 &&
            normalizedName.none { it <= '\u001f' || it == '\u007f' }
        ) {
            val digest = MessageDigest.getInstance("SHA-256")
                .digest(normalizedName.toByteArray(StandardCharsets.UTF_8))
            "legacy_" + digest.joinToString("") { "%02x".format(it) }.take(40)
        } else {
            null
        }

        if (legacyId == null) {
            SocialRepository.postResult(onAuthorResolved, Result.failure(IllegalArgumentException("social_author_missing")))
            return
        }

        val root = FirestoreHolder.getInstance().root()
        // If building the users/<name> reference throws, the failure is posted and nothing is
        // fetched, because getOrNull below returns null.
        val userRef = runCatching { root.child("users").child(trimmedName) }
        if (userRef.exceptionOrNull() != null) {
            SocialRepository.postResult(onAuthorResolved, Result.failure(IllegalArgumentException("social_author_missing")))
        }
        userRef.getOrNull()?.w()
            ?.addOnSuccessListener { snapshot ->
                val key = snapshot?.child("uid")?.getValue(String::class.java)
                // A nonblank uid stored on the user record wins; otherwise the hash-based id is
                // used.
                onAuthorResolved(Result.success(key?.takeIf(String::isNotBlank) ?: legacyId))
            }
            ?.addOnFailureListener { error -> onAuthorResolved(Result.failure(error)) }
    }

    fun bindAuthor(uid: String) {
        // Hides the button and drops queued taps on one's own profile. In both cases the author
        // observer is started, and it also re-runs updateFollowStatus on each success.
        val ownProfile = FirebaseAuth.getInstance().currentUser?.uid == uid
        if (ownProfile) {
            cancelFollowRequest()
            followInProgress = false
            followRequested = false
            followButton.visibility = View.GONE
        } else {
            followButton.visibility = View.VISIBLE
            updateFollowStatus(uid)
        }
        observeAuthorBuildings(uid)
    }

    companion object {
        /**
         * Public so callers can build the arguments; the uid is read from the literal "author_uid"
         * argument instead.
         */
        const val ARG_USER_NAME = "user_name"
        private const val STATE_USER_NAME = "STATE_USER_NAME"
        private const val STATE_LIST_STATE = "STATE_LIST_STATE"
        private const val STATE_AUTHOR_UID = "STATE_AUTHOR_UID"
    }
}
