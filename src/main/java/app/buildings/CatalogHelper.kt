/*
 * Gathers helpers for the buildings catalog. Attribution JSON is built by buildListContext, merged
 * into a building by applyListAttribution, and turned into a logged Bundle by createMetaData. The
 * eligibility and pending-auth checks read and write the "social_engagement_eligibility"
 * preferences under LOCK, so application must be set before any of them runs. An import handoff is
 * written to its own preferences file by saveImportHandoff and copied back into a bundle by
 * restoreImportHandoff. The extension functions at the end drive BuildingsTabsActivity's overlays,
 * its no-internet dialog and its one-time setup.
 */
package app.buildings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AddonUtils
import com.talderex.isometricviewer.engine.ClickAction
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import org.json.JSONObject

object CatalogHelper {

    /**
     * Guards the reads and the read-modify-write of the eligibility preferences in
     * isEligibleForPrompt, hasPendingAuth and clearPendingAuth, so a removal cannot be lost
     * between reading the set and writing it back.
     */
    val LOCK = Any()

    /**
     * Must be assigned before getEligibilityPrefs runs, because reading it earlier throws
     * UninitializedPropertyAccessException; being volatile, a value set on one thread is seen by
     * the others.
     */
    @Volatile
    lateinit var application: Context

    @JvmStatic

    fun applyListAttribution(attributes: BuildingOnline, minecraft: JSONObject, extras: Int) {
        // A missing or unparsable attribution falls back to the list context (an empty string
        // makes JSONObject throw). The fallback is a copy made through toString, so the later puts
        // leave the caller's object unchanged.
        val jsonObject = runCatching { JSONObject(attributes.recommendationAttribution.orEmpty()) }.getOrNull() ?: JSONObject(minecraft.toString())
        // These three keys are always overwritten from the list context, and a key missing there
        // becomes an empty string through optString.
        listOf("catalog_source", "catalog_mode", "list_id").forEach {
            jsonObject.put(it, minecraft.optString(it))
        }
        jsonObject.put("item_position", extras)
        jsonObject.put("building_key", attributes.key)
        attributes.recommendationAttribution = jsonObject.toString()
    }

    @JvmStatic

    fun displayNameOrAnonymous(alleles: Context, minecraft: String?): String {
        // Null and whitespace-only names both become the localized anonymous label; for example "
        // Bob " gives "Bob".
        val trimmed = (minecraft ?: "").trim()
        return trimmed.ifEmpty { alleles.getString(R.string.anonymous) }
    }

    fun buildListContext(attributes: RecommendationSettings, alleles: String?, minecraft: String?, extras: String): JSONObject =
        JSONObject().apply {
            put("enabled", attributes.enabled)
            put("variant", attributes.variant)
            put("home", attributes.homeEnabled)
            put("post", attributes.postInstallEnabled)
            put("default", attributes.homeDefaultEnabled)
            put("catalog_source", alleles)
            put("catalog_mode", minecraft)
            put("list_id", extras)
        }

    /**
     * Takes pages from [feed] until [limit] buildings (at least [minItems]) came, the feed ends or a
     * page fails.
     */
    suspend fun loadFeed(feed: FeedLoader, minItems: Int, limit: Int): List<BuildingOnline> {
        val buildings = ArrayList<BuildingOnline>()
        // Whole pages are appended, so the result can pass the target. With minItems 10, limit 20
        // and 15-item pages, the first page leaves 15 < 20 and the second brings the total to 30.
        // Every item must be a RecommendedBuilding, or the cast throws.
        while (buildings.size < maxOf(minItems, limit)) {
            val page = feed.fetchPage()
            page.items.forEach { buildings += (it as RecommendedBuilding).building }
            // The loop stops on a page flagged for retry or on an empty page, so a feed that
            // yields nothing cannot keep it running.
            if (page.endReached || page.retry || page.items.isEmpty()) break
        }
        return buildings
    }

