package app.buildings

import com.google.firebase.functions.FirebaseFunctions
import com.talderex.buildingsformcpe.BuildingOnline

/** The signed-in user's like states of catalog buildings, as the callable getSocialCatalogState gives them. */
object LikeRepository {
    /** Delivers, by building key, whether the user likes each building and its server count and revision. */
    @JvmStatic
    fun fetchLikeStates(buildings: List<BuildingOnline>, callback: (Result<Map<String, LikeState>>) -> Unit) {
        val keys = buildings.mapNotNull { it.key?.takeUnless(String::isBlank) }.distinct()
        FirebaseFunctions.getInstance().getHttpsCallable("getSocialCatalogState").call(mapOf("buildingKeys" to keys))
            .addOnSuccessListener { result ->
                val states = AccountManager.dataAsMap(AccountManager.dataAsMap(result.data)["buildingLikeStates"])
                callback(Result.success(states.mapValues { (_, value) ->
                    val state = AccountManager.dataAsMap(value)
                    val count = (AccountManager.readLong(state, "likesCount", "count") ?: 0L).coerceIn(0L, Int.MAX_VALUE.toLong())
                    LikeState(AccountManager.readLong(state, "likesRevision", "revision") ?: 0L, count.toInt(), AccountManager.readBoolean("liked", state) == true)
                }))
            }
            .addOnFailureListener { callback(Result.failure(it)) }
    }

    /**
     * Likes or unlikes [building] as the signed-in user (setLike under a generation: AccountManager); [callback] gets
     * the Result (Unit) on the main thread, a failure when no one is signed in or the building left the catalog.
     */
    @JvmStatic
    fun setLiked(building: BuildingOnline, liked: Boolean, callback: (Any?) -> Any?) {
        val session = AccountManager.sessionStore().currentUser
            ?: return SocialRepository.deliverFailure(callback, SocialRepository.notSignedInError())
        AccountManager.checkBuilding(session, building, false) { checked ->
            if ((checked as Result<*>).isFailure) SocialRepository.complete(callback, checked)
            else AccountManager.setLiked(session, building, liked, { SocialRepository.complete(callback, it) }, false)
        }
    }
}
