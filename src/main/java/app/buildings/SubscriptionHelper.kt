/*
 * Reconciles like counts from the server with locally cached overlays by revision and a seven-day
 * freshness window, and runs an offline save as a chain of suspend steps whose release step always
 * runs. Rotates recommended buildings and keeps the shown history, per-flow orderings and a
 * counter in one JSON string in shared preferences. Turns loosely typed maps into flags, author
 * profiles and like states. Starts search subscription requests after a per-account revision
 * ledger in SearchSubscriptions accepts them, and logs analytics for subscriptions, notifications
 * and offline saves. Notification receipts are updated under receiptLock, and each offline save's
 * result is logged once through a shared reported flag.
 */
package app.buildings

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.archive.ToastHelper
import app.dispatch7.DefaultValueSupplier
import app.dispatch7.SwitchTask
import app.dispatch9.SuspendStep
import app.maps.ParamsBuilder
import app.worlds.ProgressDialogFragment2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.AppSetupAction
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import rotation.RecommendationRotation
import rotation.RotatedRecommendation

/**
 * The instance methods keep no fields of their own; all state comes from their arguments, shared
 * preferences or the companion.
 */
class SubscriptionHelper {
    /**
     * Cached entries are fresh when their timestamp is not in the future and at most seven days
     * old. Example: fresh cache at revision 5 with liked true, called with revision 7 and count 3,
     * gives revision 7, count 3, liked true; called with revision 4, the cached state is returned
     * unchanged.
     */
    fun resolveRetryState(count: Int, revision: Long, cached: LikeOverlayRecord?, now: Long): LikeState {
        if (cached != null && isFresh(cached, now) && revision > cached.state.revision) {
            // A newer revision takes its own count but keeps the cached membership.
            return LikeState(if (revision < 0) 0 else revision, if (count < 0) 0 else count, cached.state.liked)
        }
        // A null, stale or older cache falls back to liked false. Negative revision or count is
        // clamped to 0, so revision -2 with count 3 gives revision 0, count 3.
        return cached?.state?.takeIf { isFresh(cached, now) && it.revision >= revision }
            ?: LikeState(if (revision < 0) 0 else revision, if (count < 0) 0 else count, false)
    }

    /**
     * A fresh cache with a strictly higher revision wins. At an equal revision it wins only when
     * it has authoritative membership that agrees with the server but a different count, or when
     * it was updated after since. Example: server revision 3 liked true count 10, authoritative
     * cache revision 3 liked true count 11 gives the cache.
     */
    fun pickNewerState(server: LikeState, cached: LikeOverlayRecord?, since: Long, now: Long): LikeState {
        val newerCache = cached?.takeIf { isFresh(it, now) && it.state.revision > server.revision }
            ?: cached?.takeIf { isFresh(it, now) && it.state.revision >= server.revision &&
                (it.membershipAuthoritative && server.liked == it.state.liked && server.count != it.state.count ||
                    it.updatedAtMs > since) }
        // In every other case, including a null or stale cache, the server state is used.
        return newerCache?.state ?: server
    }

    // Cached entries stay valid for seven days.
    fun isFresh(entry: LikeOverlayRecord, now: Long): Boolean =
        now >= entry.updatedAtMs && now - entry.updatedAtMs <= 604_800_000L

    /**
     * Returns ALREADY_SAVED when the item is present before fetching, or present after a failed
     * store. Returns SAVED when store reports success. Any step can end the call with a
     * CancellationException from ensureCurrent.
     */
    suspend fun <T> saveOfflineSuspend(
        isSaved: suspend () -> Boolean,
        fetch: suspend () -> T,
        store: suspend (T) -> Boolean,
        release: suspend () -> Unit,
        isCurrent: () -> Boolean,
    ): SaveResult {
        // This default covers both the early return and the case where store returned false but
        // another writer saved the item anyway.
        var result = SaveResult.ALREADY_SAVED
        try {
            ensureCurrent(isCurrent)
            // The early return still goes through the finally block, so release runs here too.
            if (isSaved()) return result
            val payload = fetch()
            // Checking again after the fetch keeps a superseded operation from writing its
            // payload.
            ensureCurrent(isCurrent)
            val stored = store(payload)
            // Even a successful store is turned into a cancellation if the operation stopped being
            // current meanwhile.
            ensureCurrent(isCurrent)
            if (stored) {
                result = SaveResult.SAVED
            } else if (!isSaved()) {
                // Reached only when store failed and the item is still absent.
                throw IOException("Building could not be saved in the offline catalog")
            }
        } finally {
            // Cleanup runs even when the calling coroutine was cancelled.
            withContext(NonCancellable) { release() }
        }
        return result
    }