    fun addEmptyStateButton(itemView: View, tvEmpty: TextView, isMyOnline: Boolean, onClick: () -> Unit) {
        val context = itemView.context
        val localViewModel = (context as? FragmentActivity)
            ?.supportFragmentManager
            ?.findFragmentByTag("editor_buildings_catalog") as? BuildingCatalogFragment
        // The editor catalog screen gets no extra action button
        if (localViewModel != null) return
        val buttonContainer = itemView as? RelativeLayout ?: return
        // Sizes are given in dp and scaled by density; at density 3.0 the side padding is 72 px
        // and the button's minimum height is 144 px.
        val density = buttonContainer.resources.displayMetrics.density
        val padH = (24 * density).toInt()
        tvEmpty.setPadding(padH, tvEmpty.paddingTop, padH, tvEmpty.paddingBottom)
        Button(buttonContainer.context).apply {
            text = context.getString(if (isMyOnline) R.string.publish_building_action else R.string.add_offline_building_action)
            minHeight = (48 * density).toInt()
            visibility = View.GONE
            setOnClickListener(ClickAction(3, onClick))
            // -2 is LayoutParams.WRAP_CONTENT for both width and height. The rules center the
            // button under tvEmpty, so tvEmpty needs a view id.
            val params = RelativeLayout.LayoutParams(-2, -2).apply {
                addRule(RelativeLayout.BELOW, tvEmpty.id)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                val h = (16 * density).toInt()
                val v = (12 * density).toInt()
                // At density 2.0 this gives 32 px left and right, 24 px above and no bottom
                // margin.
                setMargins(h, v, h, 0)
            }
            buttonContainer.addView(this, params)
            AppTelemetry.applyScreenStyle(this, "dialog")
            val message = buttonContainer.context.getString(if (isMyOnline) R.string.empty_my_online else R.string.my_buildings_offline)
            buttonContainer.viewTreeObserver.addOnPreDrawListener(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.y0_2(1, tvEmpty, message, this)
            )
        }
    }

    fun filterDisplayable(attributes: List<BuildingOnline>, debug: Boolean): List<BuildingOnline> =
        if (debug) attributes.filter {
            val result = AddonUtils.measureStructure(it.topY, it.bottomY, it.chunksOnX, it.chunksOnY)
            result.isKnown && result.isCompatible
        } else attributes

    // Whether the building is stored as eligible under the hashed key of the account.
    fun isEligibleForPrompt(accountId: String, buildingId: String, category: String): Boolean {
        val trimmedId = buildingId.trim()
        val folder = category.trim().ifEmpty { "unsorted" }
        // Stored entries have the form folder/id; for example, category " " and id " abc " give
        // "unsorted/abc". A blank id or a blank account never matches.
        val stateKey = if (trimmedId.isEmpty()) null else "$folder/$trimmedId"
        if (stateKey == null || accountId.isBlank()) return false

        synchronized(LOCK) {
            val prefs = getEligibilityPrefs()
            // The set is looked up under the account's hashed key from eligibilityKey, not under
            // the raw account id.
            return (prefs.getStringSet(eligibilityKey(accountId), emptySet()) ?: emptySet()).contains(stateKey)
        }
    }

    fun hasPendingAuth(name: String, extras: String): Boolean {
        val selfMaskInvisibleContentDescription = name.trim()
        val other5 = extras.trim().ifEmpty { "unsorted" }
        // This uses the same folder/id key as isEligibleForPrompt, but the pending-auth set is one
        // fixed preference, not one per account.
        val stateKey = if (selfMaskInvisibleContentDescription.isEmpty()) null else "$other5/$selfMaskInvisibleContentDescription"
        if (stateKey == null) return false

        synchronized(LOCK) {
            return getEligibilityPrefs().getStringSet("eligible_pending_auth", emptySet())?.contains(stateKey) == true
        }
    }

    fun saveImportHandoff(context: Context, bundle: Bundle) {
        // clear() drops every field of an earlier handoff first, so a value missing now cannot
        // leave the old one behind. install_flow_id is stored as flow_id, and restoreImportHandoff
        // maps it back.
        context.applicationContext.getSharedPreferences(
            "addon_import_handoff", Context.MODE_PRIVATE
        ).edit()
            .clear()
            .putLong("started_at", System.currentTimeMillis())
            .putString("source", bundle.getString("source"))
            .putString("flow_id", bundle.getString("install_flow_id"))
            .putString("building_flow", bundle.getString("building_flow"))
            .putString("entry_point", bundle.getString("entry_point"))
            .apply()
    }

