package app.buildings

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.functions.FirebaseFunctions
import com.talderex.buildingsformcpe.BuildingOnline
import remote.FirestoreHolder

/**
 * The signed-in user's like operations: each like or unlike goes through the callable function
 * setLike under a generation, so that only the newest operation on a building (of the same user)
 * may apply its result, and the result becomes the user's like state of that building.
 */
object AccountManager {
    @JvmField val lock = Any()
    private var generationSeq = 0L
    private val operations = HashMap<LikeCacheKey, Long>()
    internal val likeStates = HashMap<LikeCacheKey, LikeState>()

    @JvmStatic
    fun isCurrentGeneration(key: LikeCacheKey, generation: Long): Boolean = synchronized(lock) {
        operations[key] == generation && FirebaseAuth.getInstance().currentUser?.uid == key.uid
    }

    @JvmStatic
    fun finishOperation(key: LikeCacheKey, generation: Long?) {
        synchronized(lock) {
            if (operations[key] == generation) operations.remove(key)
        }
    }

    /** Hands [result] to [callback] on the main thread (SocialRepository's delivery). */
    @JvmStatic
    fun deliver(callback: Any, result: Result<*>) = SocialRepository.deliver(callback, result)

    @JvmStatic
    @JvmName("deliverFailed")
    fun deliver(callback: Any, failure: Result<Nothing>) = SocialRepository.deliver(callback, failure)

    /** Forgets the like states cached for [buildingKey] (all users): the server's are read again. */
    @JvmStatic
    fun markStale(buildingKey: String) {
        synchronized(lock) {
            likeStates.keys.removeAll { it.buildingKey == buildingKey }
        }
    }

    /** The sign-in state whose current() is the signed-in user (null when signed out). */
    @JvmStatic
    fun sessionStore(): FirebaseAuth = FirebaseAuth.getInstance()

    /** Calls the callable function [name] with [body] as the signed-in user of [session]. */
    @JvmStatic
    fun callFunction(session: FirebaseUser, name: String, body: Map<String, Any?>) =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(body)

    /** The callers waiting for a like membership read, by uid (TaskResultHandler2 kind 1 hands them its result), under [pendingLock]. */
    @JvmField val pendingLock = Any()
    @JvmField val pending = HashMap<String, MutableList<(Result<LikeMembershipSnapshot>) -> Unit>>()

    /** The same, with the answer's data (or its failure) handed to [onResult]; the call's task. */
    @JvmStatic
    fun callFunction(session: FirebaseUser, name: String, body: Map<String, Any?>, onResult: (Result<Any?>) -> Unit) =
        callFunction(session, name, body)
            .addOnSuccessListener { onResult(Result.success(it.data)) }
            .addOnFailureListener { onResult(Result.failure(it)) }

    /** Forgets the like states cached for the session whose uid is given: the server's are read again. */
    @JvmStatic
    fun clearSession(sessionToken: String) {
        synchronized(lock) {
            likeStates.keys.removeAll { it.uid == sessionToken }
        }
    }

    @JvmStatic
    fun setLiked(session: FirebaseUser, building: BuildingOnline, liked: Boolean, callback: (Result<Unit>) -> Unit, retry: Boolean) {
        val buildingKey = building.key
        if (buildingKey.isNullOrBlank()) {
            callback(Result.failure(IllegalArgumentException("social_building_missing")))
            return
        }
        val key = LikeCacheKey(session.uid, buildingKey)
        val generation = synchronized(lock) { (++generationSeq).also { operations[key] = it } }
        val payload = mapOf("buildingKey" to buildingKey, "category" to building.category, "liked" to liked)
        FirebaseFunctions.getInstance().getHttpsCallable("setLike").call(payload)
            .addOnSuccessListener {
                LikeStateUpdater(key, generation, session.uid, callback, liked, building, buildingKey).invoke(it)
                SocialRepository.notifySynced(session.uid, buildingKey)
            }
            .addOnFailureListener {
                finishOperation(key, generation)
                callback(Result.failure(it))
            }
    }

    /**
     * Before a like: the building's record must still be in the catalog (buildings/<category>/<key>). A like state
     * already known for [session] passes without a read unless [force]; [callback] gets Result<Unit>.
     */
    @JvmStatic
    fun checkBuilding(session: FirebaseUser, building: BuildingOnline, force: Boolean, callback: (Any?) -> Unit) {
        val buildingKey = building.key
        val category = building.category
        if (buildingKey.isNullOrBlank() || category.isNullOrBlank()) {
            callback(Result.failure<Unit>(IllegalArgumentException("social_building_missing")))
            return
        }
        if (!force && synchronized(lock) { likeStates.containsKey(LikeCacheKey(session.uid, buildingKey)) }) {
            callback(Result.success(Unit))
            return
        }
        FirestoreHolder.getInstance().root().child("buildings").child(category).child(buildingKey).w()
            .addOnSuccessListener { record ->
                callback(if (record.exists()) Result.success(Unit) else Result.failure(IllegalStateException("social_building_missing")))
            }
            .addOnFailureListener { callback(Result.failure<Unit>(it)) }
    }

