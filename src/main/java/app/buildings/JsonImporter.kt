/*
 * Turns JSON from the recommendations CDN into lists of RecommendedBuilding. loadRecommendations
 * and loadUniqueRecommendations first get the manifest. resolveRoutes then walks the manifest's
 * route tree, keyed by the source key's SHA-256 digest, to one object, and parseRecommendations
 * reads that object. The results are filtered against the user's recent online downloads and, when
 * enabled, a structure compatibility check. Every read goes through fetchRecommendationFile or
 * fetchPopularForBuilding into fetchWithCache, which runs on the IO dispatcher with a TTL and a
 * byte cap.
 */
package app.buildings

import android.content.Context
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.isometricviewer.addon.AddonUtils
import com.talderex.isometricviewer.engine.completionOf
import com.talderex.isometricviewer.engine.resumedValue
import com.talderex.isometricviewer.engine.suspendStep
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rotation.RecommendationRotation
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min

object JsonImporter {
    /**
     * Compared against in fetchRecommendationFile, where it picks the manifest's query string, its
     * shorter TTL and its digest base.
     */
    private const val MANIFEST_FILE_KEY = "manifest.json"

    /**
     * Matches exactly 64 lowercase hex characters, the length of a SHA-256 hex digest. Uppercase
     * or blank hashes are rejected before any fetch.
     */
    private const val OBJECT_FILE_PATTERN = "[a-f0-9]{64}"

    /**
     * Sent as the previews query parameter on both the manifest URL and the today-pool URL.
     */
    private const val PREVIEW_FORMAT = "v1"

    private val recommendationCache: ConcurrentHashMap<String, Any> by lazy {
        ConcurrentHashMap()
    }

    /**
     * Returns null unless the key is non-blank and at most 128 characters, fileBlocksUrl is
     * non-blank, both chunk counts are at least 1 and bottomY is not above topY. Missing ints read
     * as 0, so a missing chunksOnX rejects the entry, while a missing topY and bottomY (0 and 0)
     * still pass.
     */
    fun parseBuilding(obj: JSONObject): BuildingOnline? {
        // Takes "_id" when present and falls back to "id", so either field name is accepted.
        var key = obj.optString("_id", obj.optString("id"))
        if (!key.isBlank() && key.length <= 128) {
            val fileBlocksUrl = obj.optString("fileBlocksUrl")
            if (!fileBlocksUrl.isBlank() &&
                obj.optInt("chunksOnX") >= 1 &&
                obj.optInt("chunksOnY") >= 1 &&
                obj.optInt("bottomY") <= obj.optInt("topY")
            ) {
                var online =
                    BuildingOnline(
                        obj.optString("name"),
                        obj.optInt("topY"),
                        obj.optInt("bottomY"),
                        obj.optInt("chunksOnX"),
                        obj.optInt("chunksOnY"),
                        obj.optInt("worldTop"),
                        obj.optString("fileBlocksUrl"),
                        obj.optString("imageUrl"),
                        obj.optString("author"),
                        obj.optString("authorUid"),
                        obj.optInt("downloads"),
                        obj.optInt("complaints"),
                        obj.optInt("likesCount"),
                    )
                var previews = obj.optJSONObject("previews")
                // The previews object is kept as its serialized JSON text, or null when absent.
                var previewMetadata = if (previews != null) previews.toString() else null
                online.setPreviewMetadata(previewMetadata)
                online.setUploadGeneration(obj.optString("uploadGeneration", ""))
                online.setKey(key)
                online.setCategory(obj.optString("category", "unsorted"))
                online.setCreatedTimestamp(obj.optLong("createdTimestamp"))
                online.setLikesRevision(obj.optLong("likesRevision"))
                return online
            }
            return null
        }
        return null
    }

