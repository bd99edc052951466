/*
 * Serves as a single function object for many unrelated callbacks. kind, fixed at construction,
 * picks the branch of invoke, which casts subject and the argument p1 to the types that branch
 * expects. Kinds 0 to 14 pass their values to static helpers. The rest render collection elements
 * as text, finish or cancel coroutine jobs, filter and open buildings, and update or query the
 * offline building store held in Storage. Return values differ by kind (helper results, Strings,
 * Booleans or Unit), so callers must know what their kind returns.
 */
package app.dispatch7

import android.os.Handler
import kotlinx.coroutines.cancel
import cg.s_2
import com.talderex.buildingsformcpe.BuildingOffline
import com.talderex.buildingsformcpe.BuildingOnline
import com.inmobi.media.b70
import com.inmobi.media.b8_2
import com.inmobi.media.cp_2
import com.inmobi.media.dy
import com.inmobi.media.ix
import com.inmobi.media.lo_2
import com.inmobi.media.lt_2
import com.inmobi.media.nd_2
import com.inmobi.media.p6_2
import com.inmobi.media.pe0
import com.inmobi.media.pe_2
import com.inmobi.media.pq
import com.inmobi.media.qq
import com.inmobi.media.rw
import com.inmobi.media.sp
import com.inmobi.media.te_2
import com.inmobi.media.th_2
import com.inmobi.media.ue_2
import com.inmobi.media.wy
import com.inmobi.media.wz
import com.inmobi.media.ze_2
import app.buildings.BuildingCatalogFragment
import app.buildings.BuildingsTabFragment
import app.buildings.BuildingAdapter
import app.buildings.AppTelemetry
import app.buildings.BuildingFlowLauncher
import app.buildings.RecommendationsFragment
import app.buildings.Storage
import app.buildings.OfflineCatalog
import app.buildings.RecommendedBuilding
import app.buildings.BuildingCatalogAdapter
import app.buildings.BuildingTaskManager
import java.io.File
import java.util.HashSet
import org.json.JSONArray
import org.json.JSONObject

/**
 * A subject or argument of the wrong type for the kind fails with ClassCastException when invoke
 * casts it.
 */
