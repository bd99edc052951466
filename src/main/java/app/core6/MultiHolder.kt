/*
 * A single class whose behaviour depends on the constructor that built it. Each constructor sets
 * `kind` and fills the five generic slots with objects for one role, and each method casts those
 * slots back to the types its role needs. The roles include a timed-text cue source, a banner ad
 * load, a cancel-and-relaunch job scheduler, a user-update request body, a messaging token fetch,
 * a transport send, dependency factories and a building-delete completion handler. A method called
 * on an instance built for another role fails on its first cast, because the slots hold other
 * types or are null.
 */
package app.core6

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.util.SparseArray
import android.widget.FrameLayout
import app.buildings.BuildingCatalogUtils
import app.buildings.OnlineBuildingsFragment
import app.buildings.SocialAnalytics
import bn.k
import com.applovin.mediation.AppLovinUtils
import com.applovin.sdk.AppLovinAdSize
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.isometricviewer.engine.ActionDispatchLambda
import com.talderex.isometricviewer.shizuku.InspectResult
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdSize
import com.google.android.gms.internal.ads.c50
import com.google.android.gms.internal.ads.ze_2
import com.google.android.gms.internal.firebase_auth_api.b0_2
import com.google.android.gms.internal.firebase_auth_api.c0_2
import com.google.android.gms.internal.firebase_auth_api.c1_2
import com.google.android.gms.internal.firebase_auth_api.g4_2
import com.google.android.gms.internal.firebase_auth_api.i0_2
import com.google.android.gms.internal.firebase_auth_api.j8_2
import com.google.android.gms.internal.firebase_auth_api.o4_2
import com.google.android.gms.internal.firebase_auth_api.x0_2
import com.google.android.gms.internal.firebase_auth_api.x1_2
import com.google.android.gms.internal.firebase_auth_api.y0_2
import com.google.android.gms.internal.firebase_auth_api.z0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRegistrar
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ilrd.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
import lm.q_2
import on.s_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.runtime.a1_2
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Objects
import java.util.TimeZone
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import javax.inject.Provider

/**
 * Implements several unrelated interfaces. For any one instance, only the methods whose casts
 * match its constructor's slot contents can run.
 */
