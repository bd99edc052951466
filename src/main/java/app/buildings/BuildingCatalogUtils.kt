package app.buildings

import android.content.Context
import android.view.View
import android.widget.PopupMenu

/** Helpers of the catalog screens. */
object BuildingCatalogUtils {
    /** The lock of the catalog's previews (ActionGuard kind 10 hands it to each preview session, LazyCache). */
    @JvmField val stateLock = MonitorLock()

    /** An error worth trying again: a failed connection, or a callable function's code among ErrorCodes.retryableCodes. */
    @JvmStatic
    fun isRetryableError(e: Throwable?): Boolean = when (e) {
        is java.io.IOException, is com.google.firebase.FirebaseNetworkException -> true
        is com.google.firebase.functions.FirebaseFunctionsException -> e.code.name in ErrorCodes.retryableCodes
        else -> false
    }

    /** A building offers its similar buildings when recommendations are on and its key can seed the list. */
    @JvmStatic
    fun canShowSimilar(activity: android.app.Activity, building: com.talderex.buildingsformcpe.BuildingOnline, settings: RecommendationSettings): Boolean {
        val key = building.key
        return settings.isRecommendationActive && !key.isNullOrBlank() && key.length <= 128
    }

    /** The popup menu of a catalog control, anchored on [anchor]. */
    @JvmStatic
    fun createPopupMenu(context: Context, anchor: View): PopupMenu = PopupMenu(context, anchor)