    /**
     * Calls on the same instance are serialized, so two rotations cannot interleave their read and
     * rewrite of the stored state string.
     */
    @Synchronized
    fun rotateRecommendations(
        context: Context,
        flowId: String?,
        candidates: ArrayList<BuildingOnline>,
    ): List<RotatedRecommendation> {
        // An empty candidate list returns at once and leaves the stored state untouched.
        if (candidates.isEmpty()) return emptyList()
        val prefs = context.getSharedPreferences("recommendation_rotation_v1", 0)
        // A missing value becomes "{}". Any parse failure, including a null from the !! check,
        // starts from an empty state.
        val state = runCatching { JSONObject(prefs.getString("state", "{}")!!) }.getOrDefault(JSONObject())
        val history = state.optJSONObject("history") ?: JSONObject()
        // Maps each remembered id to the counter value of the last write that showed it; a
        // non-numeric entry reads as 0.
        val counts = history.keys().asSequence().associateWith { history.optLong(it) }
        val flows = state.optJSONArray("flows") ?: JSONArray()
        // A null or blank flow id gets a fresh UUID. It matches no stored flow, so previousIds is
        // empty for it.
        val flow = flowId?.takeUnless { it.isBlank() } ?: UUID.randomUUID().toString()
        val storedFlows = (0 until flows.length()).mapNotNull { flows.optJSONObject(it) }
        val previousIds = storedFlows.firstOrNull { it.optString("flow") == flow }?.optJSONArray("ids")
            ?.let { ids -> (0 until ids.length()).map { ids.optString(it) } }
            ?: emptyList()
        // The ordering gets the history counters and the ids this flow showed last time.
        val ordered = RecommendationRotation.order(candidates, counts, previousIds)
        val orderedIds = ordered.map { it.building.key }
        // When the order is unchanged nothing is written and the counter is not advanced, so
        // repeating a call for the same flow with the same result does not touch storage.
        if (orderedIds == previousIds) return ordered
        // One counter value is used per write, and every shown id is stamped with it, so a larger
        // value means shown more recently. Example: counter 41 becomes 42, and each id in
        // orderedIds is set to 42.
        val counter = state.optLong("counter", 0L) + 1L
        val updated = LinkedHashMap(counts)
        for (id in orderedIds) updated[id] = counter
        // Only the 400 most recently shown ids are remembered.
        val trimmedHistory = JSONObject()
        // The sort is stable, so ids with equal counters keep the map's insertion order, with old
        // ids first and new ids after them.
        for (entry in updated.entries.sortedByDescending { it.value }.take(400)) {
            trimmedHistory.put(entry.key, entry.value)
        }
        val currentFlow = JSONObject().put("flow", flow).put("ids", JSONArray(orderedIds))
        val editor = prefs.edit()
        val newState = JSONObject().put("counter", counter).put("history", trimmedHistory)
        // The current flow is removed from the list and appended last, after at most 19 others, so
        // at most 20 flows are kept. Example: 20 other stored flows lose their oldest one.
        val keptFlows = storedFlows.filter { it.optString("flow") != flow }.takeLast(19) + listOf(currentFlow)
        // The whole state is written under one key with apply, which commits the change
        // asynchronously.
        editor.putString("state", newState.put("flows", JSONArray(keptFlows)).toString()).apply()
        return ordered
    }