class CallbackFunction(
    val subject: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Builds kind 23, which tests whether a BuildingOnline's resolved key is in ids; adapter is
     * not stored.
     */
    constructor(ids: HashSet<*>, adapter: BuildingCatalogAdapter) : this(ids, 23)

    /**
     * Kinds from 29 up and any negative value reach the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 to 14 return the helper's result unchanged.
            0 -> {
                return cp_2.a(subject as cp_2, p1 as dy)
            }

            1 -> {
                return com.inmobi.media.f1_2.a(subject as com.inmobi.media.f1_2, p1 as com.inmobi.media.c1_2)
            }

            2 -> {
                return lo_2.a(subject as lo_2, p1 as ze_2)
            }

            3 -> {
                return lt_2.a(subject as IntArray, p1 as b8_2)
            }

            4 -> {
                return nd_2.a(subject as nd_2, p1 as Throwable)
            }

            5 -> {
                return p6_2.a(subject as p6_2, p1 as ze_2)
            }

            6 -> {
                return pe_2.a(subject as pe_2, p1 as JSONObject)
            }

            7 -> {
                return pe0.a(subject as pe0, p1 as b8_2)
            }

            8 -> {
                return pq.a(subject as qq, p1 as com.inmobi.media.c1_2)
            }

            9 -> {
                return rw.a(subject as ix, p1 as Short)
            }

            10 -> {
                return sp.a(subject as sp, p1 as b8_2)
            }

            11 -> {
                return te_2.a(subject as te_2, p1 as String)
            }

            12 -> {
                return th_2.a(subject as wz, p1 as b70)
            }

            13 -> {
                return ue_2.a(subject as ue_2, p1 as JSONObject)
            }

            14 -> {
                return wy.a(subject as wy, p1 as Throwable)
            }

            15 -> {
                // The identity check stops a collection that contains itself from recursing
                // through toString. A null element gives "null".
                return if (p1 === subject as AbstractCollection<*>) "(this Collection)" else p1.toString()
            }

            16 -> {
                val map = subject as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                return buildString {
                    val key = entry.key
                    // Produces "key=value", replacing either side with "(this Map)" when it is the
                    // map itself. For key "a" mapped to the map, the text is "a=(this Map)".
                    val value: Any = if (key === map) "(this Map)" else key.toString()
                    append(value).append('=')
                    val entryValue = entry.value
                    val result: Any = if (entryValue === map) "(this Map)" else entryValue.toString()
                    append(result)
                }
            }

            17 -> {
                val handler = subject as com.moloco.sdk.internal.http.a_2
                val event = p1 as hs.e_2
                handler.invoke(event)
                return Unit
            }

            18 -> {
                val job = subject as kotlinx.coroutines.CompletableJob
                val th = p1 as Throwable?
                job.complete()
                return Unit
            }

            19 -> {
                val job = subject as kotlinx.coroutines.CompletableJob
                val th = p1 as Throwable?
                if (th != null) {
                    hs.j0_2.a.k("Cancelling request because engine Job failed with error: $th")
                    // A failed engine job cancels this job with the error as cause. Normal
                    // completion completes it instead.
                    job.cancel("Engine failed", th)
                } else {
                    hs.j0_2.a.k("Cancelling request because engine Job completed")
                    job.complete()
                }
                return Unit
            }

            20 -> {
                val handle = subject as kotlinx.coroutines.DisposableHandle
                val th = p1 as Throwable?
                handle.dispose()
                return Unit
            }

            21 -> {
                val request = subject as ks.c_2
                val th = p1 as Throwable?
                val job = request.e
                // A null throwable means normal completion. Otherwise the job fails with it.
                if (th == null) {
                    job.complete()
                } else {
                    job.completeExceptionally(th)
                }
                return Unit
            }

            22 -> {
                val job = subject as kotlinx.coroutines.Job
                val th = p1 as Throwable?
                synchronized(BuildingTaskManager.lock) {
                    // Under BuildingTaskManager.lock, loadJob is cleared only while it still
                    // refers to this same job and active is false. A different job assigned in the
                    // meantime is left in place.
                    if (BuildingTaskManager.loadJob === job && !BuildingTaskManager.active) {
                        BuildingTaskManager.loadJob = null
                    }
                }
                return Unit
            }

            23 -> {
                val hashSet = subject as HashSet<String>
                val building = p1 as BuildingOnline?
                return building != null && hashSet.contains(BuildingCatalogAdapter.resolveKey(building))
            }

            24 -> {
                val adapter = subject as BuildingAdapter
                val index = p1 as Int
                // getOrNull returns null past the end, so index 5 on a three-item list returns
                // null. An element that is not a JSONObject throws ClassCastException at the cast.
                val result = (adapter.items as List<*>).getOrNull(index) as JSONObject?
                return result?.toString()
            }

            25 -> {
                val fragment = subject as BuildingsTabFragment
                val params = p1 as JSONObject?
                val parentFragment = fragment.parentFragment
                // When the parent is not a BuildingCatalogFragment, nothing opens. When it is, a
                // null params throws NullPointerException at the !!.
                val catalogFragment = parentFragment as? BuildingCatalogFragment
                catalogFragment?.let { catalog ->
                    if (params!!.optString("source") == "offline") {
                        catalog.openOfflineBuilding(with(AppTelemetry) { params.offlineFromJson() })
                    } else {
                        catalog.openOnlineBuilding(with(AppTelemetry) { params.onlineFromJson() })
                    }
                }
                return Unit
            }

            26 -> {
                val listener = subject as cw.o1_2
                val enabled = p1 as Boolean
                ((OfflineCatalog.handlerLazy as Lazy<*>).value as Handler).post(s_2(listener, enabled, 10))
                return Unit
            }

            27 -> {
                val offline = subject as BuildingOffline
                val store = p1 as Storage
                // Edits a copy parsed from the string form, so store.json itself is not
                // changed before saveIndex.
                val json = JSONObject(store.json.toString())
                // Without a "buildings" array, nothing is saved or deleted, yet the branch still
                // returns true.
                json.optJSONArray("buildings")?.let { buildings ->
                    val remaining = JSONArray()
                    for (index in 0 until buildings.length()) {
                        val building = buildings.getJSONObject(index)
                        // Every entry whose id equals offline.id is dropped, so removing a from
                        // ids [a, b, a] leaves [b].
                        if (building.optString("id") != offline.id) {
                            remaining.put(building)
                        }
                    }
                    json.put("buildings", remaining)
                    OfflineCatalog.saveCatalog(store, json)

                    // The results of delete are ignored, so a missing zip or image file does not
                    // stop the branch.
                    File(store.arraysDir, "${offline.id}.zip").delete()
                    File(store.imagesDir, "${offline.id}.jpeg").delete()
                }
                return true
            }

            28 -> {
                val online = subject as BuildingOnline
                val store = p1 as Storage
                // A store without a "buildings" array reports false.
                val buildings = store.json.optJSONArray("buildings") ?: return false

                val hasLocalFile = (0 until buildings.length()).any { index ->
                    val id = buildings.getJSONObject(index).optString("id")
                    // An entry matches when its id equals either fileBlocksUrl or key of the
                    // online building.
                    if (id != online.fileBlocksUrl && id != online.key) {
                        return@any false
                    }
                    val zipFile = File(store.arraysDir, "$id.zip")
                    // Only a regular file with content counts as a local copy, so a zero-length
                    // zip, a directory or no file at that path gives false.
                    zipFile.isFile && zipFile.length() > 0L
                }
                return hasLocalFile
            }

            else -> {
                // Opens the building only when the fragment has an activity, is added, and its
                // fragment manager has not saved state. Once these checks pass, a null
                // recommendation throws NullPointerException at the !!.
                val recommendationsFragment = subject as RecommendationsFragment
                val recommendation = p1 as RecommendedBuilding?
                recommendationsFragment.activity?.let { activity ->
                    if (recommendationsFragment.isAdded &&
                        !activity.supportFragmentManager.isStateSaved
                    ) {
                        BuildingFlowLauncher.openFromLeaderboard(activity, recommendation!!.building)
                    }
                }
                return Unit
            }
        }
    }
}
