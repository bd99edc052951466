// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.talderex.isometricviewer.engine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AtomicFile
import app.archive.ZipUtils
import com.talderex.buildingsformcpe.online.LoadNewBuildingActivity
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import tasks.TaskRunner
import app.dispatch6.Logger2
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.abs

/**
 * Coroutine body shared by several suspend lambdas; [kind] selects which one runs.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of invokeSuspend that runs and is carried unchanged into every copy made by
     * create, except that any kind outside 0 to 11 becomes 12 there.
     */
    val kind: Int
    /**
     * Mutable because create builds a copy first and then stores the value passed to invoke here,
     * for kinds 0, 8, 9 and 12.
     */
    var target: Any?
    val firstArg: Any?
    val secondArg: Any?

    constructor(target: Any?, firstArg: Any?, secondArg: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Leaves target null; kinds 0, 9 and 12 get it later from create, and the others keep it null.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<*>?, kind: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.target = null
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * Fixes the kind to 8 and keeps the parser as firstArg and the text holder as secondArg; the
     * scope that the parse checks for cancellation arrives later as target through create.
     */
    constructor(parser: XmlPullParser, completion: Continuation<*>?, textRef: kotlin.jvm.internal.i0_2) :
        super(2, completion as Continuation<Any?>?) {
        this.kind = 8
        this.target = null
        this.firstArg = parser
        this.secondArg = textRef
    }

    /**
     * Builds a fresh instance for each run so this one stays reusable. Kinds 0, 8, 9 and 12 store
     * value as the new target. Kinds 1 to 7, 10 and 11 ignore value and copy this target. Any
     * other kind is rebuilt as kind 12.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        // For kind 0 the value becomes the CoroutineScope handed to TaskRunner, and for kind 9 it
        // becomes the event that the branch matches on.
        0, 9 -> SuspendTask(firstArg, secondArg, completion, kind).also { it.target = value }
        8 -> SuspendTask(firstArg as XmlPullParser, completion, secondArg as kotlin.jvm.internal.i0_2)
            .also { it.target = value }
        in 1..7, 10, 11 -> SuspendTask(target, firstArg, secondArg, completion, kind)
        else -> SuspendTask(firstArg, secondArg, completion, 12).also { it.target = value }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // The copy runs the body while this instance is left untouched, so invoke can be called
        // again with another value.
        val task = create(value, completion as Continuation<*>) as SuspendTask
        return when (kind) {
            // Only these kinds hand back the branch result: the chunk count for 0, the Boolean
            // from File.delete for 10, and false, true or null for 11. Every other kind returns
            // Unit.
            0, 10, 11 -> task.invokeSuspend(Result.success(Unit))
            else -> {
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * Every branch runs to the end in one call, because no suspend function is called here, so
     * COROUTINE_SUSPENDED is never returned.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result before any work starts; invoke always passes a success, so this
        // only matters when the coroutine machinery resumes it with an error.
        result.getOrThrow()
        return when (kind) {
            // Opens the volume's mask file and closes it through use even when reading throws; the
            // branch yields the chunk count from loadFromStream.
            0 -> (firstArg as EditorVolume).let { volume ->
                FileInputStream(volume.maskFile()).use { input ->
                    GlUtil.loadFromStream((secondArg as SceneCamera), volume.bounds, input, TaskRunner(target as CoroutineScope, 3))
                }
            }
            1 -> (target as World).let { target ->
                target.captureAffectedCells((firstArg as JSONObject), (secondArg as JSONObject))
                Unit
            }
            2 -> (target as EditorController).let { target ->
                val activity = target.activity
                val worldName = firstArg as String
                val worldId = target.world.dimension.id
                val transform = secondArg as FloatArray
                // Stores the transform only if it has exactly five entries and none is infinite or
                // NaN, since any comparison with NaN is false. For example, [1, 2, 3, 4, 5] is
                // saved as "1.0,2.0,3.0,4.0,5.0" under the key "worldName:id".
                if (transform.size == 5 && transform.all { abs(it) <= Float.MAX_VALUE }) {
                    val persisted = activity.getSharedPreferences("editor_world_visits", Context.MODE_PRIVATE)
                        .edit()
                        .putString("${worldName}:$worldId", transform.joinToString(","))
                        .commit()
                    // commit writes synchronously and returns whether it succeeded, so a failed
                    // write turns into an IllegalStateException here rather than being silently
                    // lost.
                    check(persisted)
                }
                Unit
            }
            3 -> (target as EditorController).let { target ->
                val activity = target.activity
                val worldName = firstArg as String
                val bitmap = secondArg as Bitmap
                // Creates the parent directories before AtomicFile writes. A path with no parent
                // skips this step.
                val previewFile = ErrorClassifier.previewFile(activity, worldName)
                previewFile.parentFile?.mkdirs()
                // AtomicFile writes into a separate file and replaces the preview only on
                // finishWrite, so a failed save keeps the previous image.
                val atomicFile = AtomicFile(previewFile)
                val output = atomicFile.startWrite()
                try {
                    // Saves as JPEG at quality 86. A false result from compress is turned into an
                    // exception, so it takes the same failWrite path as an I/O error.
                    check(bitmap.compress(Bitmap.CompressFormat.JPEG, 86, output))
                    atomicFile.finishWrite(output)
                } catch (error: Exception) {
                    // Discards the partial write before rethrowing, so the caller still sees the
                    // original error.
                    atomicFile.failWrite(output)
                    throw error
                }
                Unit
            }
            // Sets target.m to true before passing the built ad info and the looked-up value to
            // firstArg's c.
            4 -> (target as com.moloco.sdk.internal.publisher.c0_2).let { target ->
                target.m = true
                (firstArg as com.moloco.sdk.internal.publisher.e0_2).c(
                    createAdInfo(
                        target.d,
                        (secondArg as com.moloco.sdk.internal.ortb.model.y_2).b,
                        secondArg.e
                    ),
                    com.moloco.sdk.internal.publisher.c0_2.a(target, target.o)?.d?.d
                )
                Unit
            }
            5 -> (target as com.moloco.sdk.internal.publisher.l1_2).let { target ->
                (target as com.moloco.sdk.internal.publisher.e0_2).a(
                    firstArg as com.moloco.sdk.internal.d0_2,
                    secondArg as com.moloco.sdk.internal.ortb.model.h_2
                )
                Unit
            }
            // Writes target under the key given by secondArg in the preferences held as store.a,
            // using apply so the write runs asynchronously.
            6 -> (firstArg as com.moloco.sdk.internal.services.e_2).let { store ->
                val preferences = store.a
                val key = secondArg as String
                // Int, String, Float and Boolean are stored with their own types, while Double and
                // Long are stored as text, for example 2.5 becomes "2.5" and 7L becomes "7". Null
                // or any other type is only logged.
                when (val value = target) {
                    is Int -> preferences.edit().putInt(key, value).apply()
                    is String -> preferences.edit().putString(key, value).apply()
                    is Float -> preferences.edit().putFloat(key, value).apply()
                    is Boolean -> preferences.edit().putBoolean(key, value).apply()
                    is Double -> preferences.edit().putString(key, value.toString()).apply()
                    is Long -> preferences.edit().putString(key, value.toString()).apply()
                    else -> MolocoLogger.warn("ContentValues", "Unexpected value type: $value for key: $key")
                }
                Unit
            }
            // Builds the launch intent from the options and the optional bundle id, then starts
            // VastActivity from the given context.
            7 -> (target as Context).let { target ->
                val intent = Intent(target, VastActivity::class.java)
                val options = firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2
                intent.putExtra("START_MUTED", options.a)
                intent.putExtra("CLOSE_DELAY_SECONDS", options.d)
                intent.putExtra("DEC_DELAY_SECONDS", options.e)
                // SKIP_ENABLED is added only when options.b is non-null, so the receiving activity
                // then falls back to its own default.
                options.b?.let { isSkipEnabled ->
                    intent.putExtra("SKIP_ENABLED", isSkipEnabled)
                }
                intent.putExtra("SKIP_DELAY_SECONDS", options.c)
                intent.putExtra("AUTO_STORE_ON_SKIP", options.f)
                intent.putExtra("AUTO_STORE_ON_COMPLETE", options.g)
                options.i?.let { inline ->
                    intent.putExtra("ANDROID_INLINE_ENABLED", inline.a)
                }
                options.i?.let { inline ->
                    intent.putExtra("ANDROID_INLINE_URL", inline.b)
                }
                // ANDROID_AUTOINLINE_ENABLED is true whenever options.j is present, and it is left
                // out otherwise.
                options.j?.let {
                    intent.putExtra("ANDROID_AUTOINLINE_ENABLED", true)
                }
                options.j?.let { autoInline ->
                    intent.putExtra("ANDROID_AUTOINLINE_SKIP", autoInline.a)
                }
                options.j?.let { autoInline ->
                    intent.putExtra("ANDROID_AUTOINLINE_EVENTLINK", autoInline.b)
                }
                options.j?.c?.let { clickThrough ->
                    intent.putExtra("ANDROID_AUTOINLINE_CLICKTHROUGH", clickThrough)
                }
                options.j?.d?.let { forceFullscreen ->
                    intent.putExtra("ANDROID_AUTOINLINE_FORCE_FULLSCREEN", forceFullscreen)
                }
                (secondArg as String?)?.let { bundleId ->
                    intent.putExtra("BUNDLE_ID", bundleId)
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a Context that
                // is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                target.startActivity(intent)
                Unit
            }
            // Stores the trimmed text content of the current tag, skipping nested tags.
            8 -> (firstArg as XmlPullParser).let { parser ->
                (target as CoroutineScope).ensureActive()
                // When this check returns true, the parser first moves to the next tag, and the
                // reading starts there.
                if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.i1_2.i(parser)) {
                    parser.nextTag()
                }
                // At the end of the document, nothing is read and no text is stored.
                if (parser.eventType != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG) {
                        throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
                    }
                    // Depths below are counted from this tag. Offset 0 is the tag's own level, and
                    // offset 1 is its direct children.
                    val initialDepth = parser.depth

                    // The END_TAG of the starting tag has the same depth, so the loop normally
                    // ends through the return below. Falling below the start depth also stops it.
                    while (parser.depth >= initialDepth) {
                        when (parser.depth - initialDepth) {
                            0 -> {
                                if (parser.eventType != XmlPullParser.START_TAG) {
                                    // Only non-blank text at the tag's own level is kept. If there
                                    // are several text events, the last one overwrites the earlier
                                    // ones.
                                    val isText = parser.eventType == XmlPullParser.TEXT && !parser.text.isNullOrBlank()

                                    if (isText) {
                                        (secondArg as kotlin.jvm.internal.i0_2).c = parser.text.trim()
                                    } else {
                                        if (parser.eventType == XmlPullParser.END_TAG) {
                                            // Returning here leaves the parser on the closing tag
                                            // of the element.
                                            return Unit
                                        }
                                    }
                                }
                            }
                            // Events one level deeper go to i1_2.l, and events deeper than that
                            // are passed over by the next call.
                            1 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.i1_2.l(parser)
                        }
                        // Advances once for every pass, including after a nested child is handled.
                        parser.next()
                    }
                }
                Unit
            }
            // Matches the event held in target. Each of four event classes leads to a different
            // call, and any other type throws NoWhenBranchMatchedException.
            9 -> (firstArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2).let { renderer ->
                val vastAd = renderer.d

                when (val event = target) {
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d_2 -> {
                        // The events are passed to v_2.g only when both renderer.d and its list e
                        // are non-null. renderer.f is called in either case.
                        vastAd?.let { safeVastAd ->
                            (safeVastAd.e as List<*>?)?.let { events ->
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2.g(
                                    safeVastAd.f as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2,
                                    events,
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.e0_2.Companion,
                                    12
                                )
                            }
                        }
                        renderer.f(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2(event.a))
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2 ->
                        renderer.f(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2.a)
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2 -> {
                        vastAd?.b()
                        renderer.f(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a)
                    }
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2 ->
                        (secondArg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u_2).a.destroy()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Deletes the directory tree first and then firstArg's file and the cached
            // building.png. The branch yields the Boolean from that last delete.
            10 -> (target as File).let { target ->
                target.deleteRecursively()
                (firstArg as File).delete()
                File((secondArg as LoadNewBuildingActivity).getCacheDir(), "building.png").delete()
            }
            11 -> {
                // target holds the zip path, firstArg the destination directory and secondArg an
                // optional callback for extractZipFile.
                val zipFile = File((target as String))
                when {
                    // A file that is missing or has zero length is reported, and the branch yields
                    // null without extracting anything.
                    zipFile.exists() && zipFile.length() != 0L -> {
                        val destinationDirectory = File(firstArg as String)

                        // The result of mkdirs is not checked; a directory that could not be made
                        // shows up as an extraction error.
                        if (!destinationDirectory.exists()) {
                            destinationDirectory.mkdirs()
                        }

                        try {
                            ZipUtils.extractZipFile(zipFile, destinationDirectory, secondArg as app.core.Callback1?, null)
                            // false means the normal extraction succeeded, and true below means
                            // the stream fallback was used.
                            false
                        } catch (error: Exception) {
                            // Only errors that isTruncatedZipError accepts are retried with
                            // extractZipStream. Any other error propagates to the caller.
                            if (ZipUtils.isTruncatedZipError(error)) {
                                ZipUtils.extractZipStream(zipFile, destinationDirectory)
                                true
                            } else {
                                throw error
                            }
                        }
                    }

                    else -> {
                        // The report includes the path that was tried, and the null result tells
                        // the caller that nothing was extracted.
                        Logger2.report("ZIP файл пуст или отсутствует: ".plus((target as String)))
                        null
                    }
                }
            }
            else -> {
                (target as androidx.datastore.preferences.core.MutablePreferences)[firstArg as androidx.datastore.preferences.core.Preferences.Key<Long>] = secondArg as Long
                Unit
            }
        }
    }
}

/**
 * Reads a volume's mask ([input], as VolumeStore writes it: magic, chunk count, the height bottom and top when
 * extended, then each chunk's x, z and masks) for the [camera]: its crop takes the mask's height range, or the
 * volume's ([bounds] 4 and 5: bottom and top) when the mask keeps none. [progress] gets each chunk's index as it is
 * read (kind 0 stops there once its scope is cancelled). Returns the number of chunks.
 */
private fun GlUtil.loadFromStream(camera: SceneCamera, bounds: IntArray, input: java.io.InputStream, progress: (Any?) -> Any?): Int {
    // DataInputStream reads big-endian ints. A stream that ends early throws EOFException out of
    // readInt or readFully, and the count has no upper check.
    val data = java.io.DataInputStream(input)
    // Only this exact first int selects the extended layout. Any other value is read as the plain
    // layout and is not rejected.
    val extended = data.readInt() == 1162695474
    val count = data.readInt()
    // Without the extended header the crop comes from bounds[4] and bounds[5], and the stream
    // offset stays at 8 bytes.
    camera.cropBottom = if (extended) data.readInt() else bounds[4]
    camera.cropTop = if (extended) data.readInt() else bounds[5]
    // Each chunk record is 4 + 4 + 64 = 72 bytes when extended, or 40 bytes otherwise. For
    // example, a plain file with 3 chunks is 8 + 3 × 40 = 128 bytes.
    val masks = ByteArray(if (extended) 64 else 32)
    // A count of zero or below skips the loop, but the crop has already been set.
    for (index in 0 until count) {
        // The chunk's x and z are read only to move past them; their values are not used.
        data.readInt()
        data.readInt()
        data.readFully(masks)
        // Reported only after the whole record has been read, with indexes starting at 0.
        progress(index)
    }
    // Returns the count from the header and does not check whether data remains after the last
    // chunk.
    return count
}
