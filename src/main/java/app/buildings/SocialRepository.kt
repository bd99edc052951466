package app.buildings

import android.os.Handler
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.functions.FirebaseFunctions
import com.google.android.gms.tasks.Tasks
import com.talderex.buildingsformcpe.BuildingOnline

/**
 * The app's social back end: an author's profile and follows over the Realtime Database
 * (socialProfiles/<uid>, socialFollowing/<uid>/<author>) and the callable function setFollow, with
 * the follower-count overlays that keep a click visible until the server's count catches up.
 */
object SocialRepository {
    @JvmField val handler = Handler(Looper.getMainLooper())

    @JvmField val overlayLock = Any()
    // ads: the newest topic sync thread (NamedThreadFactory kind 3)
    @JvmField @Volatile var syncThread: Thread? = null
    @JvmField internal val followerOverlays = LinkedHashMap<FollowCacheKey, FollowerCountOverlay>()
    @JvmField var overlaySequence = 0L
    /** The follow clicks made here, by author uid: true followed, false unfollowed. */
    @JvmField val followClicks = LinkedHashMap<String, Boolean>()

    /** Taken to change [listeners], the screens told of follow changes (held weakly). */
    @JvmField val listenerLock = Any()
    @JvmField val listeners: MutableList<java.lang.ref.WeakReference<(Any?) -> Unit>> = ArrayList()

    @JvmStatic
    fun auth(): FirebaseAuth = FirebaseAuth.getInstance()

    /** The same, under the names the Java callers use. */
    @JvmStatic
    fun getAuth(): FirebaseAuth = auth()

    @JvmField
    val instance: SocialRepository = this

    /** A failure the social layer expects (no connection, cancelled, signed out or changed account, refused by the
     * service), as against a fault of the app, which the crash reports flag. */
    @JvmStatic
    fun isExpected(error: Throwable): Boolean = ErrorMessages.toUserErrorCategory(error) !in setOf("client", "firebase", "callable", "database", "storage")

    @JvmStatic
    fun <T> postResult(callback: (Result<T>) -> Unit, result: Result<T>) {
        handler.post { callback(result) }
    }

    /** Runs [job] on the main thread after the jobs queued before it. */
    @JvmStatic
    fun enqueue(job: () -> Any?) {
        handler.post { job() }
    }

    /** The same queue under the name the follow and topic steps use. */
    @JvmStatic
    fun submit(job: () -> Any?) = enqueue(job)

    /** Hands [result] to [callback], a function of the result, on the main thread. */
    @JvmStatic
    fun complete(callback: Any, result: Result<*>) {
        @Suppress("UNCHECKED_CAST")
        handler.post { (callback as (Result<*>) -> Any?).invoke(result) }
    }

    /** The same for a failure made at the call (Result.failure(error) with no value type). */
    @JvmStatic
    @JvmName("completeFailed")
    fun complete(callback: Any, failure: Result<Nothing>) = complete(callback, failure as Result<*>)

    /** From Java, [result] is the value itself, or a failure made by kotlin.ResultKt.createFailure. */
    @JvmStatic
    @JvmName("deliver")
    fun deliver(callback: Any, result: Result<*>) = complete(callback, result)

    /** The same for a failure made at the call (Result.failure(error) with no value type). */
    @JvmStatic
    @JvmName("deliverFailed")
    fun deliver(callback: Any, failure: Result<Nothing>) = complete(callback, failure)

    /** The JSON object a callable function answered, with text keys; anything else is empty. */
    /** A failed Result, boxed, for Java code that hands one to a function. */
    @JvmStatic
    fun failedResult(error: Throwable): Any = Result.failure<Any?>(error)

    /** Hands [callback] a failed result (the Java callers' route). */
    @JvmStatic
    fun deliverFailure(callback: Any, error: Throwable) = complete(callback, Result.failure<Any?>(error))