    /**
     * Merges the account [oldUid] left with [ticket] into the signed-in one through the callable
     * function mergeSocialAccount, and hands [callback] the outcome: merged, or still pending (the
     * server's default when it does not say it merged).
     */
    @JvmStatic
    fun mergeAccount(oldUid: String, ticket: String, callback: (Result<SocialMergeResult>) -> Any?) {
        FirebaseFunctions.getInstance().getHttpsCallable("mergeSocialAccount").call(mapOf("ticket" to ticket, "oldUid" to oldUid))
            .addOnSuccessListener { response ->
                val data = dataAsMap(response.data)
                val merged = readBoolean("merged", data) ?: false
                callback(Result.success(SocialMergeResult(
                    merged,
                    readBoolean("pending", data) ?: !merged,
                    readBoolean("alreadyMerged", data) ?: false,
                    data["oldUid"]?.toString() ?: oldUid,
                    data["newUid"]?.toString() ?: "",
                    data["phase"]?.toString() ?: "",
                )))
            }
            .addOnFailureListener { callback(Result.failure(it)) }
    }

    @JvmStatic
    fun dataAsMap(data: Any?): Map<String, Any?> =
        (data as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()

    @JvmStatic
    fun readBoolean(key: String, map: Map<String, Any?>): Boolean? = map[key] as? Boolean

    @JvmStatic
    fun readLong(map: Map<String, Any?>, vararg keys: String): Long? =
        keys.firstNotNullOfOrNull { (map[it] as? Number)?.toLong() }

    /** A like state of the building is known for the signed-in user. */
    @JvmStatic
    fun hasLocalLikeState(building: BuildingOnline): Boolean {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return false
        val key = building.key ?: return false
        return synchronized(lock) { likeStates.containsKey(LikeCacheKey(uid, key)) }
    }

    /** The signed-in user's like state of the building, else the building's own count, unliked. */
    @JvmStatic
    fun likeSnapshot(building: BuildingOnline): LikeState {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val key = building.key
        val known = if (uid != null && key != null) synchronized(lock) { likeStates[LikeCacheKey(uid, key)] } else null
        return known ?: LikeState(building.likesRevision, building.likesCount, false)
    }

    @JvmStatic
    fun applyLikeSnapshot(building: BuildingOnline, key: LikeCacheKey, generation: Long?, targetKey: String, snapshot: LikeState, callback: (Result<Unit>) -> Unit) {
        synchronized(lock) {
            likeStates[LikeCacheKey(key.uid, targetKey)] = snapshot
        }
        building.likesCount = snapshot.count
        building.likesRevision = snapshot.revision
        finishOperation(key, generation)
        callback(Result.success(Unit))
    }

    // social: the push-topic state under the names the end of a refresh (DispatchingLambda kind 5) uses: the state
    // SocialRepository holds (topicsState), the topic changes not yet merged (pendingTopicChanges), under [lock].
    /** The user whose topics a refresh is reading (null when none runs). */
    @JvmField @Volatile var syncingUserId: String? = null

    @JvmStatic val pendingTopicChanges: MutableMap<String, Boolean> get() = SocialRepository.pendingTopics

    /** The sign-in state; its value is the signed-in user. */
    @JvmStatic
    fun authState(): FirebaseAuth = FirebaseAuth.getInstance()

    @JvmStatic
    fun topicsState(): PersistedTopicState = SocialRepository.currentState()

    @JvmStatic
    fun setTopicsState(state: PersistedTopicState) = SocialRepository.updateState(state)

    /** Runs [job] on the social queue (SocialRepository's). */
    fun post(job: () -> Any?) = SocialRepository.enqueue(job)

    /** Signs the account out, then runs [job] (a social refresh) on the social queue. */
    fun signOut(job: () -> Any?) {
        FirebaseAuth.getInstance().signOut()
        post(job)
    }

    /** The saved searches' topics moved from [previous] to [subscribed] for [owner] (SwitchedLambda kind 23). */
    fun syncSubscriptionTopics(previous: Set<String>, subscribed: Set<String>, owner: String) =
        com.talderex.isometricviewer.engine.SwitchedLambda(23, previous, subscribed, owner).invoke()
}