    @JvmStatic

    fun createMetaData(attributes: BuildingOnline, alleles: Boolean, minecraft: Boolean): Bundle {
        // Without a parsable attribution, the event is logged with enabled, home, post and default
        // all true and variant "recommendations".
        val selfMaskInvisibleContentDescription = runCatching {
            JSONObject(attributes.recommendationAttribution.orEmpty())
        }.getOrNull()
            ?: JSONObject().apply {
                put("enabled", true)
                put("variant", "recommendations")
                put("home", true)
                put("post", true)
                put("default", true)
            }
        val extras = TrackingHelper.toBundle(selfMaskInvisibleContentDescription)

        // Keys longer than 80 characters are cut to their first 80.
        extras.putString("building_key", attributes.key?.take(80))

        // A fresh UUID is made on each call, so every menu opening is logged as its own operation;
        // both flags are sent as the longs 1 or 0.
        extras.putString("operation_id", UUID.randomUUID().toString())
        extras.putLong("eligible", if (alleles) 1L else 0L)
        extras.putLong("pip_available", if (minecraft) 1L else 0L)
        AppSingleton.instance.logEvent(extras, "catalog_menu_open")
        return extras
    }

    fun <T> fillUniqueBy(variant: ArrayList<T>, minecraft: Int, extras: (T) -> Any?, attributes: MutableSet<in String>, until: Iterator<T>) {
        // Pulls items from until into variant while variant holds fewer than minecraft items. An
        // item whose selector value is blank or already in attributes is skipped, and the loop
        // stops after the first item it adds, so each call adds at most one. The selector must
        // return a String, or the cast throws ClassCastException.
        while (until.hasNext() && variant.size < minecraft) {
            val selfMaskInvisibleContentDescription = until.next()
            val extras = extras.invoke(selfMaskInvisibleContentDescription) as String
        if (extras.isNotBlank() && attributes.add(extras) ) { variant.add(selfMaskInvisibleContentDescription); break }
        }
    }

    /**
     * Needs application to be set; all eligibility and pending-auth state lives in this one
     * preferences file.
     */
    fun getEligibilityPrefs(): SharedPreferences =
        application.getSharedPreferences("social_engagement_eligibility", Context.MODE_PRIVATE)

    fun restoreImportHandoff(bundle: Bundle, prefs: SharedPreferences) {
        // source always gets a value, "unknown" when none was saved. The other three are put only
        // when present, so any values already in the bundle are kept otherwise.
        bundle.putString("source", prefs.getString("source", "unknown"))
        prefs.getString("flow_id", null)?.let { bundle.putString("install_flow_id", it) }
        prefs.getString("building_flow", null)?.let { bundle.putString("building_flow", it) }
        prefs.getString("entry_point", null)?.let { bundle.putString("entry_point", it) }
    }

    fun restoreState(savedInstanceState: Bundle?, scriptDefaultOrientation: CatalogSort): CatalogSortSavedState {
        // No saved state means a fresh start: the default sort, offset 0 and no list state.
        if (savedInstanceState == null) return CatalogSortSavedState(scriptDefaultOrientation, 0, null)
        return try {
            val selfMaskInvisibleContentDescription = savedInstanceState.getString("STATE_CURRENT_MODE_NAME")
            val restoredMode = CatalogSort.entries.find { it.name == selfMaskInvisibleContentDescription }
            // When the saved name matches no CatalogSort entry, or no name was saved, all four
            // keys are dropped, so an offset and list state from another mode are not restored.
            if (restoredMode == null) {
                savedInstanceState.remove("STATE_CURRENT_MODE")
                savedInstanceState.remove("STATE_CURRENT_MODE_NAME")
                savedInstanceState.remove("STATE_CURRENT_OFFSET")
                savedInstanceState.remove("STATE_LIST_STATE")
                return CatalogSortSavedState(scriptDefaultOrientation, 0, null)
            }
            CatalogSortSavedState(restoredMode, savedInstanceState.getInt("STATE_CURRENT_OFFSET", 0), savedInstanceState.getParcelable("STATE_LIST_STATE"))
        } catch (minecraft: RuntimeException) {
            runCatching { savedInstanceState.clear() }
            CatalogSortSavedState(scriptDefaultOrientation, 0, null)
        }
    }