    @JvmStatic
    fun asMap(value: Any?): Map<String, Any?> =
        (value as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()

    /** [key] of [values] as a flag (a boolean, a number, "true"/"1" or "false"/"0"), else null. */
    @JvmStatic
    fun toMap(value: Any?): Map<String, Any?> = asMap(value)

    /** Whether the user a call was made for is still the one signed in. */
    @JvmStatic
    fun isStillSignedIn(expectedUid: String, previousUid: String): Boolean = auth().currentUser?.uid == expectedUid

    /** The refusal of prepareSocialMerge while an upgrade of this device's account is already prepared. */
    @JvmStatic
    fun isMergeAlreadyStarted(error: Throwable): Boolean = ErrorCodes.isUpgradePending(SocialErrors.code(error), error.message)

    /** Taken by auth updates; an account merge waits for the one in progress. */
    @JvmField val authLock = Any()

    /** The signed-in user's cached states that an account merge moves to the new uid: follower overlays and likes. */
    @JvmField val cacheLock = overlayLock
    internal val primaryCache get() = followerOverlays
    internal val secondaryCache get() = AccountManager.likeStates

    @JvmStatic
    fun booleanValue(key: String, values: Map<String, Any?>): Boolean? = when (val value = values[key]) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> if (value.equals("true", true) || value == "1") true else if (value.equals("false", true) || value == "0") false else null
        else -> null
    }