class MultiHolder : com.google.ads.mediation.applovin.e_2, i0_2, b0_2, b7.d_2, bn.o_2, lm.c_2, rf.b_2,
    vo.b_2 {
    // Selects which of the roles below this instance serves
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null
    @JvmField
    var fifth: Any? = null

    /** The frame preparer's executor and its pending decode jobs by key (AeadCipher.scheduleDecode). */
    @JvmField
    var executor: Any? = null
    @JvmField
    var pendingJobs: Any? = null

    /**
     * Kind 12 cue source. Every timestamp that root.d adds goes into a TreeSet, then into an
     * ascending LongArray with no duplicates. For example, 3000, 1000, 3000 becomes [1000, 3000].
     * getEventTime and getNextEventTimeIndex depend on that order.
     */
    constructor(root: h7.c_2, styles: HashMap<*, *>, regions: HashMap<*, *>, images: HashMap<*, *>) {
        kind = 12
        this.first = root
        this.fourth = regions
        this.fifth = images
        // Only the styles map is wrapped read-only. The regions and images maps are kept as
        // passed, so later changes to them show up in getCues.
        this.third = Collections.unmodifiableMap(styles)
        val treeSet = TreeSet<Long>()
        var x = 0
        root.d(treeSet, false)
        val longArray = LongArray(treeSet.size)
        for (item in treeSet) {
            longArray[x] = item
            x++
        }
        this.second = longArray
    }

    /**
     * The generic constructor stores all five slots as given. createTypedKey uses it with kind 5.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Kind 15 builds a gj.d_2 client into first. isInstallationIdEnabled and fetchToken read the
     * app, installations, rpc and metadata slots.
     */
    constructor(context: Context, app: FirebaseApp, installations: com.google.firebase.installations.FirebaseInstallationsApi, rpc: bg.e_2, metadata: bo.e_2) {
        this.kind = 15
        val settings = com.google.android.gms.common.api.h_2.c
        val api = gj.d_2.n
        val options: com.google.android.gms.common.api.a_2 = com.google.android.gms.common.api.b_2.Y8
        first = gj.d_2(context, null, api, options, settings)
        second = app
        third = installations
        fourth = rpc
        fifth = metadata
    }

    /**
     * Kind 3 puts the callback in first and the client in fifth. n() passes all of them to j8_2.w,
     * and zza_2 forwards errors to the callback.
     */
    constructor(
        client: j8_2,
        callback: i0_2,
        request: com.google.android.gms.internal.firebase_auth_api.v_2,
        params: c1_2,
        next: MultiHolder
    ) {
        kind = 3
        first = callback
        second = request
        third = params
        fourth = next
        fifth = client
    }

    /**
     * Kind 8 creates a new renderer and a new tracker for each instance. sendEvents reads them
     * together with the event list and the service.
     */
    constructor(eventService: com.moloco.sdk.internal.services.events.c_2, events: List<*>?, extras: ArrayList<*>?) {
        this.kind = 8
        val renderer = r_2()
        val tracker = l1_2.a()
        first = eventService
        second = events
        third = extras
        fourth = renderer
        fifth = tracker
    }

    /**
     * Kind 6 leaves fourth null until scheduleTask stores the launched job. fifth is built from an
     * HH:mm:ss pattern and the default time zone, read when the instance is made.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, service: com.moloco.sdk.internal.services.h_2, name: String?) {
        this.kind = 6
        first = scope
        second = service
        third = name
        val zone = TimeZone.getDefault()
        fifth = wi.e_2.f("HH:mm:ss", zone)
    }

    /**
     * Kind 7 with every slot null.
     */
    constructor() {
        kind = 7
        first = null
        second = null
        third = null
        fourth = null
        fifth = null
    }

    /**
     * Kind 0 stores the pool, the optional cache, the bitmap config and the executor, and starts
     * with an empty SparseArray of pending jobs.
     */
    constructor(pool: fd.b_2, cache: wc.a_2?, config: Bitmap.Config, executor: ExecutorService) {
        this.kind = 0
        first = pool
        second = cache
        third = config
        fourth = executor
        fifth = SparseArray<Any>()
        this.executor = fourth
        pendingJobs = fifth
    }

    /**
     * All slots stay null. The caller chooses the kind.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 10 copies each of the five collections with toList, so later changes to the source
     * collections in `lists` are not seen here.
     */
    constructor(lists: f9.b_2) {
        kind = 10
        first = (lists.a as Collection<*>).toList()
        second = (lists.b as Collection<*>).toList()
        third = (lists.c as Collection<*>).toList()
        fourth = (lists.d as Collection<*>).toList()
        fifth = (lists.e as Collection<*>).toList()
    }

    /**
     * Kind 2 stores everything that a() needs to create and load a banner. The adapter goes in
     * fifth.
     */
    constructor(
        adapter: com.google.ads.mediation.applovin.c_2,
        context: Context,
        serverParameters: Bundle,
        adSize: AppLovinAdSize?,
        requestedSize: AdSize
    ) {
        kind = 2
        fifth = adapter
        first = context
        second = serverParameters
        third = adSize
        fourth = requestedSize
    }

    /**
     * Kind 9 starts with an empty map, set and map in second to fourth. fifth stays null.
     */
    constructor(owner: gg.g_2) {
        kind = 9
        first = owner
        second = HashMap<Any?, Any?>()
        third = HashSet<Any?>()
        fourth = HashMap<Any?, Any?>()
    }

    /**
     * Gets the SDK for the context and reads the zone id from the server parameters. It then
     * builds a FrameLayout sized in pixels to the requested AdSize, wraps it in an ad view and
     * registers the adapter as its display, click and view-event listener. Finally it starts a
     * load.
     */
    override fun a() {
        val h = fifth as com.google.ads.mediation.applovin.c_2
        val context = first as Context
        h.d = h.f.b(context)
        h.e = AppLovinUtils.retrieveZoneId(second as Bundle)
        val size = third as AppLovinAdSize?
        Objects.toString(size)
        val sdk = h.d
        val adSize = fourth as AdSize
        val params = FrameLayout.LayoutParams(adSize.getWidthInPixels(context), adSize.getHeightInPixels(context))
        val layout = FrameLayout(context)
        layout.layoutParams = params
        h.c = com.google.ads.mediation.applovin.b_2(sdk, size, layout, context)
        h.c.a.setAdDisplayListener(h)
        h.c.a.setAdClickListener(h)
        h.c.a.setAdViewEventListener(h)
        // TextUtils.isEmpty treats null and "" alike. A real zone id loads for that zone, and
        // otherwise the load goes by ad size alone.
        val empty = TextUtils.isEmpty(h.e)
        val loader = h.d
        if (!empty) {
            loader.adService.loadNextAdForZoneId(h.e, h)
            return
        }
        loader.adService.loadNextAd(size, h)
    }

    /**
     * Passes the five slots, each cast to q_2, and the container to the registrar's component
     * lambda, and returns whatever that lambda builds.
     */
    override fun g(container: bg.e_2): Any? {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            first as q_2,
            second as q_2,
            third as q_2,
            fourth as q_2,
            fifth as q_2,
            container
        )
    }

    /**
     * Calls every dependency's get() on each call, so each call builds a new object from the
     * current provider results.
     */
    override fun get(): Any? {
        when (kind) {
            17 -> {
                val executor = (first as Provider<*>).get() as Executor
                val backendRegistry = (second as Provider<*>).get() as BackendRegistry
                // This slot is cast to qg.o_2, not Provider, so it must hold that type.
                val workScheduler = (third as qg.o_2).get() as WorkScheduler
                val eventStore = (fourth as Provider<*>).get() as EventStore
                val synchronizationGuard = (fifth as Provider<*>).get() as SynchronizationGuard
                return DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, synchronizationGuard)
            }
            else -> {
                // Any kind other than 17 takes this branch and needs five vo.c_2 slots.
                val firstDependency = (first as vo.c_2).get() as a1_2
                val installations = (second as vo.c_2).get() as com.google.firebase.installations.FirebaseInstallationsApi
                val thirdDependency = (third as vo.c_2).get() as to.b_2
                val fourthDependency = (fourth as vo.c_2).get() as wo.d_2
                val fifthDependency = (fifth as vo.c_2).get() as wo.m_2
                return wo.c_2(firstDependency, installations, thirdDependency, fourthDependency, fifthDependency)
            }
        }
    }

    /**
     * Synchronized, so the check, the cancel and the replacement of fourth cannot interleave
     * across threads. A job that is still active is cancelled and logged before a new one replaces
     * it, so each instance tracks at most one job.
     */
    @Synchronized
    fun scheduleTask(time: Long, callback: suspend () -> Unit) {
        val job = fourth as kotlinx.coroutines.Job?
        if (job != null && job.isActive) {
            job.cancel(null)
            MolocoLogger.info("IlrdScheduler", "Task " + (third as String?) + " cancelled")
        }
        // The launched block is the p_2 built from this instance, the time and the callback. The
        // returned Job is kept in fourth for the next call to cancel.
        fourth = (first as kotlinx.coroutines.CoroutineScope).launch(block = p_2(this, time, callback, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * Sends at most once. After the first send, second is set to null, so later calls do nothing.
     * A list that is null from construction is never sent.
     */
    fun sendEvents(event: g_2) {
        val list = second as List<*>?
        if (list != null) {
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2.h(
                fifth as k1_2,
                list,
                (fourth as r_2).b(),
                first as com.moloco.sdk.internal.services.events.c_2,
                event
            )
            second = null
        }
    }

    /**
     * Appends a (type, class) pair. fourth must hold an ArrayList, or the cast fails.
     */
    fun registerClass(type: j9.g_2, c: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (fourth as ArrayList<Any>).add(kotlin.Pair(type, c))
    }

    /**
     * Same as registerClass, but appends to the list held in second.
     */
    fun addClassEntry(type: m9.a_2, c: Class<*>) {
        @Suppress("UNCHECKED_CAST")
        (second as ArrayList<Any>).add(kotlin.Pair(type, c))
    }

    /**
     * Completion of a delete. An error logs a failure and returns, and an uncommitted result
     * returns silently; in both cases the adapter is left unchanged. Otherwise the mutation is
     * removed, the event is logged and the user records are looked up. The building is then
     * removed from the adapter without waiting for those lookups.
     */
    override fun e(error: bn.c_2?, committed: Boolean) {
        val fragment = fourth as OnlineBuildingsFragment
        val building = third as BuildingOnline
        if (error != null) {
            SocialAnalytics.logFailure("delete_building", "my_buildings", error.c(), null)
            return
        }
        if (!committed) {
            return
        }
        BuildingCatalogUtils.removeMutation(second as Context, building.category, building.key)
        AppSingleton.telemetry.logEvent("userDeletesBuilding")
        SocialAnalytics.logSuccessOnce("delete_building", "my_buildings")
        val databaseRef = fifth as bn.e_2
        val buildingTable = first as String?
        val currentUser = FirebaseAuth.getInstance().d()
        // With no signed-in user or no uid, the user-record lookups are skipped, but the adapter
        // removal below still runs.
        if (currentUser != null) {
            val currentUid = currentUser.d.c
            if (currentUid != null) {
                // Owner uid and signed-in uid, without blanks or duplicates
                val targets = LinkedHashSet<String>()
                var ownerUid: String? = fragment.loadedUid
                if (ownerUid != null) {
                    if (ownerUid.isBlank()) {
                        ownerUid = null
                    }
                    if (ownerUid != null) {
                        targets.add(ownerUid)
                    }
                }
                val signedInUser = FirebaseAuth.getInstance().d()
                if (signedInUser != null) {
                    var signedInUid: String? = signedInUser.d.c
                    if (signedInUid != null) {
                        if (signedInUid.isBlank()) {
                            signedInUid = null
                        }
                        if (signedInUid != null) {
                            targets.add(signedInUid)
                        }
                    }
                }
                // Example: if the owner uid and the signed-in uid are both "u1", the set holds one
                // entry and one lookup of users/u1/uid runs. If the owner uid is blank, only the
                // signed-in uid is looked up. Failed lookups go to the a_2 failure listener.
                for (targetUid in targets.toList()) {
                    val userRecordRef = databaseRef.R("users").R(targetUid)
                    val task = userRecordRef.R("uid").w()
                    val onUidLoaded = ActionDispatchLambda(currentUid, userRecordRef, building, buildingTable, 18)
                    task.addOnSuccessListener(ui.checkemail.SuccessDispatcher(onUidLoaded, 21))
                        .addOnFailureListener(com.ysocorp.ysonetwork.http.a_2(2))
                }
            }
        }
        fragment.adapter.removeByKey(building.key)
    }

    /**
     * Runs against the current node. If the node has no value, it passes through unchanged.
     * Otherwise the trimmed uploadGeneration child must equal first. For example, a stored " 7 "
     * with first "7" matches, so the node is cleared with a(null) and returned.
     */
    override fun f(current: k): ak.d_2 {
        val holder = current.a
        val path = current.b
        if ((holder.d as s_2).P(path).value == null) {
            return j.a_2.Y(current)
        }
        jn.n_2.b("uploadGeneration")
        val generationPath = path.b(gn.e_2("uploadGeneration"))
        val value = (holder.d as s_2).P(generationPath).value
        InspectResult(generationPath).inspect(value)
        val generation = kn.b_2.b(String::class.java, (holder.d as s_2).P(generationPath).value) as String?
        val trimmed: String? = if (generation != null) {
            generation.trim()
        } else {
            null
        }
        // Abort when the stored generation differs from the expected one
        if ((trimmed ?: "") != first as String?) {
            return ak.d_2(null as Iterable<*>?, false)
        }
        current.a(null)
        return j.a_2.Y(current)
    }

    /**
     * For time l, root.g collects (region id, image id) pairs, and root.i and root.h fill one
     * builder per region id. Image cues come first, then text cues in key order.
     */
    override fun getCues(l: Long): List<k5.b_2> {
        val root = first as h7.c_2
        @Suppress("UNCHECKED_CAST")
        val styles = third as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val regions = fourth as HashMap<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val images = fifth as HashMap<String, Any?>
        val imageRegions = ArrayList<Pair<String, String>>()
        root.g(l, root.h, imageRegions)
        val regionOutputs = TreeMap<String, k5.a_2>()
        root.i(l, false, root.h, regionOutputs)
        root.h(l, styles, regions, root.h, regionOutputs)
        val cues = ArrayList<k5.b_2>()
        for (pair in imageRegions) {
            // Pairs whose image id has no stored data are skipped.
            val encoded = images[pair.second] as String? ?: continue
            // Flag 0 is Base64.DEFAULT. The decoded bytes are turned into a bitmap, and the
            // region's fields place it.
            val bytes = Base64.decode(encoded, 0)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val region = regions[pair.first] as h7.e_2
            cues.add(
                k5.b_2(
                    null, null, null, bitmap, region.c, 0, region.e, region.b, 0, Int.MIN_VALUE,
                    -3.4028235E38f, region.f, region.g, false, -16777216, region.j, 0.0f
                )
            )
        }
        // regionOutputs is a TreeMap, so text cues come out in ascending region-id order.
        for (entry in regionOutputs.entries) {
            val region = regions[entry.key] as h7.e_2
            val builder = entry.value
            val text = builder.a as SpannableStringBuilder
            // Removes the text covered by each h7.a_2 span.
            for (span in text.getSpans(0, text.length, h7.a_2::class.java)) {
                text.replace(text.getSpanStart(span), text.getSpanEnd(span), "")
            }
            // Collapse runs of spaces and trim whitespace around line breaks
            var i = 0
            // Example: "a   b" has a space at i=1, so runStart=2, runEnd=4 and extra=2.
            // delete(1,3) leaves "a b".
            while (i < text.length) {
                if (text[i] == ' ') {
                    val runStart = i + 1
                    var runEnd = runStart
                    while (runEnd < text.length && text[runEnd] == ' ') {
                        runEnd++
                    }
                    val extra = runEnd - runStart
                    if (extra > 0) {
                        text.delete(i, extra + i)
                    }
                }
                i++
            }
            // After collapsing, at most one leading space can remain, so removing one is enough.
            if (text.length > 0 && text[0] == ' ') {
                text.delete(0, 1)
            }
            i = 0
            // The bound is read again on each pass, so text[next] stays in range as deletions
            // shorten the text. Each "\n " becomes "\n".
            while (i < text.length - 1) {
                if (text[i] == '\n') {
                    val next = i + 1
                    if (text[next] == ' ') {
                        text.delete(next, i + 2)
                    }
                }
                i++
            }
            if (text.length > 0 && text[text.length - 1] == ' ') {
                text.delete(text.length - 1, text.length)
            }
            i = 0
            // Each " \n" becomes "\n". Example: "a \n b" becomes "a \nb" after the previous loop
            // and "a\nb" after this one.
            while (i < text.length - 1) {
                if (text[i] == ' ') {
                    val next = i + 1
                    if (text[next] == '\n') {
                        text.delete(i, next)
                    }
                }
                i++
            }
            // Removes a single trailing newline only.
            if (text.length > 0 && text[text.length - 1] == '\n') {
                text.delete(text.length - 1, text.length)
            }
            // Copies the region's placement and size fields into the builder before building the
            // text cue.
            builder.e = region.c
            builder.f = region.d
            builder.g = region.e
            builder.h = region.b
            builder.l = region.f
            builder.k = region.i
            builder.j = region.h
            builder.p = region.j
            cues.add(builder.a())
        }
        return cues
    }

    override fun getEventTime(i: Int): Long {
        // Indexes the ascending time array. An index outside 0 until getEventTimeCount() throws.
        return (second as LongArray)[i]
    }

    override fun getEventTimeCount(): Int {
        return (second as LongArray).size
    }

    /**
     * Returns the index that l5.t_2.b finds for l, or -1 when that index is at or past the end of
     * the array.
     */
    override fun getNextEventTimeIndex(l: Long): Int {
        val eventTimes = second as LongArray
        val index = l5.t_2.b(eventTimes, l, false)
        if (index < eventTimes.size) {
            return index
        }
        return -1
    }

    /**
     * Passes the error message straight to the callback in first.
     */
    override fun zza_2(s: String) {
        (first as i0_2).zza_2(s)
    }

    /**
     * Uses only the first user in the lookup response. A null or empty list sends "No users" to
     * the callback and stops there.
     */
    override fun n(c0: c0_2) {
        val callback = first as i0_2
        val users = (c0 as x0_2).c.a
        if (users == null || users.isEmpty()) {
            callback.zza_2("No users")
            return
        }
        j8_2.w(
            fifth as j8_2,
            second as com.google.android.gms.internal.firebase_auth_api.v_2,
            third as c1_2,
            users[0] as z0_2,
            fourth as MultiHolder,
            callback
        )
    }

    companion object {
        @JvmField
        var TAG: String? = null

        /**
         * Gives a task without an exception a wrapped "Unexpected Error" in its place, so callers
         * always get a non-null Exception.
         */
        @JvmStatic
        fun getTaskException(task: Task<*>): Exception {
            val exception: Exception? = task.exception
            return exception ?: ExecutionException(RuntimeException("Unexpected Error"))
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun createTypedKey(
            str: String,
            x1: x1_2,
            g4: g4_2,
            outputPrefixType: o4_2,
            idRequirement: Int?
        ): MultiHolder? {
            // The error messages below treat o4_2.e as the RAW prefix type.
            val rawPrefixType = o4_2.e
            if (idRequirement != null && outputPrefixType == rawPrefixType) {
                ze_2.o("Cannot set idRequirement for OutputPrefixType RAW")
                return null
            }
            if (idRequirement == null && outputPrefixType != rawPrefixType) {
                ze_2.o("Cannot have null idRequirement unless OutputPrefixType is RAW")
                return null
            }
            var i = 0
            while (i < str.length) {
                val ch = str[i]
                if (ch < '!' || '~' < ch) {
                    throw GeneralSecurityException("typeURL $str contains non-ascii character at position $i")
                }
                i++
            }
            return MultiHolder(str, x1, g4, outputPrefixType, idRequirement, 5)
        }
    }

    /**
     * Reads a boolean from the app's manifest meta-data. A missing package manager, missing
     * meta-data, a missing key or a package that is not found all return false. GET_META_DATA is
     * needed, or metaData comes back null.
     */
    fun isInstallationIdEnabled(): Boolean {
        val app = (second as FirebaseApp)
        val context = app.applicationContext
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                return applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_installation_id_enabled") && applicationInfo.metaData.getBoolean(
                    "firebase_messaging_installation_id_enabled"
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * Takes one of two paths. The first, when the flag is enabled and fifth.d() is at least
     * 261200000, gets the installation id and chains two lo.l_2 continuations (mode 1, then mode
     * 0) on a new single-thread executor. The second sends a request through the rpc object.
     */
    fun fetchToken(): Task<*> {
        val installationIdEnabled = isInstallationIdEnabled()
        if (installationIdEnabled && (fifth as bo.e_2).d() >= 261200000) {
            // This path creates a new executor on every call.
            val singleThreadExecutor = Executors.newSingleThreadExecutor(com.velvovik.internal.threads.b_2("Firebase-Messaging-Network-Io"))
            val continueWithTask: Task<*> = (third as com.google.firebase.installations.FirebaseInstallationsApi).id.continueWithTask(singleThreadExecutor, lo.l_2(this, singleThreadExecutor, 1))
            return continueWithTask.continueWithTask(singleThreadExecutor, lo.l_2(this, singleThreadExecutor, 0))
        }
        val rpc = (fourth as bg.e_2)
        val token = bo.e_2.c(rpc.c as FirebaseApp)
        val bundle = Bundle()
        // If building or sending the request throws an interrupt or execution error, the error
        // becomes a failed task, so the continuation below always runs.
        val task: Task<*> = try {
            rpc.C(token, installationIdEnabled, bundle)
            (rpc.e as li.c_2).a(bundle)
        } catch (e: InterruptedException) {
            Tasks.forException<Any>(e)
        } catch (e: ExecutionException) {
            Tasks.forException<Any>(e)
        }
        return task.continueWith(c6.a_2(7), ia.b_2(rpc, 15))
    }

    /**
     * With a null transformer, only cw.c_2.e is called and nothing is sent. Otherwise the event's
     * payload is transformed and encoded, the context gets the event's priority, and the finished
     * event is handed to the scheduler's executor together with the callback g.
     */
    fun transformAndSend(a: com.google.android.datatransport.Event<*>, g: com.google.android.datatransport.TransportScheduleCallback) {
        val transport = (fifth as pf.o_2)
        val transportContext = (first as com.google.android.datatransport.runtime.TransportContext)
        val transportName = second as String?
        val transformer = this.fourth as com.google.android.datatransport.Transformer<Any?, ByteArray>?

        if (transformer == null) {
            cw.c_2.e("Null transformer")
        } else {
            val encoding = third as com.google.android.datatransport.Encoding
            val scheduler = transport.c
            val destination = transportContext.withPriority(a.priority)
            val eventBuilder = c50(3)
            eventBuilder.i = HashMap<Any?, Any?>()
            eventBuilder.g = transport.a.e()
            eventBuilder.h = transport.b.e()
            eventBuilder.d = transportName
            eventBuilder.f = com.google.android.datatransport.runtime.EncodedPayload(encoding, transformer.apply(a.payload))
            eventBuilder.e = a.code
            val eventCode = a.productData
            // The product id is set only when the event carries product data.
            if (eventCode != null) {
                eventBuilder.j = eventCode.productId
            }
            val event = eventBuilder.e()
            scheduler.b.execute(com.ysocorp.ysonetwork.f_2(scheduler, destination, g, event, 18))
        }
    }

    /**
     * Builds the JSON request body. returnSecureToken is always true, and deleteProvider is added
     * only when the provider list is not empty. idToken, displayName and photoUrl are left out
     * when they are null.
     */
    @Throws(JSONException::class)
    override fun zza(): String? {
        val jsonObject = JSONObject()
        jsonObject.put("returnSecureToken", true)
        val deleteProviders = fifth as y0_2
        if (!deleteProviders.a.isEmpty()) {
            val providers = deleteProviders.a
            val providerArray = JSONArray()
            for (i in 0 until providers.size) {
                providerArray.put(providers[i])
            }
            jsonObject.put("deleteProvider", providerArray)
        }
        val attributes = (fourth as y0_2).a
        val attributeCount: Int = attributes.size
        val attributeCodes = IntArray(attributeCount)
        for (i2 in 0 until attributes.size) {
            // Maps attribute names to codes: DISPLAY_NAME→2, EMAIL→1, PHOTO_URL→4, PASSWORD→5, and
            // any other name→0. For example, ["EMAIL","NICKNAME"] becomes [1,0].
            attributeCodes[i2] =
                if ((attributes[i2] == "DISPLAY_NAME")) 2 else if ((attributes[i2] == "EMAIL")) 1 else if ((attributes[i2] == "PHOTO_URL")) 4 else if ((attributes[i2] == "PASSWORD")) 5 else 0
        }
        // deleteAttribute is added only when at least one attribute is listed.
        if (attributeCount > 0) {
            val attributeArray = JSONArray()
            for (i3 in 0 until attributeCount) {
                attributeArray.put(attributeCodes[i3])
            }
            jsonObject.put("deleteAttribute", attributeArray)
        }
        val idToken: String? = first as String?
        if (idToken != null) {
            jsonObject.put("idToken", idToken)
        }
        val displayName: String? = second as String?
        if (displayName != null) {
            jsonObject.put("displayName", displayName)
        }
        val photoUrl: String? = third as String?
        if (photoUrl != null) {
            jsonObject.put("photoUrl", photoUrl)
        }
        return jsonObject.toString()
    }
}