    companion object {
        /**
         * Guards the read, decide and write of the notification receipt set in
         * trackNotificationEvent.
         */
        val receiptLock = Any()

        /**
         * Removes backslash, slash, dollar, period, hash and square brackets, plus characters
         * below space and DEL, then trims. Null gives an empty string. Example: "a.b/c " becomes
         * "abc".
         */
        fun sanitizeKey(value: String?): String {
            if (value == null) return ""
            val builder = StringBuilder()
            for (char in value) {
                if (!"\\/\$.#[]".contains(char) && char >= ' ' && char != '\u007f') {
                    builder.append(char)
                }
            }
            return builder.toString().trim()
        }

        /**
         * Any non-map value gives an empty map. Keys are converted with toString, so a null key
         * becomes "null", and when two keys share a string form the later entry wins.
         */
        fun Any?.stringKeyMap(): Map<String, Any?> =
            if (this is Map<*, *>) entries.associate { it.key.toString() to it.value } else emptyMap()

        /**
         * The first key holding a Boolean, Number or String decides the result, even when the
         * result is false. Example: with "a" mapped to "yes" and "b" to true, keys a then b give
         * false. Missing keys and other value types are skipped.
         */
        fun firstBoolean(values: Map<String, Any?>, fallback: Boolean, vararg keys: String): Boolean {
            for (key in keys) {
                when (val value = values[key]) {
                    is Boolean -> return value
                    is Number -> return value.toInt() != 0
                    is String -> return value.equals("true", ignoreCase = true) || value == "1"
                }
            }
            return fallback
        }

        fun logSubscriptionEvent(
            type: String,
            rawId: String,
            source: String,
            operationId: String,
            requestedAction: String,
            result: String,
            resolvedAction: String?,
            changed: Boolean?,
            notificationsEnabled: Boolean?,
            revision: Long?,
            error: Throwable?,
            stage: String?,
            attempts: Int?,
            durationMs: Long?,
        ) {
            // Nothing is logged when TrackingKeys cannot resolve a key for this type and raw id.
            val subscriptionId = TrackingKeys.resolveKey(type, rawId) ?: return
            val bundle = Bundle()
            bundle.putString("subscription_type", type)
            bundle.putString("subscription_id", subscriptionId)
            bundle.putString("operation_id", operationId)
            bundle.putString("source", source.take(64))
            // The resolved action is reported only when it is one of TrackingKeys.actionSet;
            // otherwise the requested action is used.
            bundle.putString(
                "action",
                resolvedAction?.takeIf { it in TrackingKeys.actionSet } ?: requestedAction,
            )
            bundle.putString("requested_action", requestedAction)
            bundle.putString("result", result)
            if (stage != null) bundle.putString("stage", stage)
            if (attempts != null) bundle.putLong("callable_attempts", attempts.toLong())
            // A negative duration is reported as 0.
            if (durationMs != null) bundle.putLong("duration_ms", if (durationMs < 0L) 0L else durationMs)
            // The three-state flag is stored as -1 for unknown, 1 for changed and 0 for unchanged.
            bundle.putLong("changed", if (changed == null) -1L else if (changed) 1L else 0L)
            if (notificationsEnabled != null) {
                bundle.putLong("notifications_enabled", if (notificationsEnabled) 1L else 0L)
            }
            if (revision != null) bundle.putLong("subscription_revision", revision)
            if (error != null) {
                bundle.putString("reason", SocialErrors.reason(error))
                bundle.putString("error_code", SocialErrors.code(error))
            }
            AppSingleton.logAnalyticsEvent(bundle, "social_subscription")
        }

        /**
         * The embedded flag is the only argument set here.
         */
        fun newEmbeddedInstance(): OnlineBuildingsFragment {
            val fragment = OnlineBuildingsFragment()
            val arguments = Bundle()
            arguments.putBoolean("embedded", true)
            fragment.arguments = arguments
            return fragment
        }

        fun newSearchInstance(query: String, pendingNewest: Boolean): SearchResultsFragment {
            val fragment = SearchResultsFragment()
            val arguments = Bundle()
            // the keys the results list reads when it is created
            arguments.putString("query", query)
            arguments.putBoolean("newest", pendingNewest)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Starts with an empty query and the newest flag off.
         */
        fun newSearchInstance(): SearchResultsFragment = newSearchInstance("", false)

        fun onNotificationOpened(activity: BuildingsTabsActivity, intent: Intent) {
            // A failing unparcel is treated as missing metadata.
            runCatching {
                intent.getBundleExtra("com.talderex.buildingsformcpe.NOTIFICATION_ANALYTICS")
            }
                .getOrNull()
                ?.let { bundle -> trackNotificationEvent(activity, "open", bundle) }
            // Consume the metadata so it is tracked only once.
            intent.removeExtra("com.talderex.buildingsformcpe.NOTIFICATION_ANALYTICS")
        }

        /**
         * Returns true only when an event was logged. Null metadata, an action outside the four
         * known ones, metadata that fails sanitizing or a receipt check that refuses all return
         * false.
         */
        fun trackNotificationEvent(
            context: ContextWrapper,
            action: String,
            metadata: Bundle?,
            reason: String? = null,
        ): Boolean {
            if (metadata == null || action !in setOf("received", "shown", "open", "suppressed")) return false
            // Null values are dropped before the metadata is checked.
            val values = metadata.keySet().mapNotNull { key -> metadata.get(key)?.let { key to it } }.toMap()
            val safe = sanitizeNotificationMetadata(values) ?: return false
            val prefs = context.applicationContext.getSharedPreferences("subscription_notification_analytics", 0)
            // The check above already required notification_id to be a String, so this read is not
            // null.
            val receiptId = metadata.getString("notification_id")!!
            // AppTelemetry decides from the stored receipts and returns an updated set, which is
            // saved even when the event is not emitted. Holding the lock keeps concurrent callers
            // in this process from overwriting each other's receipt updates.
            val shouldEmit = synchronized(receiptLock) {
                val receipts = prefs.getStringSet("receipts", emptySet())
                val (emit, updated) = AppTelemetry.shouldEmitSubscriptionNotificationEvent(
                    receipts ?: emptySet(),
                    action,
                    receiptId,
                    System.currentTimeMillis(),
                )
                prefs.edit().putStringSet("receipts", updated).apply()
                emit
            }
            if (!shouldEmit) return false
            val event = "social_push_$action"
            val bundle = Bundle()
            // The sanitized map holds only String and Long values, so every entry is copied.
            for ((key, value) in safe) {
                if (value is String) {
                    bundle.putString(key, value)
                } else if (value is Long) {
                    bundle.putLong(key, value)
                }
            }
            bundle.putString("action", action)
            // A reason longer than 64 characters is cut to its first 64.
            if (reason != null) bundle.putString("reason", reason.take(64))
            AppSingleton.logAnalyticsEvent(bundle, event)
            return true
        }

        // Only well-formed, consistent subscription metadata is passed on to analytics.
        private fun sanitizeNotificationMetadata(values: Map<String, Any>): Map<String, Any>? {
            // Each of the four required fields must be present as a String, or the metadata is
            // rejected.
            val type = values["subscription_type"] as? String ?: return null
            val pushType = values["push_type"] as? String ?: return null
            val subscriptionId = values["subscription_id"] as? String ?: return null
            val notificationId = values["notification_id"] as? String ?: return null
            // The push type's label must equal the subscription type, and both ids must match
            // TrackingKeys.hashPattern.
            if (TrackingKeys.labelMap[pushType] != type ||
                !TrackingKeys.hashPattern.matches(subscriptionId) ||
                !TrackingKeys.hashPattern.matches(notificationId)
            ) {
                return null
            }
            return buildMap {
                put("subscription_type", type)
                put("subscription_id", subscriptionId)
                put("notification_id", notificationId)
                put("push_type", pushType)
                // Any type other than "search" is reported as an author push.
                put("source", if (type == "search") "search_push" else "author_push")
                val count = (values["building_count"] as? Number)?.toLong()
                // A missing, non-numeric or below-1 count becomes 1; a fractional number is
                // truncated by toLong, so 3.7 gives 3.
                put("building_count", if (count != null && count >= 1L) count else 1L)
                val buildingKey = (values["building_key"] as? String)?.takeUnless { it.isBlank() }
                // A blank key is omitted, and a long key keeps only its last 80 characters.
                if (buildingKey != null) put("building_key", buildingKey.takeLast(80))
            }
        }

        /**
         * The first non-null value decides, even if its text is blank, and callers then apply
         * ifBlank. Returns "" when no key has a value.
         */
        fun firstString(first: Map<String, Any?>, vararg keys: String): String {
            for (key in keys) first[key]?.let { return it.toString() }
            return ""
        }

        /**
         * For each key in turn the first map is checked and then the secondary one, so key order
         * comes before map order. Example: keys a then b, with b only in first and a only in
         * secondary, gives secondary's a.
         */
        fun firstNumber(
            first: Map<String, Any?>,
            secondary: Map<String, Any?>,
            vararg keys: String,
        ): Number? {
            for (key in keys) {
                (first[key] as? Number)?.let { return it }
                (secondary[key] as? Number)?.let { return it }
            }
            return null
        }

        /**
         * Only the first map is searched; a non-numeric value is skipped, and fractions are
         * truncated.
         */
        fun firstLong(first: Map<String, Any?>, vararg keys: String): Long? {
            for (key in keys) (first[key] as? Number)?.let { return it.toLong() }
            return null
        }

        /**
         * Negative revisions are clamped to 0, and a liked state always has a count of at least 1.
         * Example: liked, count 0, revision 5, confirmed count 3 at revision 4 gives revision 5,
         * count 1; with the confirmation at revision 6 it gives revision 6, count 3.
         */
        fun buildLikeState(
            liked: Boolean,
            count: Int,
            revision: Long,
            confirmedCount: Int?,
            confirmedRevision: Long?,
        ): LikeState {
            val safeRevision = if (revision < 0L) 0L else revision
            // A negative confirmed revision becomes 0, so it can still win when the local revision
            // is also 0.
            val safeConfirmedRevision = confirmedRevision?.let { if (it >= 0L) it else 0L }
            val minimum = if (liked) 1 else 0
            // A confirmed count wins only when its revision is not older than the local one.
            return if (confirmedCount != null && safeConfirmedRevision != null && safeConfirmedRevision >= safeRevision) {
                LikeState(safeConfirmedRevision, maxOf(confirmedCount.coerceAtLeast(0), minimum), liked)
            } else {
                LikeState(safeRevision, maxOf(count.coerceAtLeast(0), minimum), liked)
            }
        }

        /**
         * Without a confirmation, only the clamping rules apply.
         */
        fun likeState(revision: Long, count: Int, liked: Boolean): LikeState =
            buildLikeState(liked, count, revision, null, null)

        /**
         * Insertion order is kept, and a later duplicate name overwrites the earlier value. Null
         * or blank keys and values that are not Boolean, Number or String are skipped.
         */
        fun parseFlags(value: Any?): LinkedHashMap<String, Boolean> {
            val flags = LinkedHashMap<String, Boolean>()
            if (value is Map<*, *>) {
                for ((key, raw) in value) {
                    val name = key?.toString() ?: ""
                    if (name.isBlank()) continue
                    val flag = when (raw) {
                        is Boolean -> raw
                        is Number -> raw.toInt() != 0
                        is String -> raw.equals("true", ignoreCase = true) || raw == "1"
                        else -> continue
                    }
                    flags[name] = flag
                }
            }
            return flags
        }

        /**
         * Returns null for a non-map or empty payload. Each count is looked up first at the top
         * level and then in the nested stats map.
         */
        fun parseAuthorProfile(value: Any?, fallbackAuthor: String): SocialProfile? {
            val profileData = value.stringKeyMap()
            if (profileData.isEmpty()) return null
            val stats = profileData["stats"].stringKeyMap()
            // A blank uid falls back to fallbackAuthor, and a blank display name falls back to the
            // uid.
            val uid = firstString(profileData, "uid", "authorUid").ifBlank { fallbackAuthor }
            val name = firstString(profileData, "displayName", "handle", "authorName", "name").ifBlank { uid }
            // Int fields are clamped to 0..Int.MAX_VALUE, so 3000000000 followers becomes
            // Int.MAX_VALUE; Long fields are only kept at zero or above.
            return SocialProfile(
                uid = uid,
                displayName = name,
                buildingsCount = firstNumber(profileData, stats, "buildingsCount", "buildingCount")
                    ?.toLong()?.coerceIn(0L, Int.MAX_VALUE.toLong())?.toInt() ?: 0,
                downloadsCount = (firstNumber(profileData, stats, "downloadsCount", "totalDownloads")
                    ?.toLong() ?: 0L).coerceAtLeast(0),
                likesReceivedCount = (firstNumber(profileData, stats, "likesReceivedCount", "totalLikes", "likesCount")
                    ?.toLong() ?: 0L).coerceAtLeast(0),
                followersCount = firstNumber(profileData, stats, "followersCount", "followerCount")
                    ?.toLong()?.coerceIn(0L, Int.MAX_VALUE.toLong())?.toInt() ?: 0,
                followingCount = firstNumber(profileData, stats, "followingCount")
                    ?.toLong()?.coerceIn(0L, Int.MAX_VALUE.toLong())?.toInt() ?: 0,
            )
        }

        /**
         * CancellationException ends a superseded save as a coroutine cancellation, not an
         * ordinary failure. saveOfflineSuspend still releases in its finally block.
         */
        fun ensureCurrent(isCurrent: () -> Boolean) {
            if (!isCurrent()) {
                throw CancellationException("Offline save cancelled or superseded")
            }
        }

        fun startSearchSubscription(
            hostActivity: BuildingsTabsActivity,
            searchValue: String,
            isSubscribed: Boolean,
            needsAuth: Boolean,
            source: String,
        ) {
            // An invalid search shows a long toast and sends nothing.
            if (SearchQueries.normalize(searchValue) == null) {
                Toast.makeText(hostActivity, R.string.search_subscription_invalid, Toast.LENGTH_LONG).show()
                return
            }
            val appContext = hostActivity.applicationContext
            // The callbacks hold the activity only through a weak reference and use the
            // application context for toasts, so a pending request does not keep the activity from
            // being collected.
            val hostRef = WeakReference(hostActivity)
            val callbacks = SearchSubscriptionCallbacks(
                isSubscribed,
                needsAuth,
                { messageRes: Int -> Toast.makeText(appContext, messageRes, Toast.LENGTH_SHORT).show() },
                SwitchTask(hostRef, 9),
                AppSetupAction(appContext, 4),
            )
            // The normalized query keys both the ledger and the pending operation.
            val query = SearchQueries.normalize(searchValue)
            if (query == null) {
                callbacks.onError(IllegalArgumentException("search_invalid"))
                return
            }
            val ledger = SearchSubscriptions.state
            val uid = SearchSubscriptions.auth?.currentUser?.uid
            if (uid != ledger.key) {
                // Revisions belong to one account; another account starts with an empty ledger.
                if (ledger.key != null) ledger.values.clear()
                ledger.key = uid
            }
            var revision: Long? = null
            // A query already in the ledger starts no new request. A new query takes the next
            // revision; for example timestamp 12 gives it revision 13.
            if (!ledger.values.containsKey(query)) {
                // The last revision (the ledger's timestamp) is not reset when the owner changes
                // above, so revisions keep rising across accounts.
                val next = ledger.timestamp + 1L
                ledger.timestamp = next
                revision = next
                ledger.values[query] = next
            }
            if (revision != null) {
                SearchSubscriptions.prepare()
                val pending = PendingSearchSubscription(query, revision, callbacks, searchValue)
                val operationId = UUID.randomUUID().toString()
                val startedAt = SystemClock.elapsedRealtime()
                // The stage and attempt count are shared mutable references, so the completion
                // sees the latest values the call wrote. The stage starts at "auth".
                val stage = Ref.ObjectRef<String>()
                stage.element = "auth"
                val attempts = Ref.IntRef()
                val completion = SubscriptionResultCallback(
                    searchValue,
                    source,
                    operationId,
                    isSubscribed,
                    stage,
                    attempts,
                    startedAt,
                    pending,
                )
                SocialCallables.execute(
                    SearchSubscriptionCall(stage, searchValue, isSubscribed, needsAuth, attempts, completion),
                )
            }
        }

        /**
         * The app bar path always requires authentication and reports a fixed source.
         */
        @JvmStatic
        fun startSearchSubscriptionFromAppBar(
            hostActivity: BuildingsTabsActivity,
            searchValue: String,
            isSubscribed: Boolean,
        ) = startSearchSubscription(
            hostActivity = hostActivity,
            searchValue = searchValue,
            isSubscribed = isSubscribed,
            needsAuth = true,
            source = "search_app_bar",
        )

        /**
         * A saved search changed on the following list (DispatchFunction3 kind 7): unfollowed, it is no longer followed (as
         * the app bar's toggle does); still followed, its notifications are turned on or off ([notify]).
         */
        @JvmStatic
        fun onFollowChanged(hostActivity: BuildingsTabsActivity, searchId: String, followed: Boolean, notify: Boolean, source: String) {
            // An id not found among the current subscriptions is ignored.
            val search = SearchSubscriptions.currentSubscriptions().firstOrNull { it.id == searchId } ?: return
            if (!followed) {
                // Unfollowing goes through the normal subscription path with subscribed false and
                // no authentication step.
                startSearchSubscription(hostActivity, search.query, false, false, source)
                return
            }
            val appContext = hostActivity.applicationContext
            // Success is not handled here; only a failure shows a toast.
            com.google.firebase.functions.FirebaseFunctions.getInstance().getHttpsCallable("setSearchSubscription")
                .call(mapOf("query" to search.query, "subscribed" to true, "notifications" to notify))
                .addOnFailureListener { Toast.makeText(appContext, R.string.error_msg, Toast.LENGTH_SHORT).show() }
        }

        /**
         * The outcomes are: no SortingActivity gives invalid_host; a finishing or destroyed host
         * or a running load job gives host_busy; no network gives offline with a toast; otherwise
         * a progress dialog is shown and the save task starts. The operation id comes from the
         * analytics bundle or a new UUID.
         */
        fun saveBuildingOffline(activity: FragmentActivity, building: BuildingOnline, analytics: Bundle) {
            val step = SuspendStep(5, null)
            val params = ParamsBuilder(24)
            val operationId = analytics.getString("operation_id") ?: UUID.randomUUID().toString()
            val startedAt = SystemClock.elapsedRealtime()
            // The report bundle is a copy, so adding result fields does not change the caller's
            // analytics bundle.
            val reportBundle = Bundle(analytics)
            val reported = Ref.BooleanRef()
            val host = activity as? SortingActivity
            if (host == null) {
                reportSaveResult(reported, reportBundle, operationId, startedAt, "blocked", "invalid_host")
                return
            }
            if (!host.isFinishing && !host.isDestroyed) {
                // The load job is read under the task manager's lock; any active job blocks a new
                // save.
                val activeJob = synchronized(BuildingTaskManager.lock) { BuildingTaskManager.loadJob }
                if (activeJob == null) {
                    if (!AppSingleton.isNetworkAvailable(host)) {
                        reportSaveResult(reported, reportBundle, operationId, startedAt, "blocked", "offline")
                        ToastHelper.show(host, host.getString(R.string.no_inet))
                        return
                    }
                    val appContext = host.applicationContext
                    val dialog = ProgressDialogFragment2()
                    val dialogArguments = Bundle()
                    dialogArguments.putString("arg_title", host.getString(R.string.loading))
                    dialogArguments.putBoolean("arg_show_cancel", true)
                    dialogArguments.putBoolean("arg_is_indeterminate", false)
                    dialog.arguments = dialogArguments
                    // The dialog gets the host's task tag and the operation id, and the task is
                    // started with the same pair.
                    BuildingTaskManager.putArgs(dialog, host.taskTag, operationId)
                    host.showDialog(dialog, "loadingDialog")
                    dialog.setListener(DefaultValueSupplier(28) as () -> Unit)
                    BuildingTaskManager.start(
                        host.taskTag,
                        operationId,
                        true,
                        null,
                        OfflineSaveTask(
                            appContext,
                            building,
                            step,
                            operationId,
                            reported,
                            reportBundle,
                            startedAt,
                            params,
                            null,
                        ),
                    )
                    return
                }
            }
            // Reached when the host is finishing or destroyed, or when another load job is
            // running.
            reportSaveResult(reported, reportBundle, operationId, startedAt, "blocked", "host_busy")
        }

        // Reports the outcome of one offline save at most once.
        fun reportSaveResult(
            reported: Ref.BooleanRef,
            base: Bundle,
            operationId: String,
            startedAt: Long,
            result: String,
            reason: String?,
        ) {
            // The shared flag makes every call after the first one for the same operation a no-op.
            if (reported.element) return
            reported.element = true
            val bundle = Bundle(base)
            bundle.putString("operation_id", operationId)
            bundle.putString("action", "save_offline")
            bundle.putString("result", result)
            if (reason != null) bundle.putString("reason", reason)
            // Latency is measured on the elapsed-realtime clock, the same clock that set
            // startedAt.
            bundle.putLong("latency_ms", SystemClock.elapsedRealtime() - startedAt)
            AppSingleton.logAnalyticsEvent(bundle, "catalog_offline_save_result")
        }
    }
}
