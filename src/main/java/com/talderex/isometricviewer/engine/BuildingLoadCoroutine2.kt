/*
 * Runs one of three coroutine jobs, picked by which secondary constructor built the object, since
 * each constructor fixes the private `label` that `run` switches on. Label 0 commits an editor
 * edit under the world's write lock and rolls the world back if the write fails. Label 1 rebuilds
 * recommendation cards from the fragment's saved state, or loads them fresh, and binds them to a
 * RecyclerView. Label 2 builds an event from the publisher and session details and sends it. Each
 * constructor sets only its own `lateinit` fields, so any other job's fields stay unset and would
 * throw if read.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.dispatch7.CallbackFunction
import com.talderex.buildingsformcpe.R
import org.json.JSONArray
import org.json.JSONObject
import app.buildings.BuildingAdapter
import app.buildings.JsonImporter
import app.buildings.RecommendedBuilding
import app.buildings.RecommendationSources
import app.buildings.TrackingHelper
import app.buildings.RecommendationSettings
import app.buildings.RecommendationsFragment
import java.util.UUID
import kotlin.jvm.internal.Ref

class BuildingLoadCoroutine2 private constructor(
    private val label: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Set only by the label-0 constructor and read only by `commitEdit`.
     */
    private lateinit var session: EditorController
    private lateinit var buildingData: JSONObject
    private lateinit var targetBuilding: JSONObject
    private lateinit var selection: EditorVolume
    private lateinit var options: JSONObject
    private lateinit var sourceKey: String
    private var mode = 0
    /**
     * Shared with the caller: `commitEdit` stores the native call's last result here, so the
     * caller can read it after the coroutine ends.
     */
    private lateinit var resultRef: Ref.LongRef
    private lateinit var commitTag: String

    /**
     * Set only by the label-1 constructor and read only by `loadCards`.
     */
    private lateinit var adapterOwner: RecommendationsFragment
    private lateinit var context: Context
    private lateinit var sc: RecommendationSettings
    private lateinit var building: JSONObject
    private lateinit var requestTag: String
    private lateinit var view: RecyclerView
    private lateinit var layout: LinearLayout

    /**
     * Set only by the label-2 constructor and read only by `initAnalytics`.
     */
    private lateinit var publisher: to.o0_2
    private lateinit var sessionDetails: to.k0_2

    constructor(
        session: EditorController,
        buildingData: JSONObject,
        targetBuilding: JSONObject,
        selection: EditorVolume,
        options: JSONObject,
        sourceKey: String,
        mode: Int,
        resultRef: Ref.LongRef,
        commitTag: String
    ) : this(0) {
        this.session = session
        this.buildingData = buildingData
        this.targetBuilding = targetBuilding
        this.selection = selection
        this.options = options
        this.sourceKey = sourceKey
        this.mode = mode
        this.resultRef = resultRef
        this.commitTag = commitTag
    }

    constructor(
        adapterOwner: RecommendationsFragment,
        context: Context,
        sc: RecommendationSettings,
        building: JSONObject,
        requestTag: String,
        view: RecyclerView,
        layout: LinearLayout,
        continuation: kotlin.coroutines.Continuation<*>?
    ) : this(1) {
        this.adapterOwner = adapterOwner
        this.context = context
        this.sc = sc
        this.building = building
        this.requestTag = requestTag
        this.view = view
        this.layout = layout
    }

    constructor(publisher: to.o0_2, sessionDetails: to.k0_2) : this(2) {
        this.publisher = publisher
        this.sessionDetails = sessionDetails
    }

    /** Run as a coroutine's block (RecommendationsFragment launches it in its view's lifecycle scope). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Label 0 commits the edit, label 1 loads cards, and every other label runs
        // `initAnalytics`.
        when (label) {
            0 -> commitEdit()
            1 -> loadCards()
            else -> initAnalytics()
        }
    }

    private suspend fun commitEdit() {
        val ctx = session.context
        val storage = session.session

                // The block map is read and handed to the native side before the write lock is
                // taken, so the file read never holds the lock.
                val bs = ctx.assets.open("legacy/r12_to_current_block_map.bin")
                    .use { it.readBytes() }
                EditorNative.initializeBlocks(bs)
                val worldAccess = session.world.lock
                val writeLock = worldAccess.writeLock()
                // The lock covers the space check, the edit record, the native write and any
                // restore, and `finally` releases it on every path.
                writeLock.lock()
                try {
                    // The limit is 80 × 1,048,576 = 83,886,080 bytes. At or below it the call
                    // throws a localized error before anything is recorded.
                    if (storage.sessionDir.usableSpace <= 80L * 1_048_576L) {
                        throw IllegalStateException(ctx.getString(R.string.editor_not_enough_space))
                    }
                    // The returned backup file's path is passed to the native write. A failure
                    // here skips the inner catch, so no restore runs.
                    val backupFile = storage.recordEdit(buildingData, targetBuilding, session.world.dimension.id, false)
                    try {
                        val build = session.world
                        // A missing or empty "source" option becomes null.
                        val paramsMap = options.optString("source").takeIf { it.isNotEmpty() }
                        val result = EditorNative.blocks(build.handle, java.io.File(selection.directory, "blocks").path, selection.bounds,
                            paramsMap, sourceKey, mode, backupFile.path,
                            EditorReadProgress(Function1Adapter(session, 1)))
                        resultRef.element = result.last()
                        // `commitPending` is always called once the write returns. It gets true
                        // only for a positive result, so a result of 0 passes false.
                        storage.commitPending(resultRef.element > 0L)
                        if (resultRef.element > 0L) {
                            // A missing "scope" reads as an empty string. That is not "document",
                            // so the building JSON is still applied to the state.
                            if (options.optString("scope") != "document") {
                                val state = session.state
                                state.applyJson(targetBuilding)
                            }
                            session.analytics.logEvent("committed", commitTag)
                        }
                    } catch (e: Exception) {
                        // Restore the world before passing the failure on
                        storage.restore(session.world, session.state)
                        throw e
                    }
                } finally {
                    writeLock.unlock()
                }
    }


    private suspend fun loadCards() {
        val ownerFragment = adapterOwner

                val cached = ownerFragment.savedRecommendations
                val json = cached.getString("cards")
                // Any failed `require`, JSON error or null building makes `runCatching` yield
                // null, and the whole list is then loaded through `JsonImporter`. The saved cache
                // is used only when every check passes.
                val recs = runCatching {
                    require(json != null && json.length <= 65_536)
                    val array = JSONArray(json)
                    require(array.length() in 1..4)
                    val parsed = (0 until array.length()).map { index ->
                        val item = array.getJSONObject(index)
                        require(RecommendationSources.orderedKeys.contains(item.getString("relationship")))
                        val online = requireNotNull(JsonImporter.parseBuilding(item.getJSONObject("building")))
                        var relationship = item.getString("relationship")
                        val model = item.getString("model")
                        val validated = item.optBoolean("legacy_title_validated")
                        // Unvalidated topic-model matches and fallbacks are shown as discovery picks
                        if (relationship == "similar" && (model == "behavior-topics-v1" && !validated)
                            || relationship == "fallback") {
                            relationship = "discovery"
                        }
                        RecommendedBuilding(online, relationship, item.getString("model"), item.getString("seed"),
                            item.optBoolean("legacy_title_validated"))
                    }
                    // A single repeated building key throws out the whole saved list.
                    require(parsed.map { it.building.key }.distinct().size == parsed.size)
                    parsed
                }.getOrNull() ?: JsonImporter.loadRecommendations(
                    context.applicationContext, sc, building.optString("building_key"),
                    requestTag
                )
                // An empty list returns early, so the layout keeps its current visibility.
                if (recs.isEmpty()) return

                val cards = org.json.JSONArray()
                // Saves at most four cards, matching the 1..4 check applied when they are read
                // back.
                recs.take(4).forEachIndexed { i, r ->
                    cards.put(org.json.JSONObject()
                        .put("building", org.json.JSONObject(r.building.toMap()).put("_id", r.building.key).put("category", r.building.category))
                        .put("relationship", r.relationship).put("model", r.modelVersion)
                        .put("seed", r.seed).put("legacy_title_validated", r.legacyTitleValidated))
                }
                var saved: String? = cards.toString()
                // Output over 65,536 characters is not saved. The previously saved "cards" value
                // is then kept.
                if ((saved?.length ?: 0) > 65_536) saved = null
                saved?.let { cached.putString("cards", it) }
                // The presentation id is created once and then reused, so reloads keep the same
                // id.
                val presentation = cached.getString("presentation") ?: UUID.randomUUID().toString().also {
                    cached.putString("presentation", it)
                }
                // Every loaded recommendation, not only the first four, gets an attribution
                // string. It uses the presentation id as both `rec_presentation` and `list_id` and
                // the list index as `item_position`.
                recs.forEachIndexed { i, r -> r.building.setRecommendationAttribution(JSONObject(TrackingHelper.toJson(r, sc, "post_install", i)).put("rec_presentation", presentation).put("list_id", presentation).put("catalog_source", "post_install").put("catalog_mode", "recommendations").put("item_position", i).toString()) }
                val adapter = BuildingAdapter(recs, presentation, CallbackFunction(ownerFragment, 29))
                view.adapter = adapter
                // Restores the saved scroll position after the adapter is set. With no layout
                // manager this step does nothing.
                view.layoutManager?.onRestoreInstanceState(cached.getParcelable("scroll"))
                layout.visibility = View.VISIBLE

    }

    private suspend fun initAnalytics() {
        val publisher = this.publisher
        // Stops at once when `to.o0_2.a` returns false for the publisher.
        if (!to.o0_2.a(publisher)) return

        val installationId = to.v_2.c.a(publisher.b)
        val app = publisher.a
        val details = sessionDetails
        val settings = publisher.c
        val subscribers = uo.c_2.a.b()
        // A missing PERFORMANCE entry gives COLLECTION_SDK_NOT_INSTALLED. Otherwise the entry's
        // `a.g()` chooses between enabled and disabled.
        val performance = subscribers[uo.d_2.PERFORMANCE] as rm.j_2?
        val performanceState = when {
            performance == null -> to.j_2.COLLECTION_SDK_NOT_INSTALLED
            performance.a.g() -> to.j_2.COLLECTION_ENABLED
            else -> to.j_2.COLLECTION_DISABLED
        }
        // The CRASHLYTICS entry is mapped to a state the same way.
        val crashlytics = subscribers[uo.d_2.CRASHLYTICS] as rm.j_2?
        val crashlyticsState = when {
            crashlytics == null -> to.j_2.COLLECTION_SDK_NOT_INSTALLED
            crashlytics.a.g() -> to.j_2.COLLECTION_ENABLED
            else -> to.j_2.COLLECTION_DISABLED
        }
        val status = to.k(performanceState, crashlyticsState, settings.a())
        val info = to.q0_2(details.a, details.b, details.c, details.d, status, installationId.a, installationId.b)
        val event = to.l0(info, to.m0_2.a(app))
        try {
            // Only `RuntimeException` is caught. Any other throwable from the send still
            // propagates out of the coroutine.
            publisher.d.a(event)
        } catch (e: RuntimeException) {
            // A failed send is dropped
        }
    }
}