    /** Makes the menu's items checkable and checks the one whose title is [title]. */
    @JvmStatic
    fun checkMenuItemByTitle(popup: PopupMenu, title: CharSequence?) {
        val menu = popup.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.isCheckable = true
            item.isChecked = item.title.toString() == title.toString()
        }
    }

    /** A merge ticket may be used by a signed-in account that is its target or has none named. */
    @JvmStatic
    fun canMergeAccount(ticket: String, targetUid: String?, currentUid: String, anonymous: Boolean): Boolean =
        ticket.isNotBlank() && !anonymous && (targetUid == null || targetUid == currentUid)

    /** The social functions' auth refusals: by code, or by their message prefix. */
    @JvmStatic
    fun isKnownAuthError(code: String?, message: String?): Boolean =
        code == "UNAUTHENTICATED" || code == "PERMISSION_DENIED" ||
            message?.startsWith("social_auth") == true || message?.startsWith("social_merge_ticket") == true

    // social: the following list's rows
    /** The authors of [items] without those unfollowed here ([followClicks] false), each uid once, in order. */
    @JvmStatic
    fun excludeAndDedupe(items: List<Any?>, followClicks: Map<String, Boolean>): List<AuthorRef> {
        val seen = HashSet<String>()
        return items.filterIsInstance<AuthorRef>().filter { followClicks[it.uid] != false && seen.add(it.uid) }
    }

    // social: the liked list's cards
    /** The card request of a liked building: buildings/<category>/<key>; none for a blank key or a moderation entry. */
    @JvmStatic
    internal fun makeCategoryPath(ref: LikedBuildingRef): SocialBuildingCardRequest? {
        if (ref.key.isBlank() || ref.category == "moderation") return null
        val category = ref.category.ifBlank { "unsorted" }
        return SocialBuildingCardRequest("$category/${ref.key}", CategoryPair(category, ref.key))
    }

    // engine2: the deletion of one's own building (app.core6.MultiHolder kind 13)
    /** After [key] was deleted from [category]: the category's page expects it absent until the API's newest page agrees. */
    @JvmStatic
    fun removeMutation(context: Context, category: String, key: String) = BuildingCache.saveMutation(
        context, PendingMutation(category, key, Presence.ABSENT, System.currentTimeMillis(), 3, null), category
    )

    // engine-screens: a social call's retry (SwitchedLambda kind 24), with RetryOnCompleteListener's rules: twice at most
    /**
     * Runs [operation] (a Task) into [source]; a failure that [isRetryable] accepts is tried again, at most twice (750, then
     * 1750 ms later), after [refresh] (the session's token fetched anew) ends, [onRetry] told first.
     */
    @JvmStatic
    fun executeWithAuthCheck(attempt: Int, source: com.google.android.gms.tasks.TaskCompletionSource<Any?>, operation: () -> Any?,
                             refresh: () -> Any?, isRetryable: (Throwable) -> Boolean, onRetry: () -> Unit) {
        (operation() as com.google.android.gms.tasks.Task<*>).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                source.trySetResult(task.result)
                return@addOnCompleteListener
            }
            val error = task.exception ?: java.util.concurrent.CancellationException()
            if (attempt >= 2 || !isRetryable(error)) {
                source.trySetException(error)
                return@addOnCompleteListener
            }
            onRetry()
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                val again = { executeWithAuthCheck(attempt + 1, source, operation, refresh, isRetryable, onRetry) }
                val refreshed = refresh() as? com.google.android.gms.tasks.Task<*>
                if (refreshed == null) again() else refreshed.addOnCompleteListener { again() }
            }, if (attempt == 0) 750L else 1750L)
        }
    }

    /**
     * A callable's answer (CallableResolver): [operation]'s task, a failure tried again as [executeWithAuthCheck] does when
     * [isRetryable] accepts it, completes [source] with the answer that [parse] reads, while [isCurrent] (the session
     * still signed in) holds; otherwise [source] fails with social_auth_changed.
     */
    @JvmStatic
    fun completeWithAuthCheck(attempt: Int, source: com.google.android.gms.tasks.TaskCompletionSource<Any>, isCurrent: () -> Any?,
                              operation: () -> Any?, parse: (Any?) -> Any?, isRetryable: (Throwable) -> Boolean) {
        val answer = com.google.android.gms.tasks.TaskCompletionSource<Any?>()
        executeWithAuthCheck(attempt, answer, operation, { null }, isRetryable) { }
        answer.task.addOnCompleteListener { task ->
            when {
                isCurrent() != true -> source.trySetException(IllegalStateException("social_auth_changed"))
                task.isSuccessful -> source.trySetResult(parse(task.result) ?: Unit)
                else -> source.trySetException(task.exception ?: java.util.concurrent.CancellationException())
            }
        }
    }

    /** The signed-in session's token fetched anew, before a social call is tried again. */
    @JvmStatic
    fun sessionNetworkScope(session: account.AuthSession): com.google.android.gms.tasks.Task<*> = session.getIdToken(true)

    /**
     * After a follow's notification question (NotificationPermissionCallback): the hint that my profile, the drawer's
     * first item, holds the authors followed; shown twice at most (the preferences FollowResultHandler keeps).
     */
    @JvmStatic
    fun showProfileHint(activity: com.talderex.buildingsformcpe.BuildingsTabsActivity) {
        val preferences = activity.getSharedPreferences("social_profile_discovery_hint", 0)
        val shown = preferences.getInt("show_count", 0)
        if (preferences.getBoolean("profile_discovered", false) || shown >= 2 || activity.isClosing) return
        preferences.edit().putInt("show_count", shown + 1).remove("pending_trigger").apply()
        com.google.android.material.snackbar.Snackbar.make(activity.findViewById<View>(android.R.id.content), com.talderex.buildingsformcpe.R.string.profile_hint,
            com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
    }

    /**
     * [callback]'s value, computed on [context] (the IO dispatcher without one): the suspend function in its compiled
     * form, whose frame FetchContinuation keeps the callback across the suspension and re-enters it (engine/SuspendFrames.kt).
     */
    @JvmStatic
    fun runSuspendCall(context: kotlin.coroutines.CoroutineContext?, callback: Function0<*>?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        val resumed = (continuation as? FetchContinuation)?.takeIf { it.label < 0 }
        if (resumed != null) return com.talderex.isometricviewer.engine.resumedValue(resumed.result)
        val frame = FetchContinuation(continuation).also { it.callback = callback; it.label = 1 }
        return com.talderex.isometricviewer.engine.suspendStep(frame) {
            kotlinx.coroutines.withContext(context ?: kotlinx.coroutines.Dispatchers.IO) { frame.callback.invoke() }
        }
    }

    /** A saved building's size in chunks, from the chunk files ("x_z") of [folder]; null when it holds none. */
    @JvmStatic
    fun computeGridSize(folder: java.io.File): SavedBuildingDimensions? {
        val cells = folder.listFiles()?.filter { it.isFile && app.archive.ChunkMetadataRecovery.regionNamePattern.matches(it.name) }
            ?.map { file -> file.name.split('_').map { it.toInt() } }
        if (cells.isNullOrEmpty()) return null
        return SavedBuildingDimensions(cells.maxOf { it[0] } - cells.minOf { it[0] } + 1, cells.maxOf { it[1] } - cells.minOf { it[1] } + 1)
    }
}
