package app.buildings

import com.google.firebase.functions.FirebaseFunctions
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray

/** The signed-in user's like states of catalog buildings, as the callable getSocialCatalogState gives them. */
object LikeRepository {
    /** Keys of the buildings whose like states are being fetched. */
    private val loading = ConcurrentHashMap.newKeySet<String>()

    /** Delivers, by building key, whether the user likes each building and its server count and revision. */
    @JvmStatic
    fun fetchLikeStates(buildings: List<BuildingOnline>, callback: (Result<Map<String, LikeState>>) -> Unit) {
        val keys = buildings.mapNotNull { it.key?.takeUnless(String::isBlank) }.distinct()
        loading.addAll(keys)
        FirebaseFunctions.getInstance().getHttpsCallable("getSocialCatalogState").call(mapOf("buildingKeys" to keys))
            .addOnSuccessListener { result ->
                loading.removeAll(keys.toSet())
                val states = AccountManager.dataAsMap(AccountManager.dataAsMap(result.data)["buildingLikeStates"])
                callback(Result.success(states.mapValues { (_, value) ->
                    val state = AccountManager.dataAsMap(value)
                    val count = (AccountManager.readLong(state, "likesCount", "count") ?: 0L).coerceIn(0L, Int.MAX_VALUE.toLong())
                    LikeState(AccountManager.readLong(state, "likesRevision", "revision") ?: 0L, count.toInt(), AccountManager.readBoolean("liked", state) == true)
                }))
            }
            .addOnFailureListener { loading.removeAll(keys.toSet()); callback(Result.failure(it)) }
    }

    /** True while the like state of [building] is being fetched. */
    @JvmStatic
    fun isDownloading(building: BuildingOnline): Boolean = building.key?.let { it in loading } == true

    /** Whether the user has placed [building] (it is among the recently placed buildings): a like needs a view or an install. */
    @JvmStatic
    fun isViewedOrInstalled(building: BuildingOnline): Boolean {
        val items = AppSingleton.appContext?.getSharedPreferences("recent_placed_buildings", 0)?.getString("items", null) ?: return false
        val recent = runCatching { JSONArray(items) }.getOrNull() ?: return false
        return (0 until recent.length()).any { recent.optJSONObject(it)?.optString("key") == building.key }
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
