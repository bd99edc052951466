package app.buildings

import android.content.Context
import com.talderex.buildingsformcpe.BuildingOnline
import org.json.JSONObject

/**
 * The change a category's "new" list is expected to show (a building uploaded or deleted), kept
 * per category until a page from the API agrees or the attempts run out.
 */
object BuildingCache {
    /**
     * A building's preview list ({"items": [{"path", "updatedAt"}], optional "night" items), or null
     * when it does not parse or lists no items. Without night items the day items serve both.
     */
    @JvmStatic
    fun parseBuildingSettings(raw: String, buildingId: String): PreviewMetadata? = runCatching {
        val json = JSONObject(raw)
        fun items(name: String) = json.optJSONArray(name)?.let { array ->
            List(array.length()) { i -> array.getJSONObject(i) }
                .filter { it.optString("path").isNotBlank() }
                .map { PreviewImage(it.getString("path"), it.optLong("updatedAt")) }
        }
        val day = items("items")?.takeIf { it.isNotEmpty() } ?: return@runCatching null
        val night = items("night")?.takeIf { it.isNotEmpty() } ?: day
        PreviewMetadata((day + night).maxOfOrNull { it.updatedAt } ?: 0L, day, night, raw)
    }.getOrNull()

    private const val PREFS = "catalog_pending_mutations"

    @JvmStatic
    fun loadMutation(context: Context, categoryId: String): PendingMutation? {
        val text = context.getSharedPreferences(PREFS, 0).getString(categoryId, null) ?: return null
        return runCatching {
            val json = JSONObject(text)
            PendingMutation(
                categoryId,
                json.getString("key"),
                Presence.valueOf(json.getString("state")),
                json.getLong("createdAt"),
                json.getInt("attempts"),
                json.optJSONObject("building")?.let { b ->
                    BuildingOnline(
                        b.optString("name"), b.optInt("topY"), b.optInt("bottomY"), b.optInt("chunksOnX"),
                        b.optInt("chunksOnY"), b.optInt("worldTop"), b.optString("fileBlocksUrl"), b.optString("imageUrl"),
                        b.optString("author"), b.optString("authorUid"), b.optInt("downloads"), 0, b.optInt("likesCount")
                    ).apply { key = json.getString("key"); category = categoryId }
                }
            )
        }.getOrNull()?.takeIf { it.attemptsRemaining > 0 }
    }

    @JvmStatic
    fun saveMutation(context: Context, mutation: PendingMutation?, categoryId: String) {
        val prefs = context.getSharedPreferences(PREFS, 0).edit()
        if (mutation == null || mutation.attemptsRemaining <= 0) {
            prefs.remove(categoryId)
        } else {
            val json = JSONObject().put("key", mutation.buildingKey).put("state", mutation.expectedState.name)
                .put("createdAt", mutation.createdAt).put("attempts", mutation.attemptsRemaining)
            mutation.optimisticBuilding?.let { json.put("building", JSONObject(it.toMap())) }
            prefs.putString(categoryId, json.toString())
        }
        prefs.apply()
    }

    /**
     * After a fresh "new" page: a page that shows the expected state settles the mutation (null);
     * otherwise one attempt is used and the mutation that is left comes back.
     */
    @JvmStatic
    fun isSameMutation(context: Context, mutation: PendingMutation, containsBuilding: Boolean): PendingMutation? {
        if (containsBuilding == (mutation.expectedState == Presence.PRESENT)) {
            saveMutation(context, null, mutation.categoryId)
            return null
        }
        return reconcileMutation(context, mutation)
    }
}

/** A check that could not be made uses one attempt; null once none is left. */
fun reconcileMutation(context: Context, mutation: PendingMutation): PendingMutation? {
    val current = BuildingCache.loadMutation(context, mutation.categoryId)
    // A newer mutation of the category replaced this one: it is left as it is.
    if (current == null || current.storageKey != mutation.storageKey) return current
    val next = mutation.copy(attemptsRemaining = mutation.attemptsRemaining - 1)
    BuildingCache.saveMutation(context, next, mutation.categoryId)
    return next.takeIf { it.attemptsRemaining > 0 }
}