    /** [key] of [values] as a whole number (a number or its text), else null. */
    @JvmStatic
    fun longValue(values: Map<String, Any?>, key: String): Long? = when (val value = values[key]) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull()
        else -> null
    }

    /** The like totals last read for each building key (count and revision), guarded by [likeTotalsLock]. */
    @JvmField val likeTotalsLock = Any()
    @JvmField val likeTotals = HashMap<String, LikeState>()

    /** The like of [buildingKey] changed here by [uid] and kept on the device (LikeStateCache), or null. */
    @JvmStatic
    fun pendingState(now: Long, uid: String, buildingKey: String): LikeOverlayRecord? =
        runCatching { LikeStateCache.getLike(now, uid, buildingKey) }.getOrNull()

    /**
     * One building of a batch of like reads is done: its [state] goes into [states] by [key], or the batch keeps its
     * first [error] in [errorRef]; once [pending] counts down to 0, [callback] gets the states read, or the error when
     * none was.
     */
    @JvmStatic
    fun recordLikeSyncFailure(
        errorRef: kotlin.jvm.internal.i0_2, states: LinkedHashMap<*, *>, uid: String, pending: kotlin.jvm.internal.g0_2,
        callback: Function1<*, *>, building: BuildingOnline, key: String, state: LikeState? = null, error: Throwable? = null,
    ) {
        val done = synchronized(states) {
            @Suppress("UNCHECKED_CAST")
            if (state != null) (states as MutableMap<String, LikeState>)[key] = state
            else if (errorRef.c == null) errorRef.c = error
            --pending.element <= 0
        }
        if (state != null) synchronized(likeTotalsLock) { likeTotals[key] = state }
        if (!done) return
        val failure = errorRef.c as Throwable?
        deliver(callback, if (states.isEmpty() && failure != null) Result.failure(failure) else Result.success(LinkedHashMap(states)))
    }

    /** Whether each of [buildings] waits for moderation, by key (BuildingCatalogAdapter.resolveKey). */
    @JvmStatic
    fun moderationStatesOf(buildings: List<BuildingOnline>): Map<String, Boolean> =
        buildings.associate { BuildingCatalogAdapter.resolveKey(it) to it.isPendingModeration }

    @JvmStatic
    fun followerOverlay(authorUid: String): FollowerCountOverlay? {
        val uid = auth().currentUser?.uid ?: return null
        synchronized(overlayLock) {
            return followerOverlays[FollowCacheKey(uid, authorUid)]
        }
    }

    /** Puts back the overlay from before a failed click, unless a later click replaced it. */
    @JvmStatic
    fun revertOverlay(mutation: FollowerCountOverlayMutation) {
        val uid = auth().currentUser?.uid ?: return
        val optimistic = mutation.optimistic
        synchronized(overlayLock) {
            val key = FollowCacheKey(uid, optimistic.authorUid)
            if (followerOverlays[key]?.operationId != optimistic.operationId) return
            val previous = mutation.previous
            if (previous == null) followerOverlays.remove(key) else followerOverlays[key] = previous
        }
    }

    @JvmStatic
    fun applyFollowState(author: AuthorRef, following: Boolean, persistCache: Boolean) {
        synchronized(overlayLock) {
            followClicks[author.uid] = following
        }
        val event = SocialEvent(author.uid, following)
        val current = synchronized(listenerLock) { listeners.mapNotNull { it.get() } }
        current.forEach { it(event) }
    }

    /** The follow clicks made here, by author uid (true followed, false unfollowed), which a loaded list may not show yet. */
    @JvmStatic
    fun followedAuthors(): Map<String, Boolean> = synchronized(overlayLock) { LinkedHashMap(followClicks) }

    /**
     * One page of the authors the signed-in user follows (socialFollowing/<uid>, by author uid, 20 a page after
     * [cursor]), each with the display name of its profile; the next page's cursor is null on the last page.
     */
    @JvmStatic
    fun fetchAuthors(cursor: String?, callback: Any) {
        val uid = auth().currentUser?.uid
        if (uid == null) {
            deliverFailure(callback, IllegalStateException("social_not_signed_in"))
            return
        }
        val root = FirebaseDatabase.getInstance().getReference()
        var query = root.child("socialFollowing").child(uid).orderByKey()
        if (cursor != null) query = query.startAt(cursor)
        query.limitToFirst(FOLLOWING_PAGE + 1).get()
            .addOnSuccessListener { snapshot ->
                val rows = snapshot.getChildren().toList()
                val page = rows.take(FOLLOWING_PAGE)
                val next = rows.getOrNull(FOLLOWING_PAGE)?.getKey()
                val profiles = page.map { root.child("socialProfiles").child(it.getKey()).get() }
                Tasks.whenAllComplete(profiles).addOnCompleteListener {
                    val authors = page.mapIndexed { index, row ->
                        val values = asMap(row.getValue())
                        val name = profiles[index].takeIf { it.isSuccessful }?.result?.child("displayName")?.getValue() as? String
                        AuthorRef(
                            row.getKey(), name ?: "", booleanValue("notifications", values) ?: true,
                            longValue(values, "createdAt") ?: 0L, longValue(values, "followRevision") ?: 0L
                        )
                    }
                    complete(callback, Result.success(SocialPage(authors, next)))
                }
            }
            .addOnFailureListener { deliverFailure(callback, it) }
    }

    private const val FOLLOWING_PAGE = 20

    /**
     * One page of the signed-in user's authored buildings (socialBuildings/<uid>/<key>: category, createdAt, published,
     * verified, generation), 20 a page from [cursor]; the next page's cursor is null on the last page.
     */
    @JvmStatic
    fun fetchAuthoredBuildings(cursor: String?, callback: Any) {
        val uid = auth().currentUser?.uid
        if (uid == null) {
            deliverFailure(callback, notSignedInError())
            return
        }
        var query = FirebaseDatabase.getInstance().getReference().child("socialBuildings").child(uid).orderByKey()
        if (cursor != null) query = query.startAt(cursor)
        query.limitToFirst(FOLLOWING_PAGE + 1).get()
            .addOnSuccessListener { snapshot ->
                val rows = snapshot.getChildren().toList()
                val items = rows.take(FOLLOWING_PAGE).map { row ->
                    val values = asMap(row.getValue())
                    AuthoredBuildingRef(
                        row.getKey(), values["category"] as? String ?: "", longValue(values, "createdAt") ?: 0L,
                        booleanValue("published", values) ?: false, booleanValue("verified", values) ?: false,
                        values["generation"] as? String ?: ""
                    )
                }
                complete(callback, Result.success(SocialPage(items, rows.getOrNull(FOLLOWING_PAGE)?.getKey())))
            }
            .addOnFailureListener { deliverFailure(callback, it) }
    }

    // social: the push topics (followed authors with notifications, saved searches with alerts): one state of this
    // device's FCM topic subscriptions, kept in the app's preferences (social_topics); the steps that change it and the
    // sync hand on through this queue.
    /** Taken to read or change the topic state and [pendingTopics] (the like lock: one monitor for both). */
    @JvmStatic val lock: Any get() = AccountManager.lock
    @JvmStatic val stateLock: Any get() = AccountManager.lock

    /** Topic changes made while the state was not settled for its owner (topic to enabled), merged by the next refresh. */
    @JvmField val pendingTopics = LinkedHashMap<String, Boolean>()

    /** Counts the state's owner changes and syncs: a sync step of an older one drops its result. */
    @JvmField var generation = 0L
    @JvmField @Volatile var syncing = false
    /** The failure of the last topic sync (null once one succeeds). */
    @JvmField @Volatile var syncError: Throwable? = null
    private var topicState: PersistedTopicState? = null

    /** The topic state, read from the preferences on first use (a new device has none: no owner, no topics). */
    @JvmStatic
    fun currentState(): PersistedTopicState = synchronized(lock) { topicState ?: loadTopicState().also { topicState = it } }

    @JvmStatic
    fun readState(): PersistedTopicState = currentState()

    /** Takes [state] as the topic state and saves it. */
    @JvmStatic
    fun updateState(state: PersistedTopicState) {
        synchronized(lock) { topicState = state }
        saveTopicState()
    }

    @JvmStatic
    fun publish(state: PersistedTopicState) = updateState(state)

    /** Runs a step of the topic state ([job]) on the social queue. */
    @JvmStatic
    fun updateState(job: () -> Any?) = enqueue(job)

    /** The owner whose topics the state holds. */
    @JvmStatic val activeOwner: String? get() = currentState().ownerUid

    /** The saved searches' and authors' topic choices not yet merged: [pendingTopics]. */
    @JvmStatic val favoriteStates: MutableMap<String, Boolean> get() = pendingTopics

    /** Every topic known here with its choice: the wanted topics (true) under the changes not yet merged. */
    @JvmStatic
    fun favoritesSnapshot(): Map<String, Boolean> = synchronized(lock) { currentState().desiredTopics.associateWith { true } + pendingTopics }

    @JvmStatic
    fun saveTopicState() {
        val state = synchronized(lock) { topicState } ?: return
        fun array(topics: Set<String>) = org.json.JSONArray(topics.sorted())
        val json = org.json.JSONObject()
            .put("ownerUid", state.ownerUid ?: org.json.JSONObject.NULL)
            .put("desiredTopics", array(state.desiredTopics)).put("appliedTopics", array(state.appliedTopics))
            .put("forcedTopics", array(state.forcedTopics)).put("authoritative", state.authoritative).put("dirty", state.dirty)
            .put("pendingOwnerUid", state.pendingOwnerUid ?: org.json.JSONObject.NULL)
            .put("clearOwnerAfterSync", state.clearOwnerAfterSync).put("forceAfterRefresh", state.forceAfterRefresh)
        topicPrefs().edit().putString("state", json.toString()).apply()
    }

    private fun topicPrefs() = com.google.firebase.FirebaseApp.getInstance().applicationContext
        .getSharedPreferences("social_topics", android.content.Context.MODE_PRIVATE)

    private fun loadTopicState(): PersistedTopicState {
        val json = topicPrefs().getString("state", null)?.let { runCatching { org.json.JSONObject(it) }.getOrNull() }
            ?: return PersistedTopicState(null, emptySet(), emptySet(), emptySet(), false, false, null, false, false)
        fun topics(key: String) = json.optJSONArray(key)?.let { array -> (0 until array.length()).mapTo(LinkedHashSet()) { array.getString(it) } } ?: emptySet<String>()
        fun uid(key: String) = if (json.isNull(key)) null else json.optString(key)
        return PersistedTopicState(
            uid("ownerUid"), topics("desiredTopics"), topics("appliedTopics"), topics("forcedTopics"), json.optBoolean("authoritative"),
            json.optBoolean("dirty"), uid("pendingOwnerUid"), json.optBoolean("clearOwnerAfterSync"), json.optBoolean("forceAfterRefresh")
        )
    }

    /** Told when the signed-in user's likes changed here (uid, building key), so that lists of them reload. */
    fun interface SocialSyncListener {
        fun onSynced(uid: String, buildingKey: String)
    }

    /** Taken to change [syncListeners]. */
    @JvmField val syncLock = Any()
    @JvmField val syncListeners = ArrayList<SocialSyncListener>()

    @JvmStatic
    fun addSyncListener(listener: SocialSyncListener) {
        synchronized(syncLock) {
            if (syncListeners.none { it === listener }) syncListeners.add(listener)
        }
    }

    /** Tells the sync listeners, on the main thread, that a like of [buildingKey] changed for [uid]. */
    @JvmStatic
    fun notifySynced(uid: String, buildingKey: String) {
        val current = synchronized(syncLock) { syncListeners.toList() }
        handler.post { current.forEach { it.onSynced(uid, buildingKey) } }
    }

    @JvmStatic
    fun notSignedInError(): Throwable = IllegalStateException("social_not_signed_in")

    /**
     * A page of the user's likes from socialUserLikes/<uid> read by createdAt up to [cursor] (included): the ids
     * "<category>/<key>" newest first, without the cursor's own like, and the next page's cursor "<createdAt>:<key>"
     * while more remain.
     */
    @JvmStatic
    fun readLikesPage(snapshot: DataSnapshot, user: Any?, pageSize: Int, cursor: PageCursor?): Result<Pair<List<String>, String?>> {
        val rows = snapshot.getChildren().reversed().filter { cursor == null || it.getKey() != cursor.pageKey }
        val page = rows.take(pageSize)
        val ids = page.map { row ->
            val category = (asMap(row.getValue())["category"] as? String)?.takeUnless { it.isBlank() } ?: "unsorted"
            "$category/${row.getKey()}"
        }
        val last = page.lastOrNull()
        val next = if (rows.size > pageSize && last != null) "${longValue(asMap(last.getValue()), "createdAt") ?: 0L}:${last.getKey()}" else null
        return Result.success(ids to next)
    }

    /** The buildings of the liked list's card [requests] (loadBuildings of their paths). */
    @JvmStatic
    internal fun post(requests: List<SocialBuildingCardRequest>, callback: Any) = loadBuildings(requests.map { it.path }, callback)

    /** The buildings of [ids] ("<category>/<key>", from buildings/<category>/<key>), the ones that exist, in order. */
    @JvmStatic
    fun loadBuildings(ids: List<String>, callback: Any) {
        val root = FirebaseDatabase.getInstance().getReference()
        val reads = ids.map { root.child("buildings").child(it.substringBefore('/')).child(it.substringAfter('/')).get() }
        Tasks.whenAllComplete(reads).addOnCompleteListener {
            val failure = reads.firstOrNull { !it.isSuccessful }?.exception
            if (failure != null) deliverFailure(callback, failure)
            else complete(callback, Result.success(reads.map { it.result }.filter { it.exists() }))
        }
    }

    /**
     * Follows or unfollows an author through setFollow. On success the click's overlay takes the
     * server's follower count and is marked committed, so the profile drops it once its own
     * count has caught up.
     */
    @JvmStatic
    fun setFollowing(authorUid: String, displayName: String, source: String, callback: (Result<Unit>) -> Unit, follow: Boolean) {
        val uid = auth().currentUser?.uid
        if (uid == null) {
            postResult(callback, Result.failure(IllegalStateException("social_not_signed_in")))
            return
        }
        val payload = mapOf("authorUid" to authorUid, "follow" to follow)
        FirebaseFunctions.getInstance().getHttpsCallable("setFollow").call(payload)
            .addOnSuccessListener { result ->
                val count = ((result.data as? Map<*, *>)?.get("followerCount") as? Number)?.toInt()
                synchronized(overlayLock) {
                    val key = FollowCacheKey(uid, authorUid)
                    val overlay = followerOverlays[key]
                    if (overlay != null) {
                        followerOverlays[key] = overlay.copy(count = count ?: overlay.count, committed = true)
                    }
                }
                callback(Result.success(Unit))
            }
            .addOnFailureListener { callback(Result.failure(it)) }
    }

    /**
     * Writes a follow through setFollow with the request's [extras] beside the author and the choice, and hands
     * [callback] the FollowMutationResult the server answered (SocialAuthLambda's retried write); [notify]: the
     * outcome is kept as this device's follow click on the author.
     */
    @JvmStatic
    fun writeFollow(callback: Any, authorUid: String, extras: Map<String, Any?>, follow: Boolean, notify: Boolean) {
        if (auth().currentUser == null) {
            deliverFailure(callback, notSignedInError())
            return
        }
        FirebaseFunctions.getInstance().getHttpsCallable("setFollow").call(extras + mapOf("authorUid" to authorUid, "follow" to follow))
            .addOnSuccessListener { result ->
                val data = asMap(result.data)
                val following = booleanValue("following", data) ?: follow
                complete(callback, Result.success(FollowMutationResult(following, booleanValue("notifications", data) ?: following,
                    longValue(data, "followRevision") ?: 0L, booleanValue("changed", data))))
                if (notify) synchronized(overlayLock) { followClicks[authorUid] = following }
            }
            .addOnFailureListener { deliverFailure(callback, it) }
    }

    /** Creates the signed-in user's profile (socialProfiles/<uid>) under their display name when it has none; [callback] gets the Result. */
    @JvmStatic
    fun ensureProfile(callback: Any) {
        val user = auth().currentUser ?: return deliverFailure(callback, notSignedInError())
        val ref = FirebaseDatabase.getInstance().getReference().child("socialProfiles").child(user.uid)
        ref.get().addOnSuccessListener { profile ->
            if (profile.exists()) complete(callback, Result.success(Unit))
            else ref.setValue(mapOf("displayName" to user.displayName)).addOnSuccessListener { complete(callback, Result.success(Unit)) }
                .addOnFailureListener { deliverFailure(callback, it) }
        }.addOnFailureListener { deliverFailure(callback, it) }
    }

    /** The merge from [sourceId] into [targetId] still stands: its ticket is the stored one and [targetId] is signed in. */
    @JvmStatic
    fun sourceIsCurrent(sourceId: String, targetId: String): Boolean =
        SocialMergeStore.loadTicket(SocialMergeStore.INSTANCE)?.oldUid == sourceId && auth().currentUser?.uid == targetId

    // social: the names the first commit's listeners use for the members above
    /** Whether the user has viewed or installed [building], which a like needs (LikeClickListener). */
    @JvmStatic
    fun interactionState(building: BuildingOnline): Boolean = LikeRepository.isViewedOrInstalled(building)

    /** Keeps [state] as the signed-in user's like state of the building [key] (a like in flight). */
    @JvmStatic
    fun cacheLikeState(key: String, state: LikeState) {
        val uid = auth().currentUser?.uid ?: return
        synchronized(AccountManager.lock) { AccountManager.likeStates[LikeCacheKey(uid, key)] = state }
    }

    /** Likes or unlikes [building] as the signed-in user; [callback] gets the Result. */
    @JvmStatic
    fun setLiked(building: BuildingOnline, liked: Boolean, callback: (Any?) -> Any?) = LikeRepository.setLiked(building, liked, callback)

    @JvmStatic
    fun firebaseAuth(): FirebaseAuth = auth()

    /** Hands the failure to [callback] on the main thread. */
    @JvmStatic
    fun resumeCallback(callback: Any, failure: Result<Nothing>) = deliver(callback, failure)

    /** Resumes the sign-in that [resumer] waits for with [result]: a value, or a failure made by kotlin.ResultKt.createFailure. */
    @JvmStatic
    fun resume(resumer: ContinuationResumer, result: Any?) {
        resumer.invoke(result)
    }

    /** The same follow write under the name the merge's last step uses (SaveResultCallback kind 0). */
    @JvmStatic
    fun finishSignIn(callback: Any, authorUid: String, extras: Map<String, Any?>, follow: Boolean, notify: Boolean) =
        continueAuthFlow(callback, authorUid, extras, follow, notify)

    /** Redeems a prepared merge [ticket] of [oldUid] (mergeSocialAccount); [callback] gets Unit once the data moved, or the failure. */
    @JvmStatic
    fun redeemTicket(ticket: String, oldUid: String, callback: Any) {
        AccountManager.mergeAccount(oldUid, ticket) { result -> deliver(callback, result.map { Unit }) }
    }

    /** The follow write that an auth step (AuthCompleteListener, SaveResultCallback) goes on with: [writeFollow]. */
    @JvmStatic
    fun continueAuthFlow(callback: Any, authorUid: String, extras: Map<String, Any?>, follow: Boolean, notify: Boolean) =
        writeFollow(callback, authorUid, extras, follow, notify)

    /** Delivers socialProfiles/<uid> now and on each change (null when absent) until cancelled. */
    @JvmStatic
    internal fun observeAuthor(uid: String, callback: (Result<SocialProfile?>) -> Unit): () -> Unit {
        val ref = FirebaseDatabase.getInstance().getReference().child("socialProfiles").child(uid)
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                callback(Result.success(if (snapshot.exists()) readProfile(uid, snapshot.getValue() as? Map<*, *> ?: emptyMap<String, Any>()) else null))
            }

            override fun onCancelled(error: DatabaseError) {
                callback(Result.failure(error.toException()))
            }
        }
        ref.addValueEventListener(listener)
        return { ref.removeEventListener(listener) }
    }

    private fun readProfile(uid: String, data: Map<*, *>): SocialProfile {
        fun count(key: String) = ((data[key] as? Number)?.toLong() ?: 0L).coerceIn(0L, Int.MAX_VALUE.toLong())
        return SocialProfile(
            uid,
            data["displayName"] as? String,
            count("buildingsCount").toInt(),
            count("downloadsCount"),
            count("likesReceivedCount"),
            count("followerCount").toInt(),
            count("followingCount").toInt(),
        )
    }

    /** The refusal of a social call made with no account signed in. */
    @JvmStatic
    fun missingSessionError(): Throwable = IllegalStateException("social_auth_required")

    /**
     * After a rejected token (SocialAuthFailureHandler): [session]'s token is fetched anew, then [building] is checked
     * again as AccountManager.checkBuilding does ([force] reads its record even when its like state is known);
     * [callback] gets the check's result, or the refresh's failure.
     */
    fun requestReauth(session: account.AuthSession, building: BuildingOnline, force: Boolean, callback: (Any?) -> Unit) {
        session.getIdToken(true)
            .addOnSuccessListener { AccountManager.checkBuilding(session, building, force, callback) }
            .addOnFailureListener { callback(Result.failure<Unit>(it)) }
    }
}

/** A like from an online-only state: the user has neither viewed nor installed the building, which a like needs. */
fun isOnlineOnlyState(liked: Boolean, newLiked: Boolean, viewedOrInstalled: Boolean): Boolean = !liked && newLiked && !viewedOrInstalled

/** The like state right after a click: [liked], the count one up or down (not below 0), the same revision. */
fun toggleLike(state: LikeState, liked: Boolean): LikeState =
    if (state.liked == liked) state else LikeState(state.revision, (state.count + if (liked) 1 else -1).coerceAtLeast(0), liked)