    fun clearPendingAuth(name: String, extras: String) {
        val selfMaskInvisibleContentDescription = name.trim()
        val other5 = extras.trim().ifEmpty { "unsorted" }
        val key = if (selfMaskInvisibleContentDescription.isEmpty()) null else "$other5/$selfMaskInvisibleContentDescription"
        if (key == null) return

        synchronized(LOCK) {
            val prefs = getEligibilityPrefs()
            // The returned set is copied before the removal, because sets returned by
            // SharedPreferences must not be modified in place.
            val current = prefs.getStringSet("eligible_pending_auth", emptySet()) ?: emptySet()
            val updated = current.toMutableSet()
            // The preferences are written only when the key was present, and an emptied set
            // removes the preference entirely.
            if (updated.remove(key)) {
                if (updated.isEmpty()) prefs.edit().remove("eligible_pending_auth").apply()
                else prefs.edit().putStringSet("eligible_pending_auth", updated).apply()
            }
        }
    }

    fun classifyPackage(selfMaskInvisibleContentDescription: String?): String =
        if (selfMaskInvisibleContentDescription.isNullOrBlank()) "none"
        else if (selfMaskInvisibleContentDescription.equals("com.mojang.minecraftpe", ignoreCase = true)) "minecraft"
        else if (selfMaskInvisibleContentDescription.contains("mojang", ignoreCase = true) || selfMaskInvisibleContentDescription.contains("minecraft", ignoreCase = true)) "minecraft_variant"
        else "other"

    fun eligibilityKey(other5: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // The id is trimmed before hashing, so " a " and "a" share a key.
        val trimmed = other5.trim()
        val bytes = digest.digest(trimmed.toByteArray(StandardCharsets.UTF_8))
        // The 64 hex digits of the SHA-256 digest are cut to 40, giving "eligible_" followed by 40
        // characters. Each byte is formatted with %02x, so leading zeros are kept.
        return "eligible_" + bytes.joinToString("") { "%02x".format(it) }.take(40)
    }
}

/**
 * A page's load ended empty or failed: while offline the "no internet" dialog is shown, once.
 * The counterpart of BuildingsTabsActivity.onLoadStarted, which dismisses it.
 */
fun com.talderex.buildingsformcpe.BuildingsTabsActivity.onLoadFinished(page: androidx.fragment.app.Fragment) {
    val manager = supportFragmentManager
    // Nothing is shown when the network is connected, after the state was saved (showing then
    // would throw), or when a fragment tagged no_internet already exists.
    if (AppTelemetry.isNetworkConnected(this) || manager.isStateSaved || manager.findFragmentByTag("no_internet") != null) {
        return
    }
    NoInternetDialogFragment().show(manager, "no_internet")
}

/** An author's profile opens over the pages (Back returns to the list it came from). */
fun com.talderex.buildingsformcpe.BuildingsTabsActivity.openProfile(
    userName: String,
    authorUid: String?,
    sourceBuildingKey: String?,
    sourceBuildingCategory: String?,
) {
    val manager = supportFragmentManager
    // A transaction after the state was saved would throw, so the request is dropped instead.
    if (manager.isStateSaved) return
    manager.beginTransaction()
        .replace(R.id.overlay_fragment_container, RecentBuildings.newInstance(userName, authorUid, sourceBuildingKey, sourceBuildingCategory), "user_profile")
        .addToBackStack("user_profile")
        .commit()
    // Runs the commit right away, so the profile fragment is in place before refreshUi runs.
    manager.executePendingTransactions()
    refreshUi()
}

