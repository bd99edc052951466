/*
 * Bundles many unrelated helpers behind one class: an integer kind plus two untyped slots, first
 * and second, whose contents each constructor chooses. Those contents include a lock with a token
 * map, a byte buffer with a data stream, a bitmap pool, an LRU bitmap cache with an overflow
 * cache, an HTTP request with its client, and cue lists with their event times. Every method reads
 * the slots by casting them to the types its matching constructor stored. Calling a method on an
 * instance built for a different role therefore throws ClassCastException or NullPointerException.
 * Only the cue methods and toString branch on kind at call time. Several roles share state across
 * threads by synchronizing on a slot, on an object held in a slot, or on the instance itself.
 */
package app.tasks

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.BaseBundle
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.View
import androidx.fragment.app.p1_2
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.internal.ads.fa_2
import com.google.android.gms.internal.ads.od0
import com.google.android.gms.internal.firebase_auth_api.b9_2
import com.google.android.gms.internal.firebase_auth_api.d1_2
import com.google.android.gms.internal.firebase_auth_api.e6_2
import com.google.android.gms.internal.firebase_auth_api.j8_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaException
import com.google.android.recaptcha.RecaptchaTasksClient
import com.ironsource.mi_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import io.ktor.client.call.save
import io.ktor.client.utils.unwrapCancellationException
import io.ktor.utils.io.cancel
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import n9.BitmapMemoryCache
import o0.ItemListProvider
import vo.b_2
import vo.InstanceFactory
import vu.SerializerLookup
import w0.ValueTransform
import com.talderex.isometricviewer.engine.completionOf
import com.talderex.isometricviewer.engine.resumedValue
import com.talderex.isometricviewer.engine.suspendStep

/**
 * There is no primary constructor. Each secondary constructor sets kind and fills the slots for
 * one role, and only the methods of that role cast the slots back to the matching types.
 */
