package app.buildings

import android.os.Handler
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.functions.FirebaseFunctions

/**
 * The app's social back end: an author's profile and follows over the Realtime Database
 * (socialProfiles/<uid>, socialFollowing/<uid>/<author>) and the callable function setFollow, with
 * the follower-count overlays that keep a click visible until the server's count catches up.
 */
object SocialRepository {
    private val handler = Handler(Looper.getMainLooper())

    @JvmField val overlayLock = Any()
    // ads: the newest topic sync thread (NamedThreadFactory kind 3)
    @JvmField @Volatile var syncThread: Thread? = null
    @JvmField internal val followerOverlays = LinkedHashMap<FollowCacheKey, FollowerCountOverlay>()
    @JvmField var overlaySequence = 0L
    /** Authors the signed-in user follows, by uid, as the last follow clicks left them. */
    @JvmField val followedAuthors = LinkedHashMap<String, AuthorRef>()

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

    /** Hands [result] to [callback], a function of the result, on the main thread. */
    @JvmStatic
    fun <T> complete(callback: Any, result: Result<T>) {
        @Suppress("UNCHECKED_CAST")
        handler.post { (callback as (Result<T>) -> Any?).invoke(result) }
    }

    @JvmStatic
    fun <T> deliver(callback: Any, result: Result<T>) = complete(callback, result)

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
            if (following) followedAuthors[author.uid] = author else followedAuthors.remove(author.uid)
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
}