/** A saved search opens in the search hub over the pages with its query run, newest first when asked. */
fun com.talderex.buildingsformcpe.BuildingsTabsActivity.openSearch(query: String, newest: Boolean) {
    val manager = supportFragmentManager
    if (manager.isStateSaved) return
    // An existing hub is reused. A new one is committed with commitNow, so it is attached before
    // setQueryAndSearch is called on it.
    val hub = manager.findFragmentByTag("search_hub") as? SearchHubFragment ?: SearchHubFragment().also {
        manager.beginTransaction().replace(R.id.overlay_fragment_container, it, "search_hub").commitNow()
    }
    hub.setQueryAndSearch(query, newest)
    refreshUi()
}

/** After the premium features' rewarded ad, whatever its outcome (BlockVolume, BuildingsTabsTask kind 3): the toolbar's menu is drawn again for the new state. */
fun com.talderex.buildingsformcpe.BuildingsTabsActivity.showPrompt() {
    invalidateOptionsMenu()
}

/**
 * The named building this screen left waiting under its key (BuildingsTabsActivity.pendingRequests) waits for the
 * offline catalog again, as the name dialog starts it (BuildingsTabsTask kind 6).
 */
fun com.talderex.buildingsformcpe.BuildingsTabsActivity.processPending() {
    val key = requestKey
    val entry = com.talderex.buildingsformcpe.BuildingsTabsActivity.pendingRequests[key] ?: return
    OfflineCatalog.startInit(applicationContext)
    // remove(key, entry) removes the mapping only if the key still maps to this same entry, so a
    // newer request stored under the key in the meantime is kept.
    OfflineCatalog.catalogState.runWhenReady { com.talderex.buildingsformcpe.BuildingsTabsActivity.pendingRequests.remove(key, entry) }
}

/** The catalog's pages, set up once (BuildingsTabsTask's other kinds): the offline pages when there is no network. */
fun com.talderex.buildingsformcpe.BuildingsTabsActivity.runDeferredStart() {
    // Returns early once the pager is set up, so the adapter and page listener are not attached a
    // second time.
    if (isViewPagerInitialized()) return
    offlineMode = !AppTelemetry.isNetworkConnected(this)
    viewPager.adapter = BuildingsPagerAdapter(this, supportFragmentManager)
    viewPager.addOnPageChangeListener(TabPageChangeListener(this))
    // the pages come with the pager's first layout, the one beside the shown page resumed last: the shown one takes the toolbar's button after it
    viewPager.post { updatePageViews(viewPager.currentItem) }
}

/**
 * A followed author's notifications were turned on (CallbackDispatcher4 kind 3, after NotificationPermissionState.updatePendingState):
 * the notification permission is asked when NotificationPermissionState allows it (once, API 33 and later), and the answer
 * goes to NotificationPermissionCallback (recorded, then the hint to my profile).
 */
fun com.talderex.buildingsformcpe.BuildingsTabsActivity.refreshSocialTab() {
    if (!NotificationPermissionState.instance.shouldRequestPermission(this)) return
    var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
    // The registry is used directly with a fixed key, which, unlike registerForActivityResult, is
    // not tied to a lifecycle state. The launcher unregisters itself when the result arrives, so
    // the same key can be registered again on the next call.
    launcher = activityResultRegistry.register("notification_permission", androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { granted ->
        launcher?.unregister()
        NotificationPermissionCallback(this).onResult(granted)
    }
    launcher.launch("android.permission.POST_NOTIFICATIONS")
}

/** DeferredActionRunnable mode 0: the ads SDK's units made (AdsSingleton.initAdsSdk), once for the [started] flag. */
fun com.talderex.buildingsformcpe.AdsSingleton.initAdsSdk(context: Context, config: app.archive.AdsConfig, started: java.util.concurrent.atomic.AtomicBoolean) {
    // compareAndSet lets only the first caller across threads start the SDK; later calls with the
    // same flag do nothing.
    if (started.compareAndSet(false, true)) initAdsSdk(context)
}