    /**
     * Keeps an item only if neither its key nor its fileBlocksUrl is excluded. When checkStructure
     * is on, AddonUtils.measureStructure must also report the structure as both known and
     * compatible. Input order is preserved.
     */
    private fun filterAvailable(
        excludedKeys: Set<String?>,
        excludedUrls: Set<String?>,
        checkStructure: Boolean,
        items: List<RecommendedBuilding>,
    ): ArrayList<RecommendedBuilding> {
        var result = ArrayList<RecommendedBuilding>()
        for (item in items) {
            var building = item.building
            if (!excludedKeys.contains(building.getKey()) &&
                !excludedUrls.contains(building.getFileBlocksUrl())
            ) {
                if (checkStructure) {
                    var preflight =
                        AddonUtils.measureStructure(
                            building.getTopY(),
                            building.getBottomY(),
                            building.getChunksOnX(),
                            building.getChunksOnY(),
                        )
                    if (!preflight.isKnown() || !preflight.isCompatible()) {
                        continue
                    }
                }
                result.add(item)
            }
        }
        return result
    }

    /**
     * Runs RecommendationFetcher on Dispatchers.IO with the URL, TTL, optional digest base,
     * parser, cache key and byte limit. The default limit of 262_144 bytes is 256 KiB.
     */
    internal suspend fun fetchWithCache(
        context: Context,
        cacheKey: String,
        url: String,
        ttlMillis: Long,
        digestBase: String?,
        parser: (String?) -> Any?,
        maxBytes: Int = 262_144,
    ): Any? {
        return withContext(
            kotlinx.coroutines.Dispatchers.IO,
            RecommendationFetcher(context, maxBytes, url, ttlMillis, parser, digestBase, cacheKey, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?,
        )
    }

    /**
     * Reads at most the first 500 array entries, skipping non-objects and entries parseBuilding
     * rejects. Every result gets the given relationship and model version, an empty exclude key
     * and legacyTitleValidated false.
     */
    fun parseBuildingList(
        relationship: String,
        modelVersion: String,
        array: JSONArray,
    ): ArrayList<RecommendedBuilding> {
        var result = ArrayList<RecommendedBuilding>()
        for (i in 0 until min(array.length(), 500)) {
            var obj = array.optJSONObject(i)
            var online = if (obj != null) parseBuilding(obj) else null
            if (online != null) {
                result.add(RecommendedBuilding(online, relationship, modelVersion, "", false))
            }
        }
        return result
    }

    @Throws(JSONException::class)
    internal fun parseRecommendations(
        json: String,
        excludeKey: String,
        title: String,
    ): List<RecommendedBuilding> {
        val root = JSONObject(json)

        // Throws IllegalArgumentException for any schema other than 1. Callers wrap this call in
        // runCatching, so a bad schema ends as an empty list.
        require(root.optInt("schema_version") == 1)

        // An explicit "enabled": false yields no items. A missing flag counts as enabled.
        if (!root.optBoolean("enabled", true)) return emptyList()

        val modelVersion = root.optString("model_version", "v1").take(64)
        var out = ArrayList<RecommendedBuilding>()
        // Section order sets priority: with at most 20 entries per section, the later dedupe keeps
        // an also_installed entry over a similar or fallback entry with the same key.
        for (key in listOf("also_installed", "similar", "fallback")) {
            val items = root.optJSONArray(key) ?: JSONArray()
            for (i in 0 until min(items.length(), 20)) {
                val obj = items.optJSONObject(i) ?: continue
                val building = parseBuilding(obj) ?: continue
                // The source building never recommends itself.
                if (building.getKey() == excludeKey) continue
                val matchingVersion = root.optInt("matching_version")
                // True only for "similar" entries under matching_version 0 or 1 whose name the
                // TextMatcher judges similar to the title.
                val legacyTitleValidated =
                    key == "similar" &&
                        matchingVersion in 0 until 2 &&
                        TextMatcher.areSimilar(title, building.getName() ?: "")
                // Traced cases: fallback always becomes discovery. similar under version 1 becomes
                // similar only when the title check passed. similar under version 3 becomes
                // discovery. similar under version 2 skips the title check and keeps its key only
                // if RecommendationSources.allKeys contains it.
                val relationship =
                    when {
                        key == "fallback" -> "discovery"

                        key == "similar" && matchingVersion != 2 ->
                            if (matchingVersion in 0 until 2 && legacyTitleValidated) {
                                "similar"
                            } else {
                                "discovery"
                            }

                        key in RecommendationSources.allKeys -> key
                        else -> "discovery"
                    }
                out.add(RecommendedBuilding(building, relationship, modelVersion, excludeKey, legacyTitleValidated))
            }
        }
        // Keeps the first item seen for each key, then caps the result at 60.
        val seenKeys = HashSet<String?>()
        val unique = ArrayList<RecommendedBuilding>()
        for (item in out) {
            if (seenKeys.add(item.building.key)) {
                unique.add(item)
            }
        }
        return unique.take(60)
    }

    /**
     * Tries three pools in order: the routed list restricted to RecommendationSources.allKeys,
     * then the country today pool, then the manifest's fallback object. Each later pool is fetched
     * only when the earlier one filters down to nothing, and whichever pool is used goes through
     * RecommendationRotation. Either settings flag being off, a blank source key or a missing
     * manifest returns an empty list.
     */
    suspend fun loadRecommendations(
        context: Context,
        settings: RecommendationSettings,
        sourceKey: String,
        sourceTitle: String,
    ): List<RecommendedBuilding> {
        if (!settings.isRecommendationActive || !settings.postInstallEnabled) {
            return emptyList()
        }
        if (sourceKey.isBlank()) return emptyList()
        val manifest = fetchManifest(context) ?: return emptyList()

        var downloaded = AppTelemetry.loadRecentBuildings(context)
            .filter { obj -> obj.optString("source") == "online" }
        // Exclusions are the keys and non-blank file URLs of recent online downloads, plus the
        // source key itself.
        var excludedKeys = HashSet<String?>(downloaded
            .map { obj -> obj.optString("key") })
        excludedKeys.add(sourceKey)
        var excludedUrls = downloaded
            .map { obj -> obj.optString("fileBlocksUrl") }
            .filter { url -> !url.isBlank() }
            .toHashSet()
        var checkStructure = AddonUtils.isCompatibleBuildingsShown(context)

        // Prefer the name of the downloaded source building, else the title stored by the tracker.
        var sourceDownload = downloaded.find { obj -> obj.optString("key") == sourceKey }
        var fallbackTitle =
            sourceDownload?.optString("name")?.takeIf { !it.isBlank() }
                ?: TrackingHelper.loadFlow(context, sourceTitle)?.optString("source_title") ?: ""
        val candidates =
            resolveRoutes(context, settings, sourceKey, manifest, fallbackTitle)
        var primary =
            filterAvailable(excludedKeys, excludedUrls, checkStructure, candidates)
                .filter { it.relationship in RecommendationSources.allKeys }
                .toMutableList()
        if (primary.isNotEmpty()) {
            return RecommendationRotation.loadOrCreateRotation(
                context,
                sourceTitle,
                primary,
            )
        }

        var today = fetchTodayPool(context)
        // Today-pool items are rebuilt with sourceKey as their exclude key and are not restricted
        // to allKeys.
        primary =
            filterAvailable(excludedKeys, excludedUrls, checkStructure, today)
                .map {
                    RecommendedBuilding(it.building, it.relationship, it.modelVersion, sourceKey, it.legacyTitleValidated)
                }
                .toMutableList()
        if (primary.isNotEmpty()) {
            return RecommendationRotation.loadOrCreateRotation(
                context,
                sourceTitle,
                primary,
            )
        }

        return RecommendationRotation.loadOrCreateRotation(
            context,
            sourceTitle,
            filterAvailable(excludedKeys, excludedUrls, checkStructure, fetchFallback(context, manifest, sourceKey)),
        )
    }

    /**
     * Fetches "<cdn>/api/<manifestKey>?previews=v1" with a 12-hour TTL (43_200_000 ms), no digest
     * base and a 1 MiB cap. manifestKey serves as both the path and the cache key, while version
     * is passed on to JsonListParser.
     */
    private suspend fun fetchPopularForBuilding(
        context: Context,
        manifestKey: String,
        source: String,
        version: String,
    ): List<RecommendedBuilding>? {
        var baseUrl = RegionConfig.getCdnBaseUrl(context)
        val result =
            fetchWithCache(
                    context,
                    manifestKey,
                    "$baseUrl/api/$manifestKey?previews=$PREVIEW_FORMAT",
                    43_200_000L,
                    null,
                    JsonListParser(source, version),
                    1_048_576,
                )
                as List<RecommendedBuilding>?
        return result
    }

    /**
     * Looks up the manifest's "fallback" hash and parses that object with an empty title. Any
     * fetch miss or parse failure gives an empty list.
     */
    suspend fun fetchFallback(
        context: Context,
        manifest: JSONObject,
        sourceKey: String,
    ): List<RecommendedBuilding> {
        var result = fetchObjectByHash(context, manifest.optString("fallback")) as JSONObject?
        return if (result != null) {
            val parseResult = runCatching { parseRecommendations(result.toString(), sourceKey, "") }
            if (parseResult.isFailure) emptyList() else parseResult.getOrThrow()
        } else {
            emptyList()
        }
    }

    /**
     * Serves both the manifest and hashed objects from "<cdn>/api/recommendations/v1/". Only the
     * manifest adds a query string, uses a 12-hour rather than 24-hour TTL and passes its base URL
     * as the digest base.
     */
    private suspend fun fetchRecommendationFile(context: Context, manifestKey: String): Any? {
        var result1 = RegionConfig.getCdnBaseUrl(context)
        val baseUrl = "$result1/api/recommendations/v1/$manifestKey"
        val isManifest = manifestKey == MANIFEST_FILE_KEY
        return fetchWithCache(
            context,
            manifestKey,
            baseUrl +
                if (isManifest) {
                    "?format=typed-relations-2-migration1&previews=$PREVIEW_FORMAT"
                } else {
                    ""
                },
            if (isManifest) 43_200_000L else 86_400_000L,
            if (isManifest) baseUrl else null,
            ParseFunction(7),
        )
    }

    /**
     * Unlike loadRecommendations, it ignores postInstallEnabled, keeps only
     * RecommendationSources.defaultKeys relationships and skips rotation and fallback pools. It
     * also drops repeated file URLs, keeping the first occurrence.
     */
    suspend fun loadUniqueRecommendations(
        context: Context,
        settings: RecommendationSettings,
        sourceKey: String,
        sourceTitle: String,
    ): List<RecommendedBuilding> {
        if (!settings.isRecommendationActive || sourceKey.isBlank() ||
            sourceKey.length > 128
        ) {
            return emptyList()
        }
        val manifest = fetchManifest(context) ?: return emptyList()

        var recentBuildings = AppTelemetry.loadRecentBuildings(context)
            .filter { obj -> obj.optString("source") == "online" }
        var downloadedKeys = HashSet<String?>(recentBuildings
            .map { obj -> obj.optString("key") })
        downloadedKeys.add(sourceKey)

        var downloadedUrls = recentBuildings
            .map { obj -> obj.optString("fileBlocksUrl") }
            .filter { url -> !url.isBlank() }
            .toHashSet()

        var checkStructure = AddonUtils.isCompatibleBuildingsShown(context)
        // A blank caller title is replaced by the recent download's name for this key, or by an
        // empty string.
        var resolvedTitle = sourceTitle
        if (resolvedTitle.isBlank()) {
            resolvedTitle =
                recentBuildings
                    .firstOrNull { obj -> obj.optString("key") == sourceKey }
                    ?.optString("name") ?: ""
        }

        var candidates =
            resolveRoutes(context, settings, sourceKey, manifest, resolvedTitle)
        var filtered = ArrayList<RecommendedBuilding>()
        for (item in candidates) {
            if (
                item.relationship in RecommendationSources.defaultKeys &&
                    item.building.key !in downloadedKeys &&
                    item.building.getFileBlocksUrl() !in downloadedUrls &&
                    (
                        !checkStructure ||
                            AddonUtils.measureStructure(
                                    item.building.getTopY(),
                                    item.building.getBottomY(),
                                    item.building.getChunksOnX(),
                                    item.building.getChunksOnY(),
                                )
                                .let { it.isKnown() && it.isCompatible() }
                        )
            ) {
                filtered.add(item)
            }
        }
        val seenUrls = HashSet<String?>()
        return filtered.filter { seenUrls.add(it.building.getFileBlocksUrl()) }
    }

    /**
     * Yields the manifest only when its "enabled" flag is true or missing. Otherwise, and when the
     * fetch fails, it yields null.
     */
    internal suspend fun fetchManifest(context: Context): JSONObject? =
        suspendCoroutineUninterceptedOrReturn { fetchManifest(context, it) } as JSONObject?

    /** fetchManifest in its compiled form, as its frame CatalogContinuation re-enters it (engine/SuspendFrames.kt). */
    fun fetchManifest(context: Context?, continuation: Continuation<Any?>): Any? {
        // A CatalogContinuation with a negative label already holds a result, so resumedValue
        // returns it without fetching again.
        val resumed = (continuation as? CatalogContinuation)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        val frame = CatalogContinuation(this, completionOf(continuation)).also { it.label = 1 }
        return suspendStep(frame) {
            (fetchRecommendationFile(context!!, MANIFEST_FILE_KEY) as JSONObject?)?.takeIf {
                it.optBoolean("enabled", true)
            }
        }
    }

    /**
     * Non-matching hashes return null without any network call, so only hex names can reach the
     * objects/ path.
     */
    internal suspend fun fetchObjectByHash(context: Context, hash: String): Any? {
        if (!Regex(OBJECT_FILE_PATTERN).matches(hash)) return null
        return fetchRecommendationFile(context, "objects/$hash.json")
    }

    // Walks the route objects keyed by the SHA-256 hex digest of the source key.
    suspend fun resolveRoutes(
        context: Context,
        settings: RecommendationSettings,
        sourceKey: String,
        manifest: JSONObject,
        sourceTitle: String,
    ): List<RecommendedBuilding> {
        // Example walk for a digest starting "3fa9": routes["3f"] names the first object. Each
        // object either has a direct routes[sourceKey] entry, which ends the walk, or a branches
        // entry for the next digit ("a", then "9"). At most seven intermediate objects are read. A
        // missing branch, a failed fetch or running out of depth returns an empty list.
        if (
            !settings.isRecommendationActive || sourceKey.isBlank() ||
                sourceKey.length > 128
        ) {
            return emptyList()
        }

        val digest = MessageDigest.getInstance("SHA-256").digest(sourceKey.toByteArray(Charsets.UTF_8))
        // "%02x" on each signed byte yields two lowercase hex characters, giving 64 characters in
        // total.
        val hexDigest = digest.joinToString("") { byte -> "%02x".format(byte) }
        val routes = manifest.optJSONObject("routes") ?: return emptyList()
        var objectHash: String = routes.optString(hexDigest.take(2)) ?: return emptyList()
        var depth = 2
        while (depth < 9) {
            var obj =
                fetchObjectByHash(context, objectHash) as JSONObject?
                    ?: return emptyList()
            // A direct route for the key ends the walk; otherwise follow the branch for the next
            // hex digit, and give up when it is missing.
            val directedHash = obj.optJSONObject("routes")?.optString(sourceKey).orEmpty()
            if (directedHash.isNotBlank()) {
                objectHash = directedHash
                break
            }
            objectHash =
                obj.optJSONObject("branches")
                    ?.optString(hexDigest.substring(depth, depth + 1))
                    .orEmpty()
            if (objectHash.isBlank()) return emptyList()
            depth++
        }
        // depth reaches 9 only when the loop ran out without a direct route, so no routed object
        // exists.
        if (depth >= 9) return emptyList()
        val routedObject = fetchObjectByHash(context, objectHash) as JSONObject? ?: return emptyList()
        // Parse failures of any kind, schema mismatch included, become an empty list.
        return runCatching {
                parseRecommendations(routedObject.toString(), sourceKey, sourceTitle)
            }
            .getOrDefault(emptyList())
    }

    /**
     * For a country code of "de", this reads today_pool_de.json and passes today_de_v1 as the
     * parser's version. A null fetch result becomes an empty list.
     */
    suspend fun fetchTodayPool(context: Context): List<RecommendedBuilding> {
        val countryCode = RegionConfig.getCountryCode()
        var filename = "today_pool_" + countryCode + ".json"
        var cacheKey = "today_" + countryCode + "_v1"
        var result =
            fetchPopularForBuilding(context, filename, "popular_country", cacheKey)
        return result ?: emptyList()
    }
}
