/*
 * Collects crash reports and analytics for the app, plus shared helpers for theming buttons,
 * reading remote config, persisting recent buildings and tracking pending social-merge tickets.
 * Exceptions, custom keys and breadcrumbs are queued in AppSingleton under crashlyticsLock, and
 * analytics events are queued under eventsLock. Whichever call finds a backend handle attached and
 * no flush in progress sets the matching "scheduled" flag and submits one flush job. Items queued
 * before attachCrashlytics or setAnalytics runs stay queued, and those two calls start the flush
 * that drains them. The companion keeps process-wide caches (font, remote-config tasks) and pure
 * helpers that convert buildings to and from the JSON stored in SharedPreferences.
 */
package app.buildings

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.google.firebase.FirebaseApp
import androidx.fragment.app.FragmentActivity

import com.velvovik.internal.services.s_2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.SceneActionButton
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.archive.TelemetrySink
import app.archive.ToastHelper
import app.ui.setDefaultAutoSize
import app.ui.setUniformAutoSize

import org.json.JSONArray
import org.json.JSONObject

class AppTelemetry : TelemetrySink {
    companion object {
        val primary = AppTelemetry()
        val initLock = AppTelemetry()
        val secondary = AppTelemetry()
        val tertiary = AppTelemetry()
        val quaternary = AppTelemetry()
        val quinary = AppTelemetry()
        val lock = AppTelemetry()
        /**
         * Executor on which getRemoteConfigTask runs the activation step after a fetch succeeds.
         */
        val dispatcher = DispatchingExecutor(1)
        val senary = AppTelemetry()
        // social: the one that keeps the pending account merge (its callers name it instance)
        @JvmField val instance = AppTelemetry()

        @Volatile
        var ready = false
        /**
         * Filled lazily by getFont without locking. Two threads may both load the font, and either
         * result ends up cached.
         */
        var font: Typeface? = null
        /**
         * Combined fetch task that getRemoteConfigTask reuses while it is running or after it has
         * succeeded.
         */
        var fetchTask: Task<Void>? = null
        /**
         * Activation result handed to callers. It is returned as-is while still incomplete, so
         * concurrent callers share one chain.
         */
        var fetchResultTask: Task<Boolean>? = null

        /**
         * SharedPreferences file that holds the recommendation rotation state read by
         * loadRotationState.
         */
        private const val recommendationRotationPrefs =
            "recommendation_home_rotation_v1"

        /**
         * Converts dp to pixels, rounding half up. For example, 3 dp at density 2.625 gives 7.875
         * + 0.5 = 8.375, which becomes 8 px.
         */
        fun dp(value: Int, view: View): Int =
            (value * view.resources.displayMetrics.density + 0.5f).toInt()

        // Fetches and activates remote config once per process.
        fun initCrashlytics(context: Context) {
            // Double-checked: the unlocked check skips the monitor once started, and the locked
            // check stops a second thread that raced past it. ready is set before the fetch
            // begins, so no concurrent caller starts another.
            if (ready) return
            synchronized(initLock) {
                if (ready) return
                ready = true
            }
            // Only an exception thrown while building the task or attaching the listener resets
            // ready, so a later call can try again. How a failure of the task itself is handled is
            // up to the listener.
            try {
                lock.getRemoteConfigTask().addOnCompleteListener(RemoteConfigReadyListener())
            } catch (t: Throwable) {
                ready = false
                AppSingleton.telemetry.recordException(t)
            }
        }

        /**
         * Stores the analytics handle and, inside the same lock, claims the single flush slot if
         * events were queued before the handle existed.
         */
        fun setAnalytics(analytics: FirebaseAnalytics) {
            val telemetry = AppSingleton.telemetry
            val eventsLock = AppSingleton.eventsLock
            val schedule = synchronized(eventsLock) {
                AppSingleton.firebaseAnalytics = analytics
                val start = AppSingleton.pendingEvents.isNotEmpty() && !AppSingleton.eventsFlushScheduled
                if (start) {
                    AppSingleton.eventsFlushScheduled = true
                }
                start
            }
            // A null from submit is treated as "not scheduled", so the flag is released and a
            // later event can schedule the flush again.
            if (schedule && ToastHelper.submit(ActionLambda(telemetry)) == null) {
                synchronized(eventsLock) { AppSingleton.eventsFlushScheduled = false }
            }
        }

        /**
         * The neutral palette (greens) wins over night mode. Text and icons are white in dark mode
         * or when neutral, otherwise dark gray.
         */
        fun styleViewForTheme(view: View, neutral: Boolean) {
            val nightMode =
                view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val dark = nightMode == Configuration.UI_MODE_NIGHT_YES
            val neutralText = if (dark || neutral) Color.WHITE else Color.rgb(32, 39, 43)
            val background = when {
                neutral -> Color.rgb(46, 125, 50)
                dark -> Color.rgb(48, 57, 61)
                else -> Color.rgb(236, 239, 241)
            }
            val pressed = when {
                neutral -> Color.rgb(27, 94, 32)
                dark -> Color.rgb(79, 99, 110)
                else -> Color.rgb(176, 199, 212)
            }
            val disabled = when {
                dark -> Color.rgb(44, 48, 50)
                else -> Color.rgb(220, 225, 228)
            }
            // Both tint paths are cleared so that a leftover background tint does not recolor the
            // state-list drawable built next.
            view.backgroundTintList = null
            ViewCompat.setBackgroundTintList(view, null)
            // StateListDrawable uses the first matching entry, so disabled comes first. That way a
            // disabled view that is also pressed or focused still shows the disabled fill, and the
            // empty state set goes last as the fallback.
            view.background = StateListDrawable().apply {
                addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    createButtonBackground(view, neutral, dark, disabled),
                )
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    createButtonBackground(view, neutral, dark, pressed),
                )
                addState(
                    intArrayOf(android.R.attr.state_focused),
                    createButtonBackground(view, neutral, dark, pressed),
                )
                addState(
                    intArrayOf(),
                    createButtonBackground(view, neutral, dark, background),
                )
            }
            // Same ordering rule as the background: the disabled state is checked before the
            // catch-all empty set.
            val enabledStates = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(),
            )
            // Gray for disabled controls
            val iconColor = if (dark) Color.rgb(155, 164, 170) else Color.rgb(96, 105, 111)
            // Disabled views get iconColor, and every other state gets neutralText.
            val textList = ColorStateList(
                enabledStates,
                intArrayOf(iconColor, neutralText)
            )
            // TextView also matches Button, CheckBox, RadioButton and EditText. Compound drawables
            // are mutated before tinting so drawables shared from resources are not recolored in
            // other views.
            when (view) {
                is TextView -> {
                    view.setTextColor(textList)
                    view.compoundDrawables.filterNotNull().forEach { drawable ->
                        drawable.mutate().setTintList(textList)
                    }
                }
            }
            // ImageButton is not a TextView, so it needs its own check. The four building buttons
            // get a null tint so their drawables keep their own colors, while the rest follow
            // textList.
            if (view is ImageButton) {
                val fixedColorButtons = setOf(
                    R.id.buildingUpBtn, R.id.buildingDownBtn,
                    R.id.buildingRotateBtn, R.id.buildingMirrorBtn,
                )
                view.imageTintList =
                    if (view.id !in fixedColorButtons) textList
                    else null  // Use fixed colors from drawable
            }
            (view as? SceneActionButton)?.apply {
                // SceneActionButton draws its own caption, so its color and typeface are set
                // directly to match the plain-text palette.
                setCaptionColor(neutralText)
                setCaptionTypeface(Typeface.DEFAULT)
            }
        }

        /**
         * Fill color is the state-specific color passed in, while the 1 dp stroke depends only on
         * neutral and dark. All states therefore share one border color, with 3 dp corners.
         */
        fun createButtonBackground(view: View, neutral: Boolean, dark: Boolean, color: Int): GradientDrawable =
            GradientDrawable().apply {
                cornerRadius = dp(3, view).toFloat()
                setColor(color)
                setStroke(
                    dp(1, view),
                    when {
                        neutral -> Color.rgb(27, 94, 32)
                        dark -> Color.rgb(115, 132, 141)
                        else -> Color.rgb(124, 141, 150)
                    },
                )
            }

        /**
         * requireNotNull throws IllegalArgumentException if the resource cannot be loaded. mutate
         * runs before wrapping so changes made through the wrapper do not reach other users of the
         * same resource.
         */
        fun getStyledDrawable(drawableRes: Int, context: Context): NoTintDrawableWrapper {
            return requireNotNull(ContextCompat.getDrawable(context, drawableRes)).mutate()
                .let(::NoTintDrawableWrapper)
        }

        /**
         * Rectangle filled with the given color and outlined by a 1 dp stroke in text_secondary.
         */
        fun createSeekBarTrack(seekBar: SeekBar, color: Int): GradientDrawable =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(color)
                setStroke(
                    dp(1, seekBar),
                    ContextCompat.getColor(seekBar.context, R.color.text_secondary),
                )
            }

        /**
         * Captures uiMode, densityDpi and fontScale of the current configuration. Stamps taken
         * before and after a change to night mode, density or font scale carry different values.
         */
        fun Context.createDialogStyleKey(): DialogStyleStamp {
            val configuration = resources.configuration
            return DialogStyleStamp(
                configuration.uiMode,
                configuration.densityDpi,
                configuration.fontScale,
            )
        }

        /**
         * If the font resource yields null, Typeface.DEFAULT is cached instead, so the load is not
         * retried on later calls.
         */
        fun getFont(context: Context): Typeface {
            return font ?: (ResourcesCompat.getFont(context, R.font.pixelify_sans) ?: Typeface.DEFAULT)
                .also { font = it }
        }

        /**
         * Returns false when the service is missing, there is no active network, or the active one
         * is not connected.
         */
        fun isNetworkConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            return manager?.activeNetworkInfo?.isConnected == true
        }

        /**
         * The configured value is read only when config.f(key).j() is nonzero. Negatives become
         * null, and any exception also yields null, which falls back to 0. The result is clamped:
         * 900 gives 600, and a missing value gives 0.
         */
        fun getIntervalSeconds(): Int {
            val backendValue =
                runCatching {
                    val config = oo.c_2.c()
                    if (config.f("interstitial_min_interval_seconds").j() != 0) {
                        config.d("interstitial_min_interval_seconds").takeIf { it >= 0L }
                    } else {
                        null
                    }
                }.getOrNull()

            return (backendValue ?: 0L)
                .coerceIn(0L, 600L)
                .toInt()
        }

        /**
         * FirebaseApp.getInstance throws IllegalStateException when the default app is not
         * initialized. Every ticket method goes through this call.
         */
        fun getPendingMergePrefs(): SharedPreferences =
            FirebaseApp.getInstance().applicationContext.getSharedPreferences("pending_social_account_merge", Context.MODE_PRIVATE)

        /**
         * Reads at most the first 40 entries and silently skips non-object elements. A missing or
         * malformed stored array yields an empty list.
         */
        fun loadRecentBuildings(context: Context): List<JSONObject> =
            runCatching {
                val array = JSONArray(
                    context.getSharedPreferences("recent_placed_buildings", Context.MODE_PRIVATE)
                        .getString("items", "[]"),
                )
                (0 until array.length().coerceAtMost(40)).mapNotNull(array::optJSONObject)
            }.getOrDefault(emptyList())

        /**
         * A missing key or malformed stored JSON yields an empty JSONObject rather than an
         * exception.
         */
        fun loadRotationState(context: Context): JSONObject =
            runCatching {
                JSONObject(
                    context
                        .applicationContext
                        .getSharedPreferences(recommendationRotationPrefs, Context.MODE_PRIVATE)
                        .getString("state", "{}") ?: "{}",
                )
            }.getOrDefault(JSONObject())

        /**
         * Identity used to deduplicate recent buildings. The same fileBlocksUrl from online and
         * offline sources gives different keys, such as "online:u" and "offline:u". Missing fields
         * contribute empty strings.
         */
        fun JSONObject.recentItemKey(): String =
            "${optString("source")}:${optString("fileBlocksUrl")}"

        /**
         * Writes every field that onlineFromJson reads back, and tags the object with source
         * "online" so recentItemKey separates it from offline entries.
         */
        fun BuildingOnline.toJson(): JSONObject =
            JSONObject().apply {
                put("source", "online")
                put("key", key)
                put("category", category)
                put("name", name)
                put("author", author)
                put("authorUid", authorUid)
                put("imageUrl", imageUrl)
                put("fileBlocksUrl", fileBlocksUrl)
                put("topY", topY)
                put("bottomY", bottomY)
                put("chunksOnX", chunksOnX)
                put("chunksOnY", chunksOnY)
                put("worldTop", worldTop)
                put("downloads", downloads)
                put("likesCount", likesCount)
                put("likesRevision", likesRevision)
                put("createdTimestamp", createdTimestamp)
            }

        /**
         * key is set to fileBlocksUrl because offline buildings have no separate key.
         * offlineFromJson restores every field except source, key and imageUrl.
         */
        fun BuildingOffline.toJson(): JSONObject =
            JSONObject().apply {
                put("source", "offline")
                put("key", fileBlocksUrl)
                put("name", name)
                put("category", category)
                put("fileBlocksUrl", fileBlocksUrl)
                put("imageUrl", imageUrl)
                put("topY", topY)
                put("bottomY", bottomY)
                put("chunksOnX", chunksOnX)
                put("chunksOnY", chunksOnY)
                put("worldTop", worldTop)
            }

        /**
         * Drops blank keys and null or JSONObject.NULL values before capping at 800 entries. Null
         * input or a null key iterator gives an empty map.
         */
        fun jsonToMap(json: JSONObject?): Map<String, Any?> {
            if (json == null) return emptyMap()
            val keys = json.keys() ?: return emptyMap()
            return keys.asSequence()
                .filter { it.isNotBlank() }
                .map { key -> key to json.opt(key) }
                .filter { (_, value) -> value != null && value != JSONObject.NULL }
                .take(800)
                .toMap()
        }

        // catalog: a building's recent-building JSON for the Java launchers (LaunchBuildingAction, EditorLaunchAction)
        @JvmStatic fun onlineToJson(building: BuildingOnline): JSONObject = building.toJson()

        /**
         * Static entry point so Java callers can use the offline extension function.
         */
        @JvmStatic fun offlineToJson(building: BuildingOffline): JSONObject = building.toJson()

        /**
         * getInt and getString throw JSONException when topY, bottomY, the chunk counts, worldTop
         * or fileBlocksUrl are missing. The other fields fall back to "" or 0, and the
         * constructor's last argument is always passed as 0.
         */
        fun JSONObject.onlineFromJson(): BuildingOnline =
            BuildingOnline(
                optString("name"),
                getInt("topY"),
                getInt("bottomY"),
                getInt("chunksOnX"),
                getInt("chunksOnY"),
                getInt("worldTop"),
                getString("fileBlocksUrl"),
                optString("imageUrl"),
                optString("author"),
                optInt("downloads"),
                0,
            ).apply {
                key = optString("key")
                category = optString("category")
                authorUid = optString("authorUid")
                likesCount = optInt("likesCount")
                likesRevision = optLong("likesRevision")
                createdTimestamp = optLong("createdTimestamp")
            }

        /**
         * Throws JSONException when any of the geometry fields or fileBlocksUrl is missing. name
         * and category default to "".
         */
        fun JSONObject.offlineFromJson(): BuildingOffline =
            BuildingOffline().apply {
                fileBlocksUrl = getString("fileBlocksUrl")
                name = optString("name")
                category = optString("category")
                topY = getInt("topY")
                bottomY = getInt("bottomY")
                chunksOnX = getInt("chunksOnX")
                chunksOnY = getInt("chunksOnY")
                worldTop = getInt("worldTop")
            }

        /**
         * Falls back to defaultValue both when config.f(key).j() is zero and when the lookup
         * throws.
         */
        fun isRemoteConfigEnabled(key: String, defaultValue: Boolean): Boolean =
            runCatching {
                val config = oo.c_2.c()
                if (config.f(key).j() == 0) {
                    defaultValue
                } else {
                    config.b(key)
                }
            }.getOrDefault(defaultValue)

        /**
         * Ownership is checked first. A blank owner or key gives IGNORE_NOT_OWNED even when active
         * is true. For example, owner "a" and key "k" matching the expected values give KEEP only
         * if active, and otherwise DISMISS.
         */
        fun resolvePattern(
            owner: String?,
            ownerKey: String?,
            expectedOwner: String?,
            expectedKey: String?,
            active: Boolean,
        ): NotificationPattern {
            if (owner.isNullOrBlank() || ownerKey.isNullOrBlank()) {
                return NotificationPattern.IGNORE_NOT_OWNED
            }
            if (active && owner == expectedOwner && ownerKey == expectedKey) {
                return NotificationPattern.KEEP
            }
            return NotificationPattern.DISMISS
        }

        fun loadTicket(telemetry: AppTelemetry): PendingSocialMerge? {
            val now = System.currentTimeMillis()
            synchronized(telemetry) {
                val preferences = getPendingMergePrefs()
                val ticket = preferences.getString("ticket", null).orEmpty()
                val oldUid = preferences.getString("old_uid", null).orEmpty()
                val expiresAt = preferences.getLong("expires_at", 0L)
                // A blank stored target is treated like an absent one.
                val targetUid = preferences.getString("target_uid", null)?.takeIf { it.isNotBlank() }
                return when {
                    // && binds tighter than ||, so an expired ticket is dropped only when it has
                    // no target. An expired ticket with a target is still returned. Any invalid or
                    // dropped ticket clears the whole prefs file.
                    ticket.isBlank() ||
                        oldUid.isBlank() ||
                        expiresAt <= 0L ||
                        expiresAt <= now && targetUid.isNullOrBlank() -> {
                        telemetry.clearTicket()
                        null
                    }
                    else -> PendingSocialMerge(ticket, oldUid, expiresAt, targetUid)
                }
            }
        }

        /**
         * A zero check result, a non-positive value or an exception all give 10. The result is
         * then clamped to 1..240, so a configured 500 gives 240.
         */
        fun getRewardMinutes(): Int {
            val minutes =
                runCatching {
                    val config = oo.c_2.c()
                    if (config.f("premium_features_reward_minutes").j() == 0) {
                        10L
                    } else {
                        config.d("premium_features_reward_minutes")
                            .takeIf { it > 0L } ?: 10L
                    }
                }.getOrDefault(10L)
            return minutes.coerceIn(1L, 240L).toInt()
        }

        // social: the push receipts that keep a notification event from being counted twice
        /**
         * Whether the event [action] of the notification [receiptId] is new, and the receipts to keep: "time:action/id",
         * a week at most (stamps in the future are dropped), the newest 256.
         */
        @JvmStatic
        fun shouldEmitSubscriptionNotificationEvent(receipts: Set<String>, action: String, receiptId: String, now: Long): Pair<Boolean, Set<String>> {
            val key = "$action/$receiptId"
            // split with limit 2 cuts only at the first ':', so ids containing colons survive.
            // Entries with no colon or a non-numeric stamp are discarded.
            val kept = receipts.mapNotNull { entry ->
                val parts = entry.split(':', limit = 2)
                val time = parts.firstOrNull()?.toLongOrNull()
                // 604,800,000 ms is 7 × 24 × 3600 × 1000, the one-week window. Stamps later than
                // now are dropped too.
                if (time == null || parts.size != 2 || time > now || now - time > 604_800_000L) null else Pair(time, parts[1])
            }
            // A repeat returns false, together with the pruned set so the caller can still store
            // the cleanup.
            if (kept.any { it.second == key }) return Pair(false, kept.map { "${it.first}:${it.second}" }.toSet())
            // Sorted newest first before taking 256, so the oldest receipts are the ones dropped.
            val updated = (kept + Pair(now, key)).sortedByDescending { it.first }.take(256).map { "${it.first}:${it.second}" }.toSet()
            return Pair(true, updated)
        }
    }

    /**
     * Exceptions recorded this way carry no message and no attributes.
     */
    fun recordException(throwable: Throwable) {
        recordInternal(message = null, throwable = throwable, stringAttributes = emptyMap())
    }

    /**
     * Only the first 64 attributes are considered, and blank keys count toward that 64. Keys are
     * trimmed and cut to 128 characters, so " a" and "a" collide and the later value wins. Values
     * are cut to 1024 characters.
     */
    fun recordErrorWithContext(
        name: String?,
        throwable: Throwable,
        stringAttributes: Map<String, String>,
    ) {
        recordInternal(
            message = name?.take(1024),
            throwable = throwable,
            stringAttributes = buildMap {
                stringAttributes.entries.take(64).forEach { (key, value) ->
                    val sanitizedKey = key.trim().take(128)
                    if (sanitizedKey.isNotEmpty()) {
                        put(sanitizedKey, value.take(1024))
                    }
                }
            },
        )
    }

    override fun setAttribute(key: String?, value: String) {
    }

    /**
     * The flag is checked outside the lock to skip locking and again inside it, because
     * setCollectionEnabled may flip it in between. The queue keeps the newest 64 breadcrumbs.
     * Without an attached handle nothing is scheduled, and attachCrashlytics drains the queue
     * later.
     */
    fun logBreadcrumb(value: String) {
        if (AppSingleton.collectionDisabled) return
        val scheduled = synchronized(AppSingleton.crashlyticsLock) {
            if (AppSingleton.collectionDisabled) return
            val breadcrumbs = AppSingleton.pendingBreadcrumbs
            if (breadcrumbs.size >= 64) breadcrumbs.removeFirst()
            breadcrumbs.addLast(value.take(1024))
            val start = AppSingleton.crashlytics != null && !AppSingleton.flushScheduled
            if (start) {
                AppSingleton.flushScheduled = true
            }
            start
        }
        if (scheduled) {
            flushPending()
        }
    }

    /**
     * Parameters are sanitized before queuing. The queue keeps the newest 100 events, and events
     * queued before setAnalytics stay until it runs.
     */
    fun logEventInternal(name: String, force: Boolean, params: Bundle?) {
        val sanitizedParams = AnalyticsBundleSanitizer.sanitizeBundle(params)
        val scheduled = synchronized(AppSingleton.eventsLock) {
            val pendingEvents = AppSingleton.pendingEvents
            if (pendingEvents.size >= 100) pendingEvents.removeFirst()
            pendingEvents.addLast(PendingAnalyticsEvent(name, force, sanitizedParams))
            val start = AppSingleton.firebaseAnalytics != null && !AppSingleton.eventsFlushScheduled
            if (start) {
                AppSingleton.eventsFlushScheduled = true
            }
            start
        }
        // A rejected submit releases the slot, as in setAnalytics.
        if (scheduled && ToastHelper.submit(ActionLambda(this)) == null) {
            synchronized(AppSingleton.eventsLock) { AppSingleton.eventsFlushScheduled = false }
        }
    }

    /**
     * Replacing an existing key never evicts anything. A new key beyond 64 evicts the first key in
     * the map's iteration order.
     */
    fun setCustomKey(key: String, value: String) {
        if (AppSingleton.collectionDisabled) return
        val scheduled = synchronized(AppSingleton.crashlyticsLock) {
            if (AppSingleton.collectionDisabled) return
            val customKeys = AppSingleton.pendingCustomKeys
            if (!customKeys.containsKey(key) && customKeys.size >= 64) {
                customKeys.keys.firstOrNull()?.let { customKeys.remove(it) }
            }
            customKeys[key] = value.take(1024)
            val start = AppSingleton.crashlytics != null && !AppSingleton.flushScheduled
            if (start) {
                AppSingleton.flushScheduled = true
            }
            start
        }
        if (scheduled) {
            flushPending()
        }
    }

    @Synchronized
    fun setCollectionEnabled(enabled: Boolean) {
        // The flag is set before the queues are cleared, so recorders that passed the unlocked
        // check see it inside the lock and return instead of refilling the queues.
        if (!enabled) {
            AppSingleton.collectionDisabled = true
            synchronized(AppSingleton.crashlyticsLock) {
                AppSingleton.pendingExceptions.clear()
                AppSingleton.pendingCustomKeys.clear()
                AppSingleton.pendingBreadcrumbs.clear()
            }
        }
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(enabled)
        // Clearing the flag before attachCrashlytics lets the attach step schedule a flush instead
        // of wiping the queues.
        if (enabled) {
            synchronized(AppSingleton.crashlyticsLock) {
                AppSingleton.collectionDisabled = false
            }
            attachCrashlytics(crashlytics)
        }
    }

    // The names other callers give these members
    fun logEvent(params: Bundle?, eventName: String) = logAnalyticsEvent(params, eventName)

    fun logEvent(name: String) = logSimpleEvent(name)

    fun report(throwable: Throwable) = recordException(throwable)

    fun reportError(throwable: Throwable) = recordException(throwable)

    fun reportException(throwable: Throwable) = recordException(throwable)

    fun logException(throwable: Throwable) = recordException(throwable)

    fun logMilestone(name: String) = logSimpleEvent(name)

    /**
     * Alias that goes through the same truncation as recordErrorWithContext.
     */
    fun recordError(name: String?, throwable: Throwable, stringAttributes: Map<String, String>) =
        recordErrorWithContext(name, throwable, stringAttributes)

    fun isNetworkAvailable(context: Context) = isNetworkConnected(context)

    /**
     * Adds content_type "event" and runs the full attribution, usage and sampling path of
     * logAnalyticsEvent.
     */
    fun logSimpleEvent(name: String) {
        val params = Bundle()
        params.putString("content_type", "event")
        logAnalyticsEvent(params, name)
    }

    /**
     * Changes only target_uid and leaves the rest of a stored ticket intact. A blank value is
     * ignored.
     */
    @Synchronized
    fun setTargetUid(targetUid: String) {
        if (targetUid.isBlank()) return
        getPendingMergePrefs()
            .edit()
            .putString("target_uid", targetUid)
            .apply()
    }

    /**
     * Removes every key in the merge prefs file, including target_uid. apply writes
     * asynchronously.
     */
    @Synchronized
    fun clearTicket() {
        getPendingMergePrefs().edit().clear().apply()
    }

    /**
     * Invalid tickets are ignored under the same first three rules loadTicket uses. A blank target
     * removes any earlier target rather than keeping it.
     */
    @Synchronized
    fun saveTicket(ticket: PendingSocialMerge) {
        if (ticket.ticket.isBlank() || ticket.oldUid.isBlank() || ticket.expiresAt <= 0L) return
        val editor =
            getPendingMergePrefs()
                .edit()
                .putString("ticket", ticket.ticket)
                .putString("old_uid", ticket.oldUid)
                .putLong("expires_at", ticket.expiresAt)
        if (ticket.targetUid.isNullOrBlank()) {
            editor.remove("target_uid")
        } else {
            editor.putString("target_uid", ticket.targetUid)
        }
        editor.apply()
    }

    /**
     * loadTicket locks this instance again, which a reentrant JVM monitor allows. The ticket is
     * cleared only if the stored one equals the given one, so a newer ticket saved meanwhile
     * survives.
     */
    @Synchronized
    fun refreshTicket(ticket: PendingSocialMerge) {
        if (loadTicket(this) == ticket) {
            clearTicket()
        }
    }

    /**
     * Each throwable is marked before the collection check, so one seen while collection is off is
     * never queued later. The queue keeps the newest 32 exceptions, and scheduling follows the
     * same one-flush rule as breadcrumbs.
     */
    fun recordInternal(
        message: String?,
        throwable: Throwable,
        stringAttributes: Map<String, String>,
    ) {
        val reported = AppSingleton.reportedThrowables
        synchronized(reported) {
            if (reported.containsKey(throwable)) return
            reported[throwable] = Unit
        }
        if (AppSingleton.collectionDisabled) return
        val scheduled = synchronized(AppSingleton.crashlyticsLock) {
            if (AppSingleton.collectionDisabled) return
            val exceptions = AppSingleton.pendingExceptions
            if (exceptions.size >= 32) exceptions.removeFirst()
            exceptions.addLast(PendingCrashlyticsException(throwable, stringAttributes, message))
            val start = AppSingleton.crashlytics != null && !AppSingleton.flushScheduled
            if (start) {
                AppSingleton.flushScheduled = true
            }
            start
        }
        if (scheduled) {
            flushPending()
        }
    }

    /**
     * Tasks.whenAll fails if either part fails, so a failed fetch is replaced on the next call. A
     * succeeded fetch is reused, and only the activation step is chained again on it.
     */
    @Synchronized
    fun getRemoteConfigTask(): Task<Boolean> {
        fetchResultTask?.takeIf { !it.isComplete }?.let { return it }
        val remoteConfig = oo.c_2.c()
        val activeTask = fetchTask?.takeIf { !it.isComplete || it.isSuccessful }
            ?: Tasks.whenAll(
                remoteConfig.g(gd.i_2(29).a()),
                remoteConfig.i(),
            ).also { fetchTask = it }
        val resultTask =
            activeTask.onSuccessTask(
                dispatcher,
                ActivateContinuation(remoteConfig),
            )
        fetchResultTask = resultTask
        return resultTask
    }

    /**
     * Editor and onboarding events skip attribution. The others that carry install_flow_id, and
     * whose flow is found, get a copied Bundle with the referral params added, so the caller's
     * Bundle is never changed.
     */
    fun logAnalyticsEvent(params: Bundle?, eventName: String) {
        var currentParams = params
        val appContext = AppSingleton.appContext
        if (appContext != null && params != null && !eventName.startsWith("building_editor_") && !eventName.startsWith("onboarding_")) {
            val executionId = params.getString("install_flow_id")
            if (executionId != null) {
                val referralState = RecommendationTracker.findFlow(appContext, executionId)
                if (referralState != null) {
                    val attributedParams = Bundle(params)
                    attributedParams.putAll(RecommendationTracker.toParams(referralState))
                    currentParams = attributedParams
                    if (eventName == "install_flow_terminal") {
                        val status = params.getString("status")
                        val reason = params.getString("reason")
                        val installSource = params.getString("install_source")
                        // Only a completed, successful online install produces the extra
                        // online_install_success event. That event is not install_flow_terminal,
                        // so the recursive call does not come back here.
                        if (status == "completed" && reason == "success" && installSource == "online") {
                            val shouldReport = synchronized(RecommendationTracker) {
                                val preferences = appContext.applicationContext
                                    .getSharedPreferences("recommendation_flows_v1", Context.MODE_PRIVATE)
                                // getStringSet's result must not be modified, so it is copied
                                // before the flow id is added.
                                val reported =
                                    preferences.getStringSet("success", emptySet())
                                        .orEmpty()
                                        .toMutableSet()
                                if (executionId in reported) {
                                    false
                                } else {
                                    reported.add(executionId)
                                    // The stored set is capped at 256 ids. Each flow id reports
                                    // success at most once while it stays in the set.
                                    preferences.edit()
                                        .putStringSet("success", reported.toList().takeLast(256).toSet())
                                        .apply()
                                    true
                                }
                            }
                            if (shouldReport) {
                                AppSingleton.telemetry.logAnalyticsEvent(attributedParams, "online_install_success")
                            }
                        }
                    }
                }
            }
        }
        val sanitizedParams = AnalyticsBundleSanitizer.sanitizeBundle(currentParams)
        // world_editor_* events go to WorldEditorTracker. building_editor_* and
        // install_flow_terminal go to BuildingEditorTracker, and all other events pass. If a
        // tracker throws, the event is still logged unless it is one of the two checkpoint names.
        val shouldLog = runCatching {
            when {
                eventName.startsWith("world_editor_") -> WorldEditorTracker.track(sanitizedParams, eventName)
                !eventName.startsWith("building_editor_") && eventName != "install_flow_terminal" -> true
                else -> BuildingEditorTracker.onEvent(sanitizedParams, eventName)
            }
        }.getOrDefault(eventName !in setOf("world_editor_checkpoint", "building_editor_checkpoint"))
        if (!shouldLog) return

        val eventParams = AnalyticsBundleSanitizer.sanitizeBundle(sanitizedParams)
        val context = AppSingleton.appContext
        if (context != null) {
            if (eventParams != null) {
                // The background write gets a copied Bundle and a timestamp taken now, so later
                // edits to eventParams or the time it runs do not change what is written.
                val flowId = eventParams.getString("install_flow_id")?.takeUnless { it.isBlank() }
                if (flowId != null && eventName.startsWith("install_flow_")) {
                    BackgroundExecutor.executor.execute(
                        InstallFlowEventWriter(
                            context.applicationContext,
                            eventName,
                            Bundle(eventParams),
                            flowId,
                            System.currentTimeMillis(),
                        ),
                    )
                }
            }
            // When tracking is on, every event refreshes last_seen_at, even one the sampling step
            // below drops.
            if (AppUsageTracker.trackingEnabled) {
                val editor = context.applicationContext
                    .getSharedPreferences("app_usage_session", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("last_seen_at", System.currentTimeMillis())
                when {
                    // The stage comes from the "stage" param, or from the name suffix cut to 40
                    // characters, so install_flow_download_started gives "download_started".
                    eventName.startsWith("install_flow_") && eventName != "install_flow_terminal" -> {
                        val stage = eventParams?.getString("stage")?.takeUnless { it.isBlank() }
                            ?: eventName.removePrefix("install_flow_").take(40)
                        editor.putString("install_stage", stage)
                    }
                    eventName == "install_flow_terminal" -> {
                        val status = eventParams?.getString("status") ?: "unknown"
                        editor.putString("install_stage", "terminal_$status")
                        // The count is read from the stored file and written through this editor,
                        // capped at 1000.
                        if (status == "completed") {
                            editor.putInt(
                                "meaningful_actions",
                                (context.applicationContext
                                    .getSharedPreferences("app_usage_session", Context.MODE_PRIVATE)
                                    .getInt("meaningful_actions", 0) + 1).coerceAtMost(1000),
                            )
                            editor.putBoolean("completed_install", true)
                        }
                    }
                    eventName == "ad_gate_result" -> {
                        // reason takes precedence over result_class.
                        val result = eventParams?.getString("reason")
                            ?: eventParams?.getString("result_class")
                            ?: "unknown"
                        editor.putString("ad_result", result)
                    }
                    eventName == "catalog_load_result" -> {
                        editor.putString("catalog_result", eventParams?.getString("result") ?: "unknown")
                        eventParams?.getString("source")?.let { source ->
                            editor.putString("catalog_source", source)
                        }
                    }
                    eventName == "building_addon_creation_result" || eventName == "social_action" -> {
                        val result = eventParams?.getString("result") ?: eventParams?.getString("status")
                        // Either a success result or a completed status counts as one meaningful
                        // action.
                        if (result == "success" || result == "completed") {
                            editor.putInt(
                                "meaningful_actions",
                                (context.applicationContext
                                    .getSharedPreferences("app_usage_session", Context.MODE_PRIVATE)
                                    .getInt("meaningful_actions", 0) + 1).coerceAtMost(1000),
                            )
                        }
                    }
                }
                editor.apply()
            }
        }
        // Sampling is applied last, after attribution and usage writes, and only decides whether
        // the event is queued.
        if (AnalyticsSampling.isEventAllowed(eventName)) {
            logEventInternal(eventName, false, eventParams)
        }
    }

    /**
     * Called only by the thread that set flushScheduled. A rejected submit clears the flag so a
     * later record can schedule again.
     */
    fun flushPending() {
        if (ToastHelper.submit(s_2(this, 13)) == null) {
            synchronized(AppSingleton.crashlyticsLock) {
                AppSingleton.flushScheduled = false
            }
        }
    }

    @Synchronized
    fun saveRecentBuilding(context: Context, json: String) {
        // Oversized input, malformed JSON and entries without a fileBlocksUrl are dropped
        // silently.
        if (json.length > 8192) return
        val building = runCatching { JSONObject(json) }.getOrNull() ?: return
        if (building.optString("fileBlocksUrl").isBlank()) return
        val recent = loadRecentBuildings(context)
        val key = building.recentItemKey()
        building.put("placedAt", System.currentTimeMillis())
        // The new entry goes first and older entries with the same key are removed, capped at 40.
        // Re-placing a building moves it to the front with a fresh placedAt.
        val entries =
            (sequenceOf(building) +
                recent
                    .asSequence()
                    .filterNot { it.recentItemKey() == key }).take(40)
        context.getSharedPreferences("recent_placed_buildings", Context.MODE_PRIVATE)
            .edit()
            .putString("items", JSONArray(entries.toList()).toString())
            .apply()
    }

    override fun stop() {
    }

    fun attachCrashlytics(crashlytics: FirebaseCrashlytics) {
        val scheduled = synchronized(AppSingleton.crashlyticsLock) {
            // The handle is stored even while collection is off. In that case anything queued is
            // discarded and the flag is released, and setCollectionEnabled(true) later calls this
            // again to resume.
            AppSingleton.crashlytics = crashlytics
            if (AppSingleton.collectionDisabled) {
                AppSingleton.pendingCustomKeys.clear()
                AppSingleton.pendingBreadcrumbs.clear()
                AppSingleton.pendingExceptions.clear()
                AppSingleton.flushScheduled = false
                return
            }
            // A flush is scheduled only if some queue has items and no flush is already claimed.
            val start = (AppSingleton.pendingCustomKeys.isNotEmpty() ||
                AppSingleton.pendingBreadcrumbs.isNotEmpty() ||
                AppSingleton.pendingExceptions.isNotEmpty()) && !AppSingleton.flushScheduled
            if (start) {
                AppSingleton.flushScheduled = true
            }
            start
        }
        if (scheduled) {
            flushPending()
        }
    }

    // catalog: whose loading dialog a screen shows again after recreation (DeferredActionRunnable mode 1)
    /** The dialog found (its owner and operation) is kept only while it belongs to the running task; else it goes. */
    fun resolveOwnership(dialogOwner: String?, dialogOperation: String?, owner: String?, operation: String?, active: Boolean): DialogDecision =
        if (active && dialogOwner != null && dialogOwner == owner && dialogOperation == operation) DialogDecision.KEEP
        else DialogDecision.DISMISS
}

/** Whether a screen's loading dialog stays for the running building task or is dismissed. */
enum class DialogDecision { KEEP, DISMISS }
