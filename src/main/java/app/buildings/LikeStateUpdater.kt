/*
 * Handles the reply to a like or unlike request for a building, and which secondary constructor
 * built it decides the behaviour. Both paths first check that the session's generation is still
 * current. If it is not, they finish the operation, clear the session token and fail the callback
 * with "social_auth_changed". The auth path takes a Result and goes on to set the like through
 * AccountManager. The server path merges the callable's reply with the cached like snapshot and
 * hands the new state to applyLikeSnapshot. The generation passed in must be non-null by the time
 * the reply arrives.
 */
package app.buildings

import com.talderex.buildingsformcpe.BuildingOnline

class LikeStateUpdater private constructor(
    private val branch: Int,
    private val session: LikeCacheKey,
    private val generation: Long?,
    private val sessionToken: String,

    private val callback: (Result<Unit>) -> Unit,
    private val liked: Boolean,
    private val building: BuildingOnline,
    private val payload: Any?
) : (Any?) -> Unit {

    /**
     * Builds the auth path: payload carries the signed-in user, and the reply passed to invoke
     * must be a Result.
     */
    constructor(
        session: LikeCacheKey,
        generation: Long?,
        sessionToken: String,
        callback: (Result<Unit>) -> Unit,
        authSession: com.google.firebase.auth.FirebaseUser,
        building: BuildingOnline,
        liked: Boolean,
    ) : this(0, session, generation, sessionToken, callback, liked, building, authSession)

    /**
     * Builds the server path: payload carries the target key, and the reply passed to invoke must
     * be an HttpsCallableResult.
     */
    constructor(
        session: LikeCacheKey,
        generation: Long?,
        sessionToken: String,
        callback: (Result<Unit>) -> Unit,
        liked: Boolean,
        building: BuildingOnline,
        targetKey: String,
    ) : this(1, session, generation, sessionToken, callback, liked, building, targetKey)

    override fun invoke(o: Any?) {
        when (branch) {
            0 -> {
                val authSession = payload as com.google.firebase.auth.FirebaseUser
                val currentGeneration = generation!!
                val isCurrent = AccountManager.isCurrentGeneration(
                    session,
                    currentGeneration
                )

                if (isCurrent) {
                    AccountManager.finishOperation(session, generation)
                    // On success the like is written for that user. On failure the session token
                    // is cleared before the error reaches the callback.
                    val error = (o as Result<*>).exceptionOrNull()
                    if (error == null) {
                        AccountManager.setLiked(authSession, building, liked, callback, false)
                    } else {
                        AccountManager.clearSession(sessionToken)
                        callback(Result.failure(error))
                    }
                } else {
                    AccountManager.finishOperation(session, generation)
                    AccountManager.clearSession(sessionToken)
                    val error = IllegalStateException("social_auth_changed")
                    callback(Result.failure(error))
                }
            }

            else -> {
                val targetKey = payload as String
                val callResult = o as com.google.firebase.functions.HttpsCallableResult
                val currentGeneration = generation!!
                if (AccountManager.isCurrentGeneration(session, currentGeneration)) {
                    val map = AccountManager.dataAsMap(callResult.data)
                    val likedValue = AccountManager.readBoolean("liked", map)

                    // Server fields win when present. liked falls back to the requested value, and
                    // changed falls back to whether liked differs from the cached snapshot.
                    val isLiked = likedValue ?: liked

                    val current = AccountManager.likeSnapshot(building)
                    val currentRevision = current.revision
                    val wasLiked = current.liked
                    val changedValue = AccountManager.readBoolean("changed", map)
                    val changed = changedValue ?: (isLiked != wasLiked)

                    val revision = AccountManager.readLong(map, "likesRevision", "revision")

                    var serverCount: Int? = null
                    // Takes the first numeric value of likesCount, then count, clamped to
                    // 0..Int.MAX_VALUE so that a negative or oversized number cannot wrap.
                    for (index in 0..1) {
                        val countKeys = arrayOf("likesCount", "count")
                        val value = map[countKeys[index]]
                        if (value is Number) {
                            serverCount = value.toLong().coerceIn(
                                0L,
                                2147483647L
                            ).toInt()
                            break
                        }
                    }
                    val countPending = AccountManager.readBoolean("countPending", map) == true

                    // The local estimate moves the cached count by one only when the like actually
                    // flipped, and it is floored at zero.
                    val rawCount = current.count + (if (changed && isLiked != wasLiked) (if (isLiked) 1 else -1) else 0)

                    val localCount = rawCount.let { if (it < 0) 0 else it }

                    val isNewer = revision != null && revision > currentRevision
                    // The server count is used unless the server says the count is still pending
                    // for a real change and its revision is not newer. Example: cached count 5,
                    // revision 7, not liked; the reply has liked=true, changed=true,
                    // countPending=true, likesCount=5. Without a revision the local 6 is kept;
                    // with likesRevision 8 the server's 5 is taken.
                    val chosenCount = if ((!countPending || !changed || isNewer) && serverCount != null) serverCount!! else localCount
                    val count = chosenCount.let { if (it < 0) 0 else it }
                    // Without a server revision, the higher of the building's revision and the
                    // snapshot's revision is kept, so the revision does not fall below either.
                    val newRevision = revision ?: (maxOf(
                        building.likesRevision,
                        currentRevision
                    ))
                    val snapshot = LikeState(newRevision, count, isLiked)
                    AccountManager.applyLikeSnapshot(
                        building,
                        session,
                        generation,
                        targetKey,
                        snapshot,
                        callback
                    )
                } else {
                    AccountManager.finishOperation(session, generation)
                    AccountManager.clearSession(sessionToken)
                    val error = IllegalStateException("social_auth_changed")
                    callback(Result.failure(error))
                }
            }
        }
    }
}