open class MultiHelper : CaptureStrategy, Continuation<Any?, Any?>, BitmapMemoryCache, ItemListProvider, b_2,
    InstanceFactory, SerializerLookup, ValueTransform {

    /**
     * Fixed at construction. The dedicated constructors set 2, 4, 5, 6, 7, 8, 9, 12, 15, 22 or 28,
     * while the generic ones take kind from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a different type per role, for example the lock for the token map, the pooled-bitmap
     * set, or the overflow cache for store.
     */
    @JvmField
    var first: Any? = null

    /**
     * The partner of first in each role, for example the token map, the bucket map, the
     * SparseIntArray's checker, or the list of formats.
     */
    @JvmField
    var second: Any? = null

    /**
     * Kinds 19, 21, 23 and 27 get dedicated slot contents. Every other kind falls into the else
     * branch and gets the bitmap pool pair used by acquire and pollOldest.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                // This plain object serves only as the monitor for obtainToken, hasToken,
                // removeToken and removeTokens, which all lock it before touching the map in
                // second.
                first = Any()
                second = LinkedHashMap<Any?, Any?>()
                return
            }
            21 -> {
                // Two separate counters, both starting at zero.
                first = AtomicInteger()
                second = AtomicInteger()
                return
            }
            23 -> {
                // Both values belong to the constructing thread. Choreographer.getInstance()
                // throws on a thread without a Looper, and Looper.myLooper() returns null there.
                first = Choreographer.getInstance()
                second = Looper.myLooper()
                return
            }
            27 -> {
                // encode writes through the DataOutputStream and reads the bytes back from this
                // same buffer, so the two slots must stay paired. The initial capacity of 512
                // bytes grows as needed.
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
                return
            }
            else -> {
                // first records which bitmaps are currently pooled, and second groups them into
                // buckets kept in recency order.
                first = HashSet<Any?>()
                second = `is`.BucketMap(26)
                return
            }
        }
    }

    /**
     * Leaves both slots null, so any method that casts them fails until they are assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The arguments are stored swapped: obj2 goes to first and obj goes to second. The flag is not
     * used.
     */
    constructor(obj: Any?, obj2: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = obj2
        this.second = obj
    }

    /**
     * Exactly one slot ends up holding a messenger and the other stays null, so callers can tell
     * the two binder flavours apart by which slot is set.
     */
    constructor(binder: IBinder) {
        this.kind = 5
        val interfaceDescriptor = binder.getInterfaceDescriptor()
        // A binder with the platform messenger descriptor is wrapped directly as a Messenger.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            first = Messenger(binder)
            second = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: " + interfaceDescriptor.toString()
                l7.Unsupported.raise()
                throw NullPointerException()
            }
            // A compat binder is wrapped in second instead, and first is cleared.
            second = li.BinderMessenger(binder)
            first = null
        }
    }

    /**
     * The SparseIntArray caches availability results per minimum APK version for availabilityFor.
     * The checker is checked for null before it is stored.
     */
    constructor(checker: mi.AvailabilityChecker) {
        this.kind = 9
        first = SparseIntArray()
        app.parcel3.Preconditions.checkNotNull(checker)
        second = checker
    }

    constructor(kind: Int, obj: Any?, obj2: Any?) {
        this.kind = kind
        this.first = obj
        this.second = obj2
    }

    /**
     * Holds the request template and the client that fetchResponse executes it with. toString
     * prints this request's URL.
     */
    constructor(request: io.ktor.client.request.HttpRequestBuilder, client: io.ktor.client.HttpClient) {
        this.kind = 7
        this.first = request
        this.second = client
    }

    constructor(posts: List<*>, hashes: List<*>) {
        this.kind = 12
        // There must be exactly one fewer post than hashes; for example, 3 hashes need 2 posts.
        // Any other count fails construction. The lists are then stored with hashes in first and
        // posts in second.
        if (posts.size != hashes.size - 1) {
            app.dispatch6.Errors.illegalArgument("Number of posts need to be n-1 for n hashes in CompoundHash")
            throw NullPointerException()
        }
        this.second = posts
        this.first = hashes
    }

    /**
     * The query's params.index is copied into second so that collectEvents can compare it with a
     * tree's order.
     */
    constructor(query: ln.QueryView) {
        this.kind = 6
        this.first = query
        this.second = query.params.index
    }

    /**
     * Kind 16 allocates gg.TrackWriter slots for createLegacyCaptionTracks. Any other kind
     * allocates e6.SampleSink slots for createCaptionTracks. Both arrays start all null, with one
     * entry per format.
     */
    constructor(formats: List<*>, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                second = formats
                first = arrayOfNulls<gg.TrackWriter>(formats.size)
                return
            }
            else -> {
                second = formats
                first = arrayOfNulls<e6.SampleSink>(formats.size)
                return
            }
        }
    }

    constructor(maxSize: Int, weakCache: app.core.k1_2) {
        this.kind = 8
        this.first = weakCache
        // The SizedLruCache receives this instance. store puts bitmaps that fit in the LRU and
        // hands larger ones to the cache in first.
        this.second = n9.SizedLruCache(maxSize, this)
    }

    constructor(view: View) {
        this.kind = 4
        this.first = view
        // LazyThreadSafetyMode.NONE takes no lock, so its behaviour under concurrent first access
        // is undefined.
        this.second = lazy(LazyThreadSafetyMode.NONE, androidx.room.u_2(this, 13))
    }

    /**
     * second starts null. backendFactory fills it on first use with the map from backend name to
     * class name.
     */
    constructor(context: Context) {
        this.kind = 15
        this.second = null
        this.first = context
    }

    /**
     * Builds a SparseArray keyed by each flag present in flags, with values looked up in states.
     * Every such flag must have an entry in states, or the !! throws NullPointerException.
     */
    constructor(flags: i5.Flags, states: SparseArray<*>) {
        this.kind = 22
        this.first = flags
        val rawFlags = flags.flags
        val byFlag = SparseArray<s5.TrackEntry>(rawFlags.size())
        for (i in 0 until rawFlags.size()) {
            val flag = flags.flagAt(i)
            val entry = states.get(flag) as s5.TrackEntry?
            byFlag.append(flag, entry!!)
        }
        this.second = byFlag
    }

    /**
     * The factory in first builds serializers on cache misses in serializerFor. The
     * ConcurrentHashMap in second memoizes the results per class.
     */
    constructor(factory: (KClass<*>) -> Any?) {
        this.kind = 28
        this.first = factory
        this.second = ConcurrentHashMap<Any, Any>()
    }

    /**
     * second keeps the client that handleDescription and resumePlayback both drive.
     */
    constructor(client: app.core4.StreamingClient) {
        this.kind = 2
        this.second = client
        this.first = app.network.MediaUtil.createHandler(null)
    }

    /**
     * Returns the existing token for key or creates and stores one, so repeated calls with the
     * same key return the same instance until removeToken or removeTokens drops it. It relies on
     * the lock object that only the kind-19 constructor places in first.
     */
    fun obtainToken(key: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken {
        return synchronized(first!!) {
            val tokens = second as LinkedHashMap<Any?, Any?>
            var token = tokens[key]
            if (token == null) {
                token = androidx.work.impl.StartStopToken(key)
                tokens[key] = token
            }
            token as androidx.work.impl.StartStopToken
        }
    }

    /**
     * Clients that don't require Google Play services short-circuit to 0. Otherwise a cached
     * result for the exact minApkVersion is returned. On a miss, a newer version already recorded
     * as 0 is reused. Only if neither exists is the checker asked. Example: the cache holds {20:
     * 0} and minApkVersion is 15, so the scan finds 20 > 15 with value 0, returns 0 and records 15
     * → 0.
     */
    fun availabilityFor(context: Context, client: com.google.android.gms.common.api.Api.Client): Int {
        app.parcel3.Preconditions.checkNotNull(context)
        app.parcel3.Preconditions.checkNotNull(client)
        val requiresGooglePlayServices = (client as com.google.android.gms.common.internal.BaseGmsClient<*>).requiresGooglePlayServices()
        var result = 0
        if (!requiresGooglePlayServices) {
            return 0
        }
        val minApkVersion = client.getMinApkVersion()
        val cache = first as SparseIntArray
        // -1 is the "no entry" sentinel for the SparseIntArray lookup.
        val cached = synchronized(cache) {
            cache.get(minApkVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        val results = first as SparseIntArray
        synchronized(results) {
            var index = 0
            while (true) {
                if (index >= results.size()) {
                    result = -1
                    break
                }
                val keyAt = results.keyAt(index)
                // A newer version already known to be available also satisfies this one.
                if (keyAt > minApkVersion && results.get(keyAt) == 0) {
                    break
                }
                index++
            }
            // The scan ran off the end without finding an available newer version, so the checker
            // decides. Its answer is cached under minApkVersion like any other.
            if (result == -1) {
                result = (second as mi.AvailabilityChecker).check(minApkVersion, context)
            }
            results.put(minApkVersion, result)
            return result
        }
    }

    override fun transform(scope: w0.TransformScope, value: Any?): Any? {
        // Forwards scope and value unchanged to the function held in first.
        return (first as (w0.TransformScope, Any?) -> Any?).invoke(scope, value)
    }

    /**
     * The provider's own list always comes first. When the reader has a current group, the
     * collection produced for that group is appended. A negative currentGroup returns the
     * provider's list as it is. The key is passed only to the group call, and the provider is
     * always asked with null.
     */
    override fun items(key: Int?): List<*> {
        val list = (first as ItemListProvider).items(null)
        val reader = second as composition.GroupReader
        val current = reader.currentGroup
        if (current < 0) {
            return list
        }
        val collection = android.support.v4.media.session.b_2.j(
            reader, key, current, reader.slotFor(current, reader.groups)
        ) as Collection<*>
        return (list as Iterable<Any?>) + (collection as Collection<Any?>)
    }

    override fun capture(): task.CaptureResult {
        // capture and captureWith wrap their delegate's result in the same way, together with the
        // list in second; only the delegate call differs.
        return od0(8, (first as CaptureStrategy).capture(), second as List<*>)
    }

    /**
     * Memoizes per key computed by r1_2.T(kc). On a miss, the factory's serializer, which may be
     * null, is wrapped in a holder, and putIfAbsent keeps whichever holder was stored first, so
     * concurrent callers agree on one instance. Because null serializers are cached in their
     * holders too, the factory is asked at most once per key unless two callers race on the first
     * miss.
     */
    override fun serializerFor(kc: KClass<*>): KSerializer<*>? {
        val cache = second as ConcurrentHashMap<Any, Any>
        val javaClass = r1_2.T(kc)
        var holder = cache.get(javaClass)
        if (holder == null) {
            holder = vu.SerializerHolder((first as (KClass<*>) -> Any?).invoke(kc) as KSerializer<*>?)
            val existing = cache.putIfAbsent(javaClass, holder)
            if (existing != null) {
                holder = existing
            }
        }
        return (holder as vu.SerializerHolder).serializer
    }

    override fun captureWith(target: CaptureTarget, options: CaptureOptions): task.CaptureResult {
        return od0(8, (first as CaptureStrategy).captureWith(target, options), second as List<*>)
    }

    // Completes the response job, cancels its body and waits for the job to finish.
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    suspend fun cleanup(response: io.ktor.client.statement.HttpResponse) {
        // The response context must contain a CompletableJob; otherwise the !! or the cast throws.
        val element = response.coroutineContext.get(kotlinx.coroutines.Job)
        val task = element!! as kotlinx.coroutines.CompletableJob
        // complete() lets the job finish once its children do, and the join below waits for that.
        task.complete()
        // Any failure while cancelling the body is swallowed, so join is still reached.
        try {
            response.rawContent.cancel()
        } catch (ignored: Throwable) {
        }
        task.join()
    }

    /** [cleanup] in its compiled form, as the continuation app.http.ResumeSelect re-enters it. */
    fun awaitJoin(response: io.ktor.client.statement.HttpResponse?, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A ResumeSelect frame with a negative label means this call is being resumed, so the
        // stored result is returned instead of starting cleanup again.
        val resumed = (continuation as? app.http.ResumeSelect)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        // A first call builds a new frame around the caller's completion, marks it with label 1
        // and runs cleanup through suspendStep.
        val frame = app.http.ResumeSelect(this, completionOf(continuation)).also { it.label = 1 }
        return suspendStep(frame) { cleanup(response!!) }
    }

    /**
     * Resets both slots. Any later method that casts them fails until they are set again.
     */
    fun clear() {
        first = null
        second = null
    }

    override fun get(): Any {
        // Both providers are asked on every call, and the two results are combined into a new
        // CombinedComponent each time.
        val primary = (first as vo.InstanceProvider).get() as app.runtime.PrimaryComponent
        val secondary = (second as vo.InstanceProvider).get() as app.runtime.SecondaryComponent
        return app.runtime.CombinedComponent(primary, secondary)
    }

    override fun getCues(timeUs: Long): List<oh.CueItem> {
        when (kind) {
            // Kind 24 keeps a list of cues per event time, in parallel ArrayLists. An index of -1
            // from floorIndexInList yields an empty list, and any other index returns that event's
            // list.
            24 -> {
                val index = app.network.MediaUtil.floorIndexInList(second as ArrayList<Long>, timeUs, false)
                return if (index == -1) {
                    Collections.emptyList<oh.CueItem>()
                } else {
                    (first as ArrayList<*>)[index] as List<oh.CueItem>
                }
            }
            else -> {
                // Other kinds keep one cue per event time in an array parallel to the LongArray.
                // Both index -1 and the NONE marker produce an empty list.
                val index = app.network.MediaUtil.floorIndex(second as LongArray, timeUs, false)
                if (index != -1) {
                    val cue = (first as Array<oh.CueItem>)[index]
                    if (cue !== oh.CueItem.NONE) {
                        return Collections.singletonList(cue)
                    }
                }
                return Collections.emptyList<oh.CueItem>()
            }
        }
    }

    override fun getEventTime(index: Int): Long {
        when (kind) {
            24 -> {
                val times = second as ArrayList<*>
                // Both bounds are checked before indexing, so an index outside 0 until size fails
                // through Expect.require rather than through the list.
                app.network.Expect.require(index >= 0)
                app.network.Expect.require(index < times.size)
                return times[index] as Long
            }
            else -> {
                val times = second as LongArray
                app.network.Expect.require(index >= 0)
                app.network.Expect.require(index < times.size)
                return times[index]
            }
        }
    }

    override fun getEventTimeCount(): Int {
        return when (kind) {
            24 -> (second as ArrayList<*>).size
            else -> (second as LongArray).size
        }
    }

    /**
     * Returns the index of the first event time strictly after timeUs, or -1 when there is none.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val notFound = -1
        when (kind) {
            24 -> {
                val times = second as ArrayList<Long>
                val target: Long = timeUs
                app.network.MediaUtil.apiLevel
                // When timeUs is absent, binarySearch returns -(insertion point) - 1, and inv()
                // turns that back into the insertion point. Example: times [0, 100, 100, 200] with
                // timeUs 50 gives -2, which inv() turns into 1.
                var position = Collections.binarySearch(times, target)
                if (position < 0) {
                    position = position.inv()
                } else {
                    val size = times.size
                    // A match may land on any of several equal entries, so the loop steps past all
                    // of them. Example: times [0, 100, 100, 200] with timeUs 100 starts at 1 or 2
                    // and stops at 3, the index of 200.
                    while (++position < size && (times[position] as Comparable<Long>).compareTo(target) == 0) {
                    }
                }
                // An index equal to size means timeUs is at or past the last event; for example,
                // timeUs 250 gives 4, so -1 is returned.
                return if (position < times.size) position else notFound
            }
            else -> {
                val times = second as LongArray
                val index = app.network.MediaUtil.ceilIndex(times, timeUs, false)
                // ceilIndex is compared with size in the same way, so an index past the end maps
                // to -1.
                return if (index < times.size) index else notFound
            }
        }
    }

    override fun lookup(key: n9.a_2): n9.b_2? {
        // A miss returns null. A hit returns a new n9.b_2 built from the entry's bitmap and
        // extras, not the stored entry itself.
        val entry = (second as n9.SizedLruCache).c(key) as n9.SizedEntry?
        if (entry != null) {
            return n9.b_2(entry.bitmap, entry.extras)
        }
        return null
    }

    fun hasFlag(flag: Int): Boolean {
        return (first as i5.Flags).flags.get(flag)
    }

    /**
     * Compares the bitmap's byte count with the value read under cache.g into maxSize. Bitmaps
     * within it go into the LRU. Larger ones are first removed from the LRU under the same key, so
     * an older LRU entry cannot shadow them, and are then handed to the cache in first.
     */
    override fun store(key: n9.a_2, bitmap: Bitmap, extras: Map<String, Any?>) {
        val size = ui.BitmapUtils.byteCount(bitmap)
        val cache = second as n9.SizedLruCache
        val maxSize = synchronized(cache.g) {
            cache.b
        }
        val target = second as n9.SizedLruCache
        if (size <= maxSize) {
            target.d(key, n9.SizedEntry(bitmap, extras, size))
            return
        }
        target.e(key)
        (first as app.core.k1_2).put(key, bitmap, extras, size)
    }

    /**
     * Levels of 40 or more call h(-1) on the LRU. Levels from 10 to 19 call h with half the value
     * read from c under cache.g; for example, level 15 with c of 1000 calls h(500). Every other
     * level does nothing.
     */
    override fun trim(level: Int) {
        if (level >= 40) {
            (second as n9.SizedLruCache).h(-1)
            return
        }
        if (10 <= level && level < 20) {
            val cache = second as n9.SizedLruCache
            val currentSize = synchronized(cache.g) {
                cache.c
            }
            cache.h(currentSize / 2)
            return
        }
    }

    fun hasToken(key: androidx.work.impl.model.WorkGenerationalId): Boolean {
        // Uses the same lock as obtainToken, so the answer reflects every completed insert or
        // removal.
        return synchronized(first!!) {
            (second as LinkedHashMap<*, *>).containsKey(key)
        }
    }

    /**
     * Opens one track per format, so outputs[i] always pairs with the i-th format. Each format
     * must be CEA-608 or CEA-708; any other type fails checkArgument, leaving the earlier outputs
     * already filled. Only id, MIME type, selection flags, language, accessibility channel and
     * initialization data are carried into the new format.
     */
    fun createCaptionTracks(output: e6.TrackSink, idGenerator: fa_2) {
        val outputs = first as Array<e6.SampleSink?>
        for (i in outputs.indices) {
            idGenerator.a()
            idGenerator.b()
            val track = output.openTrack(idGenerator.e, 3)
            val format = (second as List<*>)[i] as i5.TrackFormat
            val mimeType = format.sampleMimeType
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            l5.Guards.checkArgument("Invalid closed caption MIME type provided: " + mimeType, isCaption)
            var id = format.id
            // A format without its own id takes idGenerator.f after another call to b().
            if (id == null) {
                idGenerator.b()
                id = idGenerator.f
            }
            val builder = i5.TrackFormatBuilder()
            builder.id = id
            // Unlike createLegacyCaptionTracks, which copies the MIME type as it is, this path
            // normalizes it.
            builder.sampleMimeType = i5.MimeTypeUtil.normalizeMimeType(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            track.setFormat(i5.TrackFormat(builder))
            outputs[i] = track
        }
    }

    /**
     * Same flow as createCaptionTracks for the gg and dispatch2 types. The difference is that the
     * built format is written to the track through FormatWriter and the MIME type is not
     * normalized.
     */
    fun createLegacyCaptionTracks(output: gg.OutputSink, idGenerator: fa_2) {
        val outputs = first as Array<gg.TrackWriter?>
        for (i in outputs.indices) {
            idGenerator.a()
            idGenerator.b()
            val track = output.track(idGenerator.e, 3)
            val format = (second as List<*>)[i] as app.dispatch2.MediaFormat
            val mimeType = format.sampleMimeType
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            app.network.Expect.requireWithMessage("Invalid closed caption MIME type provided: " + mimeType, isCaption)
            var id = format.id
            if (id == null) {
                idGenerator.b()
                id = idGenerator.f
            }
            val builder = app.dispatch2.MediaFormatBuilder()
            builder.id = id
            builder.sampleMimeType = mimeType
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            hg.FormatWriter.writeTo(builder, track)
            outputs[i] = track
        }
    }

    /**
     * Layout: the schemeId bytes, a 0 byte, the value (empty when null), a 0 byte, durationMs and
     * id as 8-byte big-endian longs, then the raw data. Example: schemeId "ab" and value null
     * start the output with 0x61 0x62 0x00 0x00. writeBytes keeps only the low byte of each char.
     */
    fun encode(message: vg.EventRecord): ByteArray? {
        val out = second as DataOutputStream
        val buffer = first as ByteArrayOutputStream
        // The buffer is shared between calls, so without this reset the previous message's bytes
        // would prefix the new one.
        buffer.reset()
        try {
            out.writeBytes(message.schemeId)
            out.writeByte(0)
            val value = message.value
            out.writeBytes(value ?: "")
            out.writeByte(0)
            out.writeLong(message.durationMs)
            out.writeLong(message.id)
            out.write(message.data)
            // Flushes the DataOutputStream so every byte reaches the buffer before toByteArray
            // copies it.
            out.flush()
            return buffer.toByteArray()
        } catch (e: IOException) {
            app.dispatch6.IoFailures.rethrow(e)
            return null
        }
    }

    // Executes a copy of the request, saves the call and releases the original response.
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    suspend fun fetchResponse(): io.ktor.client.statement.HttpResponse {
        try {
            // Execution works on a fresh builder that copies the stored template, including its
            // execution context, rather than on the template itself.
            val request = io.ktor.client.request.HttpRequestBuilder()
            val source = first as io.ktor.client.request.HttpRequestBuilder
            request.takeFromWithExecutionContext(source)
            val client = second as io.ktor.client.HttpClient
            val call = client.requestPipeline.execute(request, request.body) as io.ktor.client.call.HttpClientCall
            // save() reads the body into memory, so the saved response stays readable after
            // cleanup cancels the original response's content and completes its job.
            val saved = call.save()
            val response = saved.response
            val original = call.response
            cleanup(original)
            return response
        } catch (e: CancellationException) {
            // Cancellation is passed through unwrapCancellationException before it is rethrown to
            // the caller.
            throw e.unwrapCancellationException()
        }
    }

    /** [fetchResponse] in its compiled form, as the continuation app.http.ResumePoll re-enters it. */
    fun connectAndGet(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A ResumePoll frame with a negative label means this call is resuming, so its stored
        // result is returned instead of fetching again.
        val resumed = (continuation as? app.http.ResumePoll)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        val frame = app.http.ResumePoll(this, completionOf(continuation)).also { it.label = 1 }
        // The fetched response is also kept in frame.pending.
        return suspendStep(frame) { fetchResponse().also { frame.pending = it } }
    }

    /**
     * Keeps only changes whose type matches eventType and sorts them with a ChangeComparator bound
     * to this. For every pair of a matching change and a registration handling eventType, it adds
     * one event built against the query in first. Events added before a failing order check stay
     * in events.
     */
    fun collectEvents(
        events: ArrayList<Any?>,
        eventType: Int,
        changes: ArrayList<*>,
        registrations: List<*>,
        tree: on.IndexedTree
    ) {
        val matching = ArrayList<ln.NodeChange>()
        for (change in changes as ArrayList<ln.NodeChange>) {
            if (app.core.Ordinals.same(change.type, eventType)) {
                matching.add(change)
            }
        }
        Collections.sort(matching, ln.ChangeComparator(this))
        for (change in matching) {
            for (registration in registrations as List<gn.Subscription>) {
                if (registration.handles(eventType)) {
                    val changeType = change.type
                    val changeTree = change.tree
                    val key = change.key
                    val type = change.type
                    val prepared: ln.NodeChange
                    // Changes of type 5 or 1 pass through unchanged. Every other change is rebuilt
                    // so that previousName reflects the tree's current indexed order.
                    if (!app.core.Ordinals.same(changeType, 5) && !app.core.Ordinals.same(type, 1)) {
                        val node = changeTree.node
                        val expected = second as on.NodeOrder
                        val order = tree.order
                        // The tree must be ordered by key or by the index cached from the query;
                        // otherwise illegalArgument is raised and the method returns early.
                        if (!order.equals(on.KeyOrder.INSTANCE) && !order.equals(expected)) {
                            app.dispatch6.Errors.illegalArgument("Index not available in IndexedNode!")
                            return
                        }
                        tree.ensureIndexed()
                        var previousName = change.previousName
                        if (app.parcel3.Preconditions.equal(tree.children, on.IndexedTree.UNINDEXED)) {
                            // An unindexed tree looks up child(key), and previousName keeps the
                            // value the change already had.
                            tree.node.child(key)
                        } else {
                            val children = tree.children
                            val keyed = on.KeyedNode(key, node)
                            // In an indexed tree, previousName becomes the key of the entry just
                            // before this key and node pair, or null when the pair has no
                            // predecessor.
                            previousName = (children.entries.predecessorOf(keyed) as on.KeyedNode?)?.key
                        }
                        prepared = ln.NodeChange(type, changeTree, key, previousName)
                    } else {
                        prepared = change
                    }
                    events.add(registration.createEvent(prepared, first as ln.QueryView))
                }
            }
        }
    }

    /**
     * Looks up the bucket holding bitmaps of exactly size, takes its first item and moves the
     * bucket to the head of the recency list, which is the end away from the tail that pollOldest
     * drains. The two locks, on buckets and then on this, are taken one after the other and never
     * nested. A bitmap that isReusable rejects has already left the pool, and null is returned.
     */
    fun acquire(size: Int): Bitmap? {
        val buckets = second as `is`.BucketMap
        var value: Any? = null
        synchronized(buckets) {
            val bucket = (buckets.buckets as SparseArray<*>).get(size) as pd.Bucket?
            if (bucket == null) {
                value = null
            } else {
                value = bucket.items.pollFirst()
                // Move the bucket to the front of the recency list.
                if (buckets.head as pd.Bucket? != bucket) {
                    // Unlinks the bucket, then makes it the head, or both head and tail when the
                    // list was left empty.
                    buckets.unlink(bucket)
                    val head = buckets.head as pd.Bucket?
                    if (head == null) {
                        buckets.head = bucket
                        buckets.tail = bucket
                    } else {
                        bucket.next = head
                        head.previous = bucket
                        buckets.head = bucket
                    }
                }
            }
        }
        if (value != null) {
            synchronized(this) {
                (first as HashSet<Any?>).remove(value)
            }
        }
        val bitmap = value as Bitmap?
        if (bitmap != null && isReusable(bitmap)) {
            // Clears the reused pixels to fully transparent before handing the bitmap out.
            bitmap.eraseColor(0)
            return bitmap
        }
        return null
    }

    /**
     * On first use, builds and caches in second a map from backend name to class name. The map
     * comes from the metadata of the TransportBackendDiscovery service, fetched with flag 128,
     * which requests metadata. Each String entry whose key starts with "backend:" lists
     * comma-separated names, and each trimmed non-empty name maps to the key after that
     * 8-character prefix. Example: key "backend:x.Y" with value "a, b" maps both a and b to "x.Y".
     */
    fun backendFactory(name: String): CctBackendFactory? {
        if ((second as Map<Any?, Any?>?) == null) {
            val context = first as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metaData = serviceInfo.metaData
                    } else {
                        metaData = null
                    }
                } else {
                    metaData = null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // An unresolvable service leaves metaData null, so the cached map is empty and
                // every lookup returns null.
                metaData = null
            }
            val map: Map<String, String>
            if (metaData == null) {
                map = Collections.emptyMap()
            } else {
                val backends = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val entry = metaData.get(key)
                    if (entry is String && key.startsWith("backend:")) {
                        val names = entry.split(",")
                        for (backendName in names) {
                            val trimmed = backendName.trim()
                            if (!trimmed.isEmpty()) {
                                backends.put(trimmed, key.substring(8))
                            }
                        }
                    }
                }
                map = backends
            }
            second = map
        }
        val className = (second as Map<Any?, Any?>).get(name) as String?
        if (className == null) {
            return null
        }
        // The class must extend CctBackendFactory and have a no-argument constructor. The
        // reflection failures caught below all end in the null at the bottom.
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate " + className
        } catch (e: InvocationTargetException) {
            "Could not instantiate " + className
        }
        return null
    }

    @Throws(com.google.android.gms.common.api.e_2::class, RecaptchaException::class)
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            val exception = task.exception
            app.parcel3.Preconditions.checkNotNull(exception)
            val message = exception!!.message
            app.parcel3.Preconditions.checkNotNull(message)
            return Tasks.forException<Any?>(km.AuthFailure(message!!))
        }
        val result = task.result as d1_2
        val siteKeyPath = result.c
        if (b9_2.b0(siteKeyPath)) {
            val text = p1_2.f("No Recaptcha Enterprise siteKey configured for tenant/project ", first as String)
            return Tasks.forException<Any?>(km.AuthFailure(text))
        }
        val separator = e6_2('/')
        val splitter = j8_2(21, false)
        splitter.d = separator
        val parts = j8_2(splitter, 19).s(siteKeyPath)
        val siteKey: String?
        if (parts.size != 4) {
            siteKey = null
        } else {
            siteKey = parts[3] as String
        }
        if (TextUtils.isEmpty(siteKey)) {
            val text = "Invalid siteKey format " + siteKeyPath
            return Tasks.forException<Any?>(Exception(text))
        }
        val state = second as app.tagged.RecaptchaState
        val factory = state.factory as km.RecaptchaFactory?
        val app = state.app as wl.AppHandle
        // The app handle is checked with ensureAlive before its context is cast to Application.
        app.ensureAlive()
        val application = app.context as Application
        Objects.requireNonNull(factory)
        val clientTask: Task<RecaptchaTasksClient> = Recaptcha.fetchTaskClient(application, siteKey!!)
        val target = second as app.tagged.RecaptchaState
        val tenant = first as String
        synchronized(target.lock) {
            target.config = result
            (target.clients as HashMap<Any?, Any?>).put(tenant, clientTask)
            return clientTask
        }
    }

    /**
     * Only kind 7, the request-and-client role, has its own format, which shows the request URL.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> "HttpStatement[" + (first as io.ktor.client.request.HttpRequestBuilder).url + "]"
            else -> super.toString()
        }
    }

    /**
     * Parses the optional "range" attribute; an absent one uses the DEFAULT timing, and a parse
     * failure reports "SDP format error." and stops. It turns each media section with a supported
     * encoding into a track. If there is none, it reports "No playable track.". Otherwise it
     * starts one loader per track and publishes the timeline on the source.
     */
    fun handleDescription(reply: app.core4.DescribeReply) {
        val client = second as app.core4.StreamingClient
        var range = app.core4.SessionTiming.DEFAULT
        val rangeText = (reply.description as app.core4.SessionDesc).attributes.get("range") as String?
        if (rangeText != null) {
            try {
                range = app.core4.SessionTiming.parse(rangeText)
            } catch (e: app.dispatch2.MalformedDataException) {
                client.sessionListener.onFailure("SDP format error.", e)
                return
            }
        }
        val uri = client.uri
        ql.Arguments.nonNegative(4, "initialCapacity")
        var tracks = arrayOfNulls<Any>(4)
        var index = 0
        var count = 0
        while (true) {
            val mediaList = (reply.description as app.core4.SessionDesc).mediaList
            val size = mediaList.count
            // codec starts at 1 for every section, so L8, whose branch assigns nothing, still
            // counts as supported. Unknown encodings become -1 and are skipped.
            var codec = 1
            if (index >= size) {
                break
            }
            val media = mediaList.get(index) as app.core4.MediaSection
            // Encodings are upper-cased before matching, so "h264" matches "H264" and becomes 7.
            val encoding = app.util3.TextCase.upper(media.rtpMap.encoding)
            when (encoding) {
                "MPEG4-GENERIC" -> codec = 0
                "L8" -> {
                }
                "AC3" -> codec = 2
                "AMR" -> codec = 3
                "L16" -> codec = 4
                "VP8" -> codec = 5
                "VP9" -> codec = 6
                "H264" -> codec = 7
                "H265" -> codec = 8
                "OPUS" -> codec = 9
                "PCMA" -> codec = 10
                "PCMU" -> codec = 11
                "MP4A-LATM" -> codec = 12
                "AMR-WB" -> codec = 13
                "MP4V-ES" -> codec = 14
                "H263-1998" -> codec = 15
                "H263-2000" -> codec = 16
                else -> codec = -1
            }
            // Only supported encodings become tracks.
            when (codec) {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> {
                    val track = app.core4.MediaTrack(reply.headers as app.core4.ResponseHeaders, media, uri)
                    // The track array starts with room for 4 and grows through Capacity.grow only
                    // when full; for example, the fifth supported track copies the array into a
                    // larger one.
                    val needed = count + 1
                    if (tracks.size < needed) {
                        tracks = Arrays.copyOf(tracks, ql.Capacity.grow(tracks.size, needed))
                    }
                    tracks[count] = track
                    count = needed
                }
                else -> {
                }
            }
            index++
        }
        val playable = ql.FixedLists.of(count, tracks)
        val empty = playable.isEmpty()
        val listener = client.sessionListener
        if (empty) {
            listener.onFailure("No playable track.", null)
            return
        }
        val stopMs = range.stopTimeMs
        val period = listener.period as app.core4.MediaPeriod
        var trackIndex = 0
        while (trackIndex < playable.count) {
            val track = playable.get(trackIndex) as app.core4.MediaTrack
            // Each loader gets its track's position in the playable list as its index and is added
            // to the period before loading starts.
            val trackLoader = app.core4.TrackLoader(period, track, trackIndex, period.sourceFactory)
            period.loaders.add(trackLoader)
            val loadable = trackLoader.info.loadable
            val periodListener = period.listener
            trackLoader.loader.startLoading(loadable, periodListener, 0)
            trackIndex++
        }
        val source = period.sourceHolder.source as app.core4.StreamSource
        // The duration is stopTimeMs - startTimeMs converted to microseconds.
        source.durationUs = app.network.MediaUtil.msToUs(stopMs - range.startTimeMs)
        // A stop time equal to -9223372036854775807 marks the source live and not seekable. Any
        // other stop time marks it seekable and not live.
        source.seekable = !(stopMs == -9223372036854775807L)
        source.live = stopMs == -9223372036854775807L
        source.placeholder = false
        source.notifyTimelineChanged()
        client.timelineReady = true
    }

    /**
     * The client must be in state 2, or requireState fails. It moves to state 1 and clears
     * resumePending. If a pending seek is set, meaning pendingSeekUs is not -9223372036854775807,
     * playback restarts at that position converted to milliseconds.
     */
    fun resumePlayback() {
        val client = second as app.core4.StreamingClient
        app.network.Expect.requireState(client.state == 2)
        client.state = 1
        client.resumePending = false
        val seekUs = client.pendingSeekUs
        if (seekUs != -9223372036854775807L) {
            client.startPlaying(app.network.MediaUtil.usToMs(seekUs))
        }
    }

    /**
     * Takes the last item of the tail bucket, the size least recently touched by acquire. Once the
     * tail bucket is empty, it is removed from both the linked list and the SparseArray. With no
     * buckets at all, it returns null.
     */
    fun pollOldest(): Any? {
        val buckets = second as `is`.BucketMap
        var value: Any? = null
        synchronized(buckets) {
            val tail = buckets.tail as pd.Bucket?
            if (tail == null) {
                value = null
            } else {
                value = tail.items.pollLast()
                if (tail.items.isEmpty()) {
                    buckets.unlink(tail)
                    (buckets.buckets as SparseArray<*>).remove(tail.key)
                }
            }
        }
        if (value != null) {
            // The bitmap leaves the pooled set under this object's lock, which is taken only after
            // the buckets lock is released.
            synchronized(this) {
                (first as HashSet<Any?>).remove(value)
            }
            return value
        }
        return value
    }

    /**
     * Matching entries are first copied into a separate map and only then removed, because
     * removing while iterating tokens.entries would throw ConcurrentModificationException. The
     * tokens come back in the order they were inserted.
     */
    fun removeTokens(workSpecId: String): List<*> {
        return synchronized(first!!) {
            val tokens = second as LinkedHashMap<Any?, Any?>
            val matching = LinkedHashMap<Any?, Any?>()
            for (entry in tokens.entries) {
                if ((entry.key as androidx.work.impl.model.WorkGenerationalId).workSpecId == workSpecId) {
                    matching.put(entry.key, entry.value)
                }
            }
            for (key in matching.keys) {
                (second as LinkedHashMap<Any?, Any?>).remove(key as androidx.work.impl.model.WorkGenerationalId)
            }
            matching.values.toList()
        }
    }

    fun removeToken(key: androidx.work.impl.model.WorkGenerationalId): androidx.work.impl.StartStopToken? {
        // Returns the removed token, or null when key had none.
        return synchronized(first!!) {
            (second as LinkedHashMap<Any?, Any?>).remove(key) as androidx.work.impl.StartStopToken?
        }
    }

    companion object {
        @JvmStatic
        fun isReusable(bitmap: Bitmap?): Boolean {
            if (bitmap == null) {
                return false
            }
            if (bitmap.isRecycled) {
                wb.Logger.warn("BitmapPoolBackend", "Cannot reuse a recycled bitmap: %s", bitmap)
                return false
            }
            if (!bitmap.isMutable) {
                wb.Logger.warn("BitmapPoolBackend", "Cannot reuse an immutable bitmap: %s", bitmap)
                return false
            }
            return true
        }

        @JvmStatic
        fun processNode(node: on.HashNode, builder: on.HashBuilder) {
            if (node.isLeaf()) {
                val leaf: on.HashNode = node as on.LeafNode
                builder.openRange()
                builder.leafDepth = builder.depth
                builder.hashText.append(leaf.hashString(2))
                builder.needsSeparator = true
                val policy = builder.splitPolicy
                // The isEmpty test runs first, so lastKey is never called on an empty path.
                if (builder.hashText.length > policy.c &&
                    (builder.pathAt(builder.depth).isEmpty() ||
                        !builder.pathAt(builder.depth).lastKey().equals(on.NodeKey.RESERVED))
                ) {
                    builder.closeRange()
                }
                return
            }
            if (!node.isEmpty()) {
                if (node is on.ChildrenNode) {
                    node.forEachChild(on.ChildHashVisitor(builder), true)
                    return
                }
                // A node that is neither a leaf, nor empty, nor a ChildrenNode goes to mi_2.v with
                // this message.
                mi_2.v(node, "Expected children node, but got: ")
                return
            }
            app.dispatch6.Errors.illegalArgument("Can't calculate hash on empty node!")
        }
    }
}
