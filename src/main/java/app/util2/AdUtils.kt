/*
 * Collects unrelated static helpers in the companion of an abstract window-control base class;
 * hideSystemBars picks an API-level insets controller as its implementation. The helpers parse
 * media data (ID3 tags, seek tables, timed subtitle cues) and look up serializers. They also parse
 * JSON and bid responses, map ad errors, format prices and check bounds. Others parse vector
 * paths, walk and delete file trees, compute text ellipsis offsets and resolve view sizes, and two
 * are Compose functions. Some helpers call others, such as emitCuesBetween calling emitCueAt. The
 * only state the shown code writes is mediationExtCache, which getMediationExt fills on demand.
 */
package app.util2

import android.app.UiModeManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import androidx.fragment.app.p1_2
import builtins.NullableSerializers
import bundles.StringFormat
import app.network.ByteArrayHolder
import caching.InterfaceSerializer
import caching.SerializerCache
import app.core.CallbackAdapter
import checks.Requirements
import com.google.firebase.functions.FirebaseFunctions as FunctionsClient
import cloudfunctions.FunctionsComponent
import collections.IterableUtils
import com.applovin.impl.sdk.w_2
import com.velvovik.internal.services.n_2
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.ageRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.internal.ads.ge1
import com.google.android.gms.internal.ads.od0
import com.google.android.gms.internal.ads.s2_2
import com.moloco.sdk.internal.ortb.model.h0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.r_2
import app.worlds.CommonUtils
import composables.ContentLambda
import composables.ContentLambdas
import concurrent.ArchiveEntry
import concurrent.SameThreadExecutor
import core.Failure
import core.UnitKey
import app.ads.SuspendStateMachine
import extractor.PeekableInput
import androidx.webkit.internal.ApiFeature as Feature
import files.FileVisitor
import flow.ValueFlow
import com.google.common.base.Strings
import functional.CueConsumer
import functional.StringBuilders
import callback.Callback2
import functions.IconContent
import functions.SuspendFunction
import groups.GroupEnder
import app.parcel3.Preconditions
import helpers.SharedHelpers
import id3.TagDecoder
import image.ImageInfo
import imaging.TargetSize
import insets.DecorViewHolder
import io.BufferedStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import kotlinx.serialization.json.JsonDecoder as JsonInputDecoder
import kotlinx.serialization.json.JsonEncoder as JsonOutputEncoder
import kotlin.jvm.internal.j0_2
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import lambdas.TypeArgumentProvider
import layout.BoxPolicies
import layout.ContentPadding
import layout.LayoutPolicy
import com.google.firebase.FirebaseApp as ComponentRegistry
import logging.ErrorReporter
import errors.AdError2
import metadata.TagMetadata
import modifiers.ModifierUtils
import nodes.NodeConstructor
import nodes.NodeOps
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer
import org.json.JSONTokener
import pathdata.PathNode
import platform.EditorMode
import platform.LocalValues
import pointer.PointerModifiers
import predicate.FramePredicate
import app.compose.ComposeLambda
import runtime.ComposeEffects
import runtime.ComposerMarkers
import runtime.EmptyMarker
import runtime.GroupComposer
import runtime.RestartScope
import serial.TypeClasses
import kotlinx.serialization.modules.SerializersModule as AppServices
import sg.bigo.ads.api.AdError
import sizing.Dimension
import streams.CloseableStream
import subtitle.OutputOptions
import subtitle.TimedCues
import subtitle.TimedSubtitle
import support.ArrayErrors
import app.dispatch6.Assertions
import app.dispatch6.FileErrors
import support.ParseErrors
import support.UiRunnable
import app.dispatch3.StringUtils
import ui.Alignments
import ui.ContentAlignment
import ui.Modifiers
import ui.UiModifier
import units.LayoutOrientation
import units.ScreenDensity
import validation.ArgumentChecks
import viewsize.PixelDimension
import viewsize.ResolvedSize
import viewsize.SizeResolver
import viewsize.UndefinedDimension
import windowcontrol.InsetsControllerApi26
import windowcontrol.InsetsControllerApi30
import windowcontrol.InsetsControllerApi35
import windowcontrol.InsetsControllerLegacy

/**
 * Base type of the insets controllers that hideSystemBars creates; there, applyImmersiveMode is
 * called before setSystemUiVisibility.
 */
open abstract class AdUtils {

    open abstract fun applyImmersiveMode()

    open abstract fun isPlaying(): Boolean

    /**
     * Only member with a body, an empty one, so subclasses override it only if they react to it;
     * every other member must be implemented.
     */
    open fun setActive(z: Boolean) {}

    open abstract fun setMuted(z: Boolean)

    open abstract fun setOrientation(i: Int)

    open abstract fun setSystemUiVisibility(i: Int)

    companion object {
        @JvmStatic
        var callbackQueue: CallbackAdapter? = null

        // Written only by getMediationExt, which rebuilds and stores its JSON whenever this is
        // empty. It is a plain var with no locking, so concurrent first calls may each build it,
        // always with the same content.
        @JvmStatic
        var mediationExtCache: String = ""

        @JvmField
        var uiModeManager: UiModeManager? = null

        @JvmStatic
        fun hasFeature(str: String): Boolean {
            // Feature.values() is wrapped read-only and scanned for every entry whose
            // publicFeatureName equals str; more than one entry may share a name, so all matches
            // are collected first.
            val featureSet: Set<Feature> = Collections.unmodifiableSet(Feature.values())
            val arrayList: MutableSet<Feature> = HashSet()
            val it: Iterator<Feature> = featureSet.iterator()
            while (it.hasNext()) {
                val next: Feature = it.next()
                if (next.publicFeatureName == str) {
                    arrayList.add(next)
                }
            }
            // A name with no match is passed to w_2.c with the name appended, and the feature is
            // reported as unsupported.
            if (arrayList.isEmpty()) {
                w_2.c("Unknown feature ".plus(str))
                return false
            }
            // The feature counts as available if any matching entry is supported by either the
            // framework or the WebView; false only when all of them fail both checks.
            val it2: Iterator<Feature> = arrayList.iterator()
            while (it2.hasNext()) {
                val next2: Feature = it2.next()
                if (next2.isSupportedByFramework() || next2.isSupportedByWebView()) {
                    return true
                }
            }
            return false
        }

        // Scales both dimensions by 1.3333334 and truncates, then requires each to reach the
        // target: 2048 on both axes when mediaDimensions is null, else its width and height.
        // Worked: width 1536 gives 2048.0001, truncated to 2048, which passes; 1535 gives 2046,
        // which fails. Both axes must pass, so a 4000x1000 image fails the default check because
        // 1000 only reaches 1333.
        @JvmStatic
        fun isLargeImageSize(width: Int, height: Int, mediaDimensions: TargetSize?): Boolean {
            if (mediaDimensions == null) {
                if ((width * 1.3333334f).toInt() >= 2048.0f && (height * 1.3333334f).toInt() >= 2048) {
                    return true
                }
            } else if ((width * 1.3333334f).toInt() >= mediaDimensions.width && (height * 1.3333334f).toInt() >= mediaDimensions.height) {
                return true
            }
            return false
        }

        // Returns false for a null image. For rotation 90 or 270 the stored height is passed as
        // width and the width as height, so a 1000x3000 image rotated 90 is checked as 3000x1000.
        // ensureParsed is called before every read of rotation, width or height.
        @JvmStatic
        fun isImageSizeSufficient(image: ImageInfo?, mediaDimensions: TargetSize?): Boolean {
            if (image == null) {
                return false
            }
            image.ensureParsed()
            if (image.rotation == 90 || image.rotation == 270) {
                image.ensureParsed()
                val width: Int = image.height
                image.ensureParsed()
                return isLargeImageSize(width, image.width, mediaDimensions)
            }
            image.ensureParsed()
            val width2: Int = image.width
            image.ensureParsed()
            return isLargeImageSize(width2, image.height, mediaDimensions)
        }

        // Linear interpolation without clamping: fraction 0 gives startValue, 1 gives endValue,
        // 0.25 between 10 and 20 gives 12.5, and fractions outside 0..1 extrapolate, so 2 gives
        // 30.
        @JvmStatic
        fun lerp(
            startValue: Float,
            endValue: Float,
            fraction: Float
        ): Float {
            return (1.0f - fraction) * startValue + endValue * fraction
        }

        // Emits the cues of event i as one TimedCues lasting until event i+1. Worked: with event
        // times 0, 100 and 250, i = 0 emits the cues active at 0 with duration 100. Nothing is
        // emitted when no cues are active at the event's time or when the next event is not later.
        @JvmStatic
        fun emitCueAt(
            d: TimedSubtitle,
            i: Int,
            e: CueConsumer
        ) {
            val eventTime: Long = d.getEventTime(i)
            val cues = d.getCues(eventTime)
            if (cues.isEmpty()) {
                return
            }
            // The last event has no following time to bound its duration, so this path calls
            // Assertions.fail() and emits nothing.
            if (i == d.getEventTimeCount() - 1) {
                Assertions.fail()
                return
            }
            val duration: Long = d.getEventTime(i + 1) - d.getEventTime(i)
            if (duration <= 0) {
                return
            }
            e.accept(TimedCues(cues, eventTime, duration))
        }

        // Reads consecutive ID3 tags at the peek position. Only the first tag is decoded; later
        // tags are skipped, but their sizes still count. Returns null when no tag was found or the
        // decoded metadata has no entries. When decodeAllFrames is false the decoder gets
        // TagDecoder.defaultFramePredicate, otherwise a null predicate.
        @JvmStatic
        fun parseId3Metadata(
            j: PeekableInput,
            decodeAllFrames: Boolean
        ): TagMetadata? {
            val decoderStub: FramePredicate? = if (decodeAllFrames) null else TagDecoder.defaultFramePredicate
            val z: ByteArrayHolder = ByteArrayHolder(10)
            var metadata: TagMetadata? = null
            var totalSize = 0
            while (true) {
                try {
                    // EOF while peeking a 10-byte header means no further tag; the scan stops with
                    // the tags counted so far.
                    j.peekFully(z.data, 0, 10)
                } catch (unused: EOFException) {
                    break
                }
                // Rewinds the holder so each header is read from its first byte; a header without
                // the marker below ends the scan.
                z.setPosition(0)
                // "ID3" tag header
                if (z.readUnsignedInt24() != 4801587) {
                    break
                }
                // Skips the three bytes between the marker and the size field. The size is
                // synch-safe and excludes the 10-byte header, hence i2 = u + 10; u = 1000 gives a
                // 1010-byte tag.
                z.skipBytes(3)
                val u: Int = z.readSynchSafeInt()
                val i2: Int = u + 10
                if (metadata == null) {
                    // The decoder takes the whole tag, so the already-peeked header is copied to
                    // the front and only the u body bytes are peeked after it.
                    val bArr2 = ByteArray(i2)
                    System.arraycopy(z.data, 0, bArr2, 0, 10)
                    j.peekFully(bArr2, 10, u)
                    val yVar = TagDecoder(decoderStub)
                    metadata = yVar.decode(i2, bArr2)
                } else {
                    j.advancePeekPosition(u)
                }
                totalSize += i2
            }
            // Resetting and then advancing by totalSize leaves the peek position just past all
            // tags, for example at 2020 after two 1010-byte tags, whatever the loop itself peeked.
            j.resetPeekPosition()
            j.advancePeekPosition(totalSize)
            return if (metadata != null && metadata.entries.size != 0) {
                metadata
            } else {
                null
            }
        }

        // Reads a block whose 24-bit length follows one skipped byte; position marks where the
        // block ends. Each point takes 18 bytes (two 8-byte longs and 2 skipped bytes), so a
        // length of 54 allows 3 points and integer division drops any remainder.
        @JvmStatic
        fun parseSeekTable(z: ByteArrayHolder): s2_2 {
            z.skipBytes(1)
            val x: Int = z.readUnsignedInt24()
            val position: Long = z.position.toLong() + x
            val i2: Int = x / 18
            var jArr = LongArray(i2)
            var jArr2 = LongArray(i2)
            for (i3 in 0 until i2) {
                val p2: Long = z.readLong()
                // A first value of -1 ends the table: both arrays are cut to i3 entries, so a -1
                // at the third point leaves two.
                if (p2 == -1L) {
                    jArr = Arrays.copyOf(jArr, i3)
                    jArr2 = Arrays.copyOf(jArr2, i3)
                    break
                }
                jArr[i3] = p2
                jArr2[i3] = z.readLong()
                z.skipBytes(2)
            }
            // Skips whatever remains of the block, including unread points after a -1, so the
            // holder always ends at position.
            z.skipBytes((position - z.position).toInt())
            return s2_2(jArr, jArr2)
        }

        // Returns executor itself when it is SameThreadExecutor.INSTANCE; any other executor is
        // wrapped, together with g0Var and the constant 1, in a new ge1.
        @JvmStatic
        fun createSequentialExecutor(executor: Executor, g0Var: ArchiveEntry): Executor {
            return if (executor === SameThreadExecutor.INSTANCE) executor else ge1(
                executor,
                g0Var,
                1
            )
        }

        // Resolves in two stages: the SerializerCache lookups, split by nullability and by whether
        // the type has arguments, then construction through Dimension's builtin or parametrized
        // lookups, with InterfaceSerializer as the fallback for interfaces. Returns null if
        // neither stage finds one. Example: List<String>? is looked up in nullableParametrized
        // with [String]; if that gives a Failure, the list serializer is built from argument
        // serializers and then wrapped by NullableSerializers.nullable.
        @JvmStatic
        fun serializerForType(
            m0: AppServices,
            kType: KType,
            shouldSearchInModules: Boolean
        ): KSerializer<*>? {
            val classifier: KClass<*> = TypeClasses.classOf(kType)
            val isMarkedNullable: Boolean = kType.isMarkedNullable
            val arguments = kType.arguments
            val typeArguments = ArrayList<KType>(IterableUtils.sizeOrDefault(arguments, 10))
            for (kTypeProjection in arguments) {
                val type = kTypeProjection.type
                // A star projection has no type, so resolution is abandoned: Requirements.fail is
                // called and null returned before any cache is tried.
                if (type == null) {
                    Requirements.fail(
                        kTypeProjection.type,
                        "Star projections in type arguments are not allowed, but had "
                    )
                    return null
                } else {
                    typeArguments.add(type)
                }
            }
            val serializer: KSerializer<*>?
            if (typeArguments.isEmpty()) {
                serializer = if (!isMarkedNullable) {
                    SerializerCache.nonNullSerializers.lookup(classifier)
                } else {
                    SerializerCache.nullableSerializers.lookup(classifier)
                }
            } else {
                val result: Any? = if (!isMarkedNullable) {
                    SerializerCache.nonNullParametrized.lookupWithArguments(classifier, typeArguments)
                } else {
                    SerializerCache.nullableParametrized.lookupWithArguments(classifier, typeArguments)
                }
                // A Failure from the parametrized cache counts as not found, so resolution falls
                // through to construction.
                serializer = (if (result is Failure) null else result) as KSerializer<*>?
            }
            if (serializer != null) {
                return serializer
            }
            var resolved: KSerializer<*>?
            if (typeArguments.isEmpty()) {
                resolved = Dimension.builtinSerializer(classifier)
                if (resolved == null) {
                    resolved = if (classifier.java.isInterface) InterfaceSerializer(
                        classifier
                    ) else null
                }
            } else {
                // If any argument serializer cannot be resolved from m0, the whole type resolves
                // to null.
                val argSerializers = Dimension.argumentSerializers(
                    m0,
                    typeArguments,
                    shouldSearchInModules
                ) ?: return null
                resolved = Dimension.parametrizedSerializer(classifier, argSerializers, TypeArgumentProvider(typeArguments, 1))
                if (resolved == null) {
                    resolved = if (classifier.java.isInterface) InterfaceSerializer(
                        classifier
                    ) else null
                }
            }
            // Only constructed serializers are wrapped for nullability here; cache hits already
            // came from the cache matching the type's nullability.
            return if (resolved != null) {
                if (isMarkedNullable) NullableSerializers.nullable(resolved) else resolved
            } else null
        }

        // Emits cues from i.startTimeUs on, and with outputAllCues also those before it, splitting
        // the event that straddles the start in two. Worked: with event times 0, 100, 200, 300,
        // start 150 and getNextEventTimeIndex giving 2, it emits [150,200) from the cues at 150,
        // then events 2 and 3 via emitCueAt. With outputAllCues it then emits event 0 as [0,100)
        // and finally the cues at 150 as [100,150). Cues from the start on are emitted before
        // earlier ones.
        @JvmStatic
        fun emitCuesBetween(
            d: TimedSubtitle,
            i: OutputOptions,
            e: CueConsumer
        ) {
            val j: Long = i.startTimeUs
            var startIndex = 0
            // With the sentinel start -9223372036854775807 the scan begins at index 0. Otherwise
            // -1 from getNextEventTimeIndex means past the end. The index steps back one when the
            // previous event lies exactly at the start, so that event is included.
            val nextIndex: Int = if (j == -9223372036854775807L) 0 else d.getNextEventTimeIndex(j).let { if (it == -1) d.getEventTimeCount() else it }.let { if (it > 0 && d.getEventTime(it - 1) == j) it - 1 else it }
            var didAccept = false
            if (j != -9223372036854775807L && nextIndex != d.getEventTimeCount()) {
                val initialCues = d.getCues(j)
                val eventTime: Long = d.getEventTime(nextIndex)
                // The partial cue is emitted only when cues are active at the start and the start
                // lies strictly before the next event; its duration is eventTime - j, for example
                // 200 - 150 = 50.
                if (initialCues.isNotEmpty() && j < eventTime) {
                    e.accept(
                        TimedCues(
                            initialCues,
                            j,
                            eventTime - j
                        )
                    )
                    didAccept = true
                }
            }
            for (i2 in nextIndex until d.getEventTimeCount()) {
                emitCueAt(d, i2, e)
            }
            if (!i.outputAllCues) {
                return
            }
            // When the straddling event was split, its earlier half is emitted separately below,
            // so this loop stops one index short of it.
            val lastIndex: Int = if (didAccept) nextIndex - 1 else nextIndex
            while (startIndex < lastIndex) {
                emitCueAt(d, startIndex, e)
                startIndex++
            }
            // This piece runs from the straddling event's time up to the start and uses the cues
            // active at the start.
            if (didAccept) {
                e.accept(
                    TimedCues(
                        d.getCues(j),
                        d.getEventTime(lastIndex),
                        j - d.getEventTime(lastIndex)
                    )
                )
            }
        }

        // Depth-first walk: preVisitDirectory runs on file before any child and postVisitDirectory
        // after all of them; subdirectories recurse and everything else goes to visitFile. When
        // listFiles returns null, as for a plain file or an I/O error, the pre and post calls
        // still happen with nothing between. Children are visited in listFiles order, which File
        // does not guarantee to be sorted.
        @JvmStatic
        fun walkFileTree(
            file: File,
            visitor: FileVisitor
        ) {
            visitor.preVisitDirectory(file)
            val listFiles: Array<File>? = file.listFiles()
            if (listFiles != null) {
                for (file2 in listFiles) {
                    if (file2.isDirectory) {
                        walkFileTree(file2, visitor)
                    } else {
                        visitor.visitFile(file2)
                    }
                }
            }
            visitor.postVisitDirectory(file)
        }

        // Returns null for an empty string. JSONTokener.nextValue reads only the first value: an
        // object becomes a map through CommonUtils.jsonToMap, while a top-level array or literal
        // goes to JsonErrorsHolder.fail() and then returns null. Malformed text makes nextValue
        // throw JSONException out of this method.
        @JvmStatic
        fun parseJsonToMap(json: String): HashMap<*, *>? {
            if (json.length <= 0) {
                return null
            }
            val nextValue: Any? = JSONTokener(json).nextValue()
            if (nextValue is JSONObject) {
                return CommonUtils.jsonToMap(nextValue)
            }
            JsonErrorsHolder.fail()
            return null
        }

        // Returns null when name is missing or not a JSONArray. Otherwise each element is read
        // with getString into an array of the same length. Any Throwable except AssertionError
        // stops the copy, is passed to ErrorReporter.report with the message and gives null, never
        // a partial array. AssertionError is rethrown unchanged.
        @JvmStatic
        fun optStringArray(
            name: String,
            json: JSONObject
        ): Array<String?>? {
            val opt: Any? = json.opt(name)
            val jsonArray = if (opt is JSONArray) opt else null
            if (jsonArray == null) {
                return null
            }
            val logger: n_2 = n_2.c
            val message: String = "Opt Array failed for name ".plus(name)
            try {
                val length: Int = jsonArray.length()
                val strArr: Array<String?> = arrayOfNulls<String>(length)
                for (i in 0 until length) {
                    val string: String = jsonArray.getString(i)
                    strArr[i] = string
                }
                return strArr
            } catch (e: AssertionError) {
                throw e
            } catch (th: Throwable) {
                ErrorReporter.report(th, android.support.v4.media.session.b_2.P(message, ' '), logger, 6)
                return null
            }
        }

        // Walks seatbid and then each seat's bid array, returning the first bid object that is
        // non-empty and either is alone in its array or has impid equal to adUnitId. Seat comes
        // from the seat object; bidid and cur come from the top level, with cur defaulting to USD.
        // Price defaults to 0.0 and adm is the markup. Returns null for an empty response, a
        // missing seatbid or no matching bid; a non-object element makes getJSONObject throw
        // JSONException.
        @JvmStatic
        @Throws(JSONException::class)
        fun createBidResponse(
            adUnitId: String,
            bidJson: JSONObject
        ): com.velvovik.mediation.bidding.b_2? {
            if (bidJson.length() == 0) {
                return null
            }
            val jSONArray: JSONArray? = bidJson.optJSONArray("seatbid")
            if (jSONArray == null) {
                return null
            }
            val length: Int = jSONArray.length()
            for (j in 0 until length) {
                val jSONObject: JSONObject = jSONArray.getJSONObject(j)
                val jSONArray2: JSONArray? = jSONObject.optJSONArray("bid")
                if (jSONArray2 != null) {
                    val length2: Int = jSONArray2.length()
                    for (k2 in 0 until length2) {
                        val jSONObject2: JSONObject = jSONArray2.getJSONObject(k2)
                        if (jSONObject2.length() != 0 && (jSONArray2.length() == 1 || jSONObject2.optString("impid") == adUnitId)) {
                            val seat = Objects.requireNonNull(jSONObject.optString("seat"))
                            val id = Objects.requireNonNull(bidJson.optString("bidid"))
                            val currency = Objects.requireNonNull(bidJson.optString("cur", "USD"))
                            val price = jSONObject2.optDouble("price", 0.0)
                            val markup = Objects.requireNonNull(jSONObject2.optString("adm"))
                            return com.velvovik.mediation.bidding.b_2(
                                jSONObject2,
                                seat,
                                id,
                                currency,
                                price,
                                markup
                            )
                        }
                    }
                }
            }
            return null
        }

        // Codes 1003, 1011 and 1025 map to NO_CONNECTION, 1004 to NO_FILL, 1017 to NOT_READY and
        // 2000 to EXPIRED. Codes in the empty branch fall through to a message check: a message
        // containing "Missing GDPR consent" gives code 2, otherwise code 10. Any other code gives
        // code 0. Both numeric fallbacks append the source code, so message "x" with code 1500
        // gives "x (c1500)".
        @JvmStatic
        fun mapAdError(adError: AdError): AdError2 {
            val code: Int = adError.code
            when (code) {
                1001, 1002, 1007, 1100, 1013, 1014, 1015, 1016, 1018, 1019 -> {
                }
                1003, 1011, 1025 -> return AdError2.NO_CONNECTION
                1004 -> return AdError2.NO_FILL
                1017 -> return AdError2.NOT_READY
                2000 -> return AdError2.EXPIRED
                else -> return AdError2(0, "${adError.message} (c${adError.code})")
            }
            val message: String = adError.message
            if (message.contains("Missing GDPR consent", false)) {
                return AdError2(2, adError.message)
            }
            return AdError2(10, "${adError.message} (c${adError.code})")
        }

        // Rounds to six decimals with HALF_EVEN, strips trailing zeros and pads to at least two
        // decimals. Worked: 1.5 gives "1.50" and 0.1234567 gives "0.123457". 100 strips to 1E+2
        // (scale -2) and is widened back to "100.00", and 0.0000001 rounds to zero and gives
        // "0.00". NaN and both infinities give "NaN", and toPlainString keeps exponent notation
        // out of the result.
        @JvmStatic
        fun formatPrice(price: Double): String {
            if (price.isNaN() || price.isInfinite()) {
                return "NaN"
            }
            var decimal: BigDecimal = BigDecimal.valueOf(price).setScale(6, RoundingMode.HALF_EVEN)

            var decimal2: BigDecimal =
                if (decimal.signum() == 0) {
                    BigDecimal(BigInteger.ZERO, 0)
                } else {
                    decimal.stripTrailingZeros()
                }
            if (decimal2.signum() == 0) {
                return "0.00"
            }

            return (if (decimal2.scale() < 2) decimal2.setScale(2) else decimal2).toPlainString()
        }

        // Prefers the request's mediation_ext parameter, stringified; the cast throws
        // ClassCastException for a request of another type. Otherwise it returns a fixed JSON
        // object with mediationName, mediationVersion and adapterVersion, built into
        // mediationExtCache when that is empty and reused afterwards.
        @JvmStatic
        @Throws(JSONException::class)
        fun getMediationExt(request: com.velvovik.mediation.core.j_2): String {
            val mediationExt: Any? = (request as com.velvovik.internal.content.nativead.b_2).getParameter("mediation_ext")
            if (mediationExt != null) {
                return mediationExt.toString()
            }
            if (mediationExtCache.isEmpty()) {
                val json: JSONStringer = JSONStringer()
                json.`object`().key("mediationName").value("cas")
                    .key("mediationVersion").value("4.8.3")
                    .key("adapterVersion").value("6.1.0.0")
                    .endObject()
                mediationExtCache = json.toString()
            }
            return mediationExtCache
        }

        // Produces the length followed by the lowercased first character: "Hello" gives "5h" and
        // "ABC" gives "3a", while an empty string gives "". Different strings with the same length
        // and initial give the same prefix.
        @JvmStatic
        fun buildKeyPrefix(str: String): String {
            if (str.isEmpty()) {
                return ""
            }

            val length: Int = str.length
            return "" + length + Character.toLowerCase(str.first())
        }

        // Clears pending before running any node, then follows each node's e link, which is read
        // before that node's d runs. Any Throwable from a callback is swallowed, so the remaining
        // callbacks still run.
        @JvmStatic
        fun drainCallbackQueue(callbackQueue: CallbackAdapter) {
            var first = callbackQueue.pending as od0?
            callbackQueue.pending = null
            while (first != null) {
                val next = first.e as od0?
                try {
                    (first.d as Runnable).run()
                } catch (_: Throwable) {
                }
                first = next
            }
        }

        // Removes view only when its parent is a ViewGroup; with no parent or another ViewParent
        // it does nothing. AssertionError is rethrown; any other Throwable goes to w_2.z with the
        // message and does not propagate.
        @JvmStatic
        fun removeFromParent(view: View) {
            val logger: n_2 = n_2.c
            try {
                val parent: ViewParent? = view.parent
                (parent as? ViewGroup)?.removeView(view)
            } catch (e: AssertionError) {
                throw e
            } catch (th: Throwable) {
                com.applovin.impl.adview.w_2.z("Remove View from parent failed ", th, logger, 6)
            }
        }

        // Picks the controller for the running SDK level (35 and up, 30 and up, 26 and up,
        // otherwise the legacy one) over a DecorViewHolder of the decor view. It then calls
        // applyImmersiveMode before setSystemUiVisibility(519). Failures other than AssertionError
        // are passed to w_2.z and not rethrown.
        @JvmStatic
        fun hideSystemBars(window: Window) {
            val logger: n_2 = n_2.c
            try {
                val rootView: View = window.decorView
                val insetsCompat = DecorViewHolder(rootView)
                val b: AdUtils = if (Build.VERSION.SDK_INT >= 35) {
                    InsetsControllerApi35(window, insetsCompat)
                } else if (Build.VERSION.SDK_INT >= 30) {
                    InsetsControllerApi30(window, insetsCompat)
                } else if (Build.VERSION.SDK_INT >= 26) {
                    InsetsControllerApi26(window, insetsCompat)
                } else {
                    InsetsControllerLegacy(window, insetsCompat)
                }
                b.applyImmersiveMode()
                b.setSystemUiVisibility(519)
            } catch (e: AssertionError) {
                throw e
            } catch (th: Throwable) {
                com.applovin.impl.adview.w_2.z("Hide System bars failed ", th, logger, 6)
            }
        }

        /**
         * ads: the winning bid of an OpenRTB bid response (the first bid of its first seat, in the response's currency, USD when
         * it names none), or null when it has no bid.
         */
        @JvmStatic
        fun parseBidResponse(auctionId: String, response: org.json.JSONObject): com.velvovik.mediation.bidding.BidResponse? {
            val bid = response.optJSONArray("seatbid")?.optJSONObject(0)?.optJSONArray("bid")?.optJSONObject(0) ?: return null
            return com.velvovik.mediation.bidding.BidResponse(bid, response.optString("cur").ifEmpty { "USD" })
        }

        // Does nothing unless n_2.h() is true and message is non-empty. Splits message into
        // 3000-character chunks and passes each to n_2.q, prefixed with "(D) " and tag. Worked:
        // 7000 characters give chunkCount 3 and the chunks [0,3000), [3000,6000) and [6000,7000).
        @JvmStatic
        fun logLongMessage(
            b: Any?,
            tag: String,
            message: String
        ) {
            if (!n_2.h() || message.length <= 0) return

            android.support.v4.media.session.b_2.m(3000, 3000)

            val length: Int = message.length
            var chunkCount: Int = length / 3000
            if (length % 3000 != 0) {
                chunkCount += 1
            }
            val chunks = ArrayList<String>(chunkCount)
            var i2: Int
            var i3: Int = 0

            // The i2 in 0..length test caps the last chunk at length. If i3 + 3000 overflows to a
            // negative value, the cap also applies, and the i3 >= 0 test then ends the loop.
            while (i3 >= 0 && i3 < length) {
                i2 = i3 + 3000
                chunks.add(message.subSequence(i3, if (i2 in 0..length) i2 else length)
                    .toString())
                i3 = i2
            }

            for (part in chunks) {
                n_2.q(
                    2,
                    b,
                    p1_2.h("(D) ", tag, ": ", part)
                )
            }
        }

        // Returns null for a null callback. Otherwise it invokes the callback and casts the result
        // to m_2. A null result or null name gives "unknown"; otherwise the name is lowercased
        // with Locale.ROOT, so the output does not vary with the device locale.
        @JvmStatic
        fun getCreativeTypeName(creativeType: Callback2?): String? {
            return if (creativeType != null) {
                val m: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2? =
                    creativeType.invoke() as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2?
                val name: String? = m?.name
                if (m != null && name != null) {
                    name.lowercase(Locale.ROOT)
                } else {
                    "UNKNOWN".lowercase(Locale.ROOT)
                }
            } else {
                null
            }
        }

        // Compares dotted versions numerically part by part and returns true when versionName is
        // equal to or above versionName2. Missing parts count as 0, so "1.2" equals "1.2.0", and
        // "1.10" beats "1.9" because 10 > 9. Equal strings, and null or empty on either side,
        // return true. A non-numeric part such as "1.2-beta" makes toInt throw
        // NumberFormatException.
        @JvmStatic
        fun isVersionAtLeast(
            versionName: String?,
            versionName2: String?
        ): Boolean {
            if (versionName == versionName2) {
                return true
            }

            val longVersion = versionName
            val longVersion2 = versionName2

            if (longVersion == null || longVersion.isEmpty() || longVersion2 == null || longVersion2.isEmpty() || longVersion == longVersion2) {
                return true
            }
            val percent = longVersion.split(".")
            val version = longVersion2.split(".")
            val mathMax = Math.max(percent.size, version.size)
            for (i in 0 until mathMax) {
                val part1 = if (i < percent.size) (percent[i] as String).toInt() else 0
                val part2 = if (i < version.size) (version[i] as String).toInt() else 0
                if (part1 < part2) return false
                if (part1 > part2) return true
            }
            return true
        }

        // Creates, inside one group on p, a composable lambda holding a j_2 built from all the
        // layout and rendering arguments. startGroup and endGroup must stay paired, and the fixed
        // group and lambda keys tie this call to its place in the composition.
        @JvmStatic
        fun createComposableContent(
            e: ContentAlignment,
            c0: ContentPadding,
            l: Long,
            l1: Long,
            l2: Long,
            z: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.z_2,
            c: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2,
            h0: h0_2,
            p: GroupComposer
        ): ContentLambda {
            p.startGroup(-398768076)
            val c2: ContentLambda =
                ContentLambdas.composableLambda(
                    p,
                    -201776905,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.j_2(
                        e,
                        c0,
                        c,
                        z,
                        l,
                        l1,
                        l2,
                        h0
                    )
                )
            p.endGroup(false)
            return c2
        }

        // Builds the options bundle with the server client id, a null nonce and filtering to
        // authorized accounts. It sets no linked service id, no id token deposition scopes, no
        // verified phone number request and auto-select off. Only serverClientId varies between
        // calls.
        @JvmStatic
        fun createGoogleIdBundle(serverClientId: String): Bundle {
            val bundle: Bundle =
                StringFormat.bundleOf(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID",
                    serverClientId,
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE",
                    null
                )
            bundle.putBoolean(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_FILTER_BY_AUTHORIZED_ACCOUNTS",
                true
            )
            bundle.putString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_LINKED_SERVICE_ID",
                null
            )
            bundle.putStringArrayList(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN_DEPOSITION_SCOPES",
                null
            )
            bundle.putBoolean(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_REQUEST_VERIFIED_PHONE_NUMBER",
                false
            )
            bundle.putBoolean(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_AUTO_SELECT_ENABLED",
                false
            )
            return bundle
        }

        // Adds creative_type only when getCreativeTypeName returns non-null, which happens exactly
        // when creativeType is non-null; an unnamed type is recorded as "unknown".
        @JvmStatic
        fun addCreativeType(
            metricEvent: com.moloco.sdk.acm.d_2,
            creativeType: Callback2?
        ) {
            val k: String? = getCreativeTypeName(creativeType)
            if (k != null) {
                metricEvent.a("creative_type", k)
            }
        }

        // Passes silently for 0 <= index < size. A negative index throws "index (-1) must not be
        // negative". An index at or past a non-negative size throws, so index 5 with size 5 gives
        // "index (5) must be less than size (5)". A negative size with a non-negative index is
        // passed to FileErrors.throwIllegalArgument with a message built from "negative size: "
        // and size, and the method returns if that call does.
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index in 0..<size) {
                return
            }
            if (index >= 0) {
                if (size >= 0) {
                    throw IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size))
                }
                FileErrors.throwIllegalArgument(
                    StringBuilders.appendInt(
                        StringBuilder(size.toString().length + 15),
                        "negative size: ",
                        size
                    )
                )
                return
            }
            throw IndexOutOfBoundsException(Strings.lenientFormat("%s (%s) must not be negative", "index", index))

        }

        // Composable that lays out a node under a BoxPolicies policy with top-start alignment and
        // attaches a pointer-input modifier tagged "DECContainer". It calls b0_2.b and, when t is
        // non-null, invokes t. The opening flags always fold in a change check for b, and for a
        // and t only when their bits in i are zero. When the masked flags equal 1170 and
        // p.skipping() is true, the body is skipped with skipToGroupEnd. The group keys and their
        // start and end order must stay fixed.
        @JvmStatic
        fun DecContainer(
            b: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
            a: Callback2?,
            t: IconContent?,
            n: UiModifier,
            p: GroupComposer,
            i: Int
        ) {
            p.startRestartGroup(-595771397)
            var changed: Int = (if (p.changed(b)) 4 else 2) or i
            if ((i and 48) == 0) {
                changed = changed or (if (p.changed(a)) 32 else 16)
            }
            val dirty: Int = if ((i and 384) == 0) changed or (if (p.changed(t)) 256 else 128) else changed
            if ((dirty and 1171) == 1170 && p.skipping()) {
                p.skipToGroupEnd()
            } else {
                // The SuspendStateMachine block is rebuilt only when p.changed(b) is true or the
                // slot still holds ComposerMarkers.empty. The same remember pattern guards the
                // handler, the runnable and both function references below.
                p.startGroup(-602684476)
                val bChanged: Boolean = p.changed(b)
                var effect: Any? = p.rememberedValue()
                val empty: EmptyMarker = ComposerMarkers.empty
                if (bChanged || effect === empty) {
                    effect = SuspendStateMachine(b, null, 28)
                    p.updateRememberedValue(effect)
                }
                val effectBlock: SuspendFunction = effect as SuspendFunction
                p.endGroup(false)
                ComposeEffects.launchedEffect(UnitKey.value, p, effectBlock)
                p.startGroup(733328855)
                val policy: LayoutPolicy = BoxPolicies.rememberPolicy(Alignments.topStart, false, p, 0)
                p.startGroup(-1323940314)
                val density: ScreenDensity = p.consume(LocalValues.density) as ScreenDensity
                val layoutDirection: LayoutOrientation = p.consume(LocalValues.layoutDirection) as LayoutOrientation
                val editorMode: EditorMode = p.consume(LocalValues.viewConfiguration) as EditorMode
                val factory: NodeConstructor = NodeOps.factory
                val content: ContentLambda = ModifierUtils.materializerOf(n)
                // The layout node is created while the composer is inserting and reused otherwise.
                // Policy, density and layout direction are then written to it before the modifier
                // materializer runs with an updater for the view configuration.
                p.startNode()
                if (p.inserting) {
                    p.createNode(factory)
                } else {
                    p.useNode()
                }
                p.expectingNode = false
                ComposeEffects.setNodeValue(policy, p, NodeOps.setPolicy)
                ComposeEffects.setNodeValue(density, p, NodeOps.setDensity)
                ComposeEffects.setNodeValue(layoutDirection, p, NodeOps.setDirection)
                content.invoke(
                    SharedHelpers.updaterFor(
                        p,
                        editorMode,
                        NodeOps.setConfiguration,
                        p
                    ), p, 0
                )
                p.startGroup(2058660585)
                p.startGroup(-2137368960)
                val tagged: UiModifier = androidx.compose.ui.platform.a_2.a(Modifiers.empty, "DECContainer")
                p.startGroup(491790676)
                // The pointer handler is built from both a and b, so a change to either rebuilds
                // it.
                val handlerChanged: Boolean = p.changed(a) or p.changed(b)
                var handler: Any? = p.rememberedValue()
                if (handlerChanged || handler === empty) {
                    handler = androidx.room.n_2(a, b, null, 16)
                    p.updateRememberedValue(handler)
                }
                val handlerBlock: SuspendFunction = handler as SuspendFunction
                p.endGroup(false)
                val modifier: UiModifier = PointerModifiers.pointerInput(tagged, handlerBlock)
                val source: String = b.j
                p.startGroup(491799591)
                // The runnable takes no inputs, so it is created once while the slot is empty and
                // not rebuilt on later passes.
                var runnable: Any? = p.rememberedValue()
                if (runnable === empty) {
                    runnable = UiRunnable(28)
                    p.updateRememberedValue(runnable)
                }
                val callback: Callback2 = runnable as Callback2
                p.endGroup(false)
                b0_2.b(
                    modifier,
                    source,
                    callback,
                    b.k,
                    p,
                    384
                )
                p.startGroup(491803165)
                // The group here is started whether or not t is null, so the group sequence stays
                // the same in both cases.
                if (t != null) {
                    // The icon receives the current value collected from b.l.j plus function
                    // references to b's onVastPrivacyIconDisplayed and onVastPrivacyIconClick,
                    // each rebuilt only when b changes.
                    val value: r_2 = ComposeEffects.collectAsState(b.l.j as ValueFlow, p, 0).value as r_2
                    p.startGroup(1423888860)
                    val displayedChanged: Boolean = p.changed(b)
                    var displayedRef: Any? = p.rememberedValue()
                    if (displayedChanged || displayedRef === empty) {
                        val reference = com.moloco.sdk.internal.error.crash.delivery.c_2(
                            0,
                            b,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2::class.java,
                            "onVastPrivacyIconDisplayed",
                            "onVastPrivacyIconDisplayed()V",
                            0,
                            13
                        )
                        p.updateRememberedValue(reference)
                        displayedRef = reference
                    }
                    val onDisplayed: KFunction<*> = displayedRef as KFunction<*>
                    p.endGroup(false)
                    p.startGroup(1423890616)
                    val clickChanged: Boolean = p.changed(b)
                    var clickRef: Any? = p.rememberedValue()
                    if (clickChanged || clickRef === empty) {
                        val reference = com.moloco.sdk.internal.error.crash.delivery.c_2(
                            0,
                            b,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2::class.java,
                            "onVastPrivacyIconClick",
                            "onVastPrivacyIconClick()V",
                            0,
                            14
                        )
                        p.updateRememberedValue(reference)
                        clickRef = reference
                    }
                    val onClick: KFunction<*> = clickRef as KFunction<*>
                    p.endGroup(false)
                    t.invoke(androidx.compose.foundation.layout.a_2.a, value, onDisplayed, onClick, p, 6)
                }
                GroupEnder.endGroups(p, false, false, false, true)
                p.endGroup(false)
                p.endGroup(false)
            }
            // When endRestartGroup returns a scope, its update block is set to a ComposeLambda
            // built from i and the same four arguments.
            val scope: RestartScope? = p.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ComposeLambda(i, 1, b, a, t, n)
            }
        }

        // Accepts 0 <= start <= end <= size. It checks start first, then end, then their order. So
        // start 5, end 3, size 10 reports "end index (3) must not be less than start index (5)",
        // while start -1 reports the start index even if end is also out of range. The first two
        // messages come from formatPositionIndexMessage.
        @JvmStatic
        fun checkFromToBounds(start: Int, end: Int, size: Int) {
            if (start >= 0 && end >= start && end <= size) {
                return
            }
            if (start < 0 || start > size) {
                throw IndexOutOfBoundsException(formatPositionIndexMessage(start, size, "start index"))
            }
            if (end < 0 || end > size) {
                throw IndexOutOfBoundsException(formatPositionIndexMessage(end, size, "end index"))
            }
            throw IndexOutOfBoundsException(
                Strings.lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    end,
                    start
                )
            )
        }

        // Number of items available from index, capped at count. Worked with size 10: index 8 and
        // count 5 give 2, index 12 gives 0, and index 2 gives 5. A negative count is returned as
        // it is.
        @JvmStatic
        fun clampCount(
            index: Int,
            count: Int,
            size: Int
        ): Int {
            return Math.min(
                Math.max(0, size - index),
                count
            )
        }

        // Builds the message for an index outside 0..size: a negative index gives "desc (-1) must
        // not be negative", otherwise "desc (11) must not be greater than size (10)". A negative
        // size with a non-negative index is passed to FileErrors.throwIllegalArgument instead, and
        // null is returned if that call returns.
        @JvmStatic
        fun formatPositionIndexMessage(
            index: Int,
            size: Int,
            desc: String?
        ): String? {
            return if (index < 0) {
                Strings.lenientFormat("%s (%s) must not be negative", desc, Integer.valueOf(index))
            } else if (size >= 0) {
                Strings.lenientFormat(
                    "%s (%s) must not be greater than size (%s)", desc,
                    Integer.valueOf(index), Integer.valueOf(size)
                )
            } else {
                FileErrors.throwIllegalArgument(
                    StringBuilders.appendInt(
                        StringBuilder(size.toString().length + 15),
                        "negative size: ",
                        size
                    )
                )
                null
            }
        }

        // Returns it when it is a JsonInputDecoder. Any other decoder's class name is appended to
        // the message passed to FileErrors.throwIllegalState, and null is returned only if that
        // call returns.
        @JvmStatic
        fun asJsonDecoder(it: Decoder): JsonInputDecoder? {
            val decoder: JsonInputDecoder? = if (it is JsonInputDecoder) it else null
            if (decoder != null) {
                return decoder
            }
            FileErrors.throwIllegalState(
                SharedHelpers.appendClassName(
                    j0_2.a,
                    it.javaClass,
                    StringBuilder("This serializer can be used only with Json format.").append("Expected Decoder to be JsonDecoder, got ")
                )
            )
            return null
        }

        // Encoder side of asJsonDecoder: a JsonOutputEncoder is returned as it is, and any other
        // encoder reaches FileErrors.throwIllegalState with its class name in the message.
        @JvmStatic
        fun asJsonEncoder(it: Encoder): JsonOutputEncoder? {
            val encoder: JsonOutputEncoder? = if (it is JsonOutputEncoder) it else null
            if (encoder != null) {
                return encoder
            }
            FileErrors.throwIllegalState(
                SharedHelpers.appendClassName(
                    j0_2.a,
                    it.javaClass,
                    StringBuilder("This serializer can be used only with Json format.").append("Expected Encoder to be JsonEncoder, got ")
                )
            )
            return null
        }

        // Checks, in this order, that count, offset and otherOffset are non-negative, then that
        // offset + count fits in length and otherOffset + count fits in otherLength. The first
        // failing check is reported through ArgumentChecks.checkArgument with its format and
        // values; offset 8, count 4 and length 10 fail the fourth.
        @JvmStatic
        fun checkArrayRange(
            offset: Int,
            otherLength: Int,
            otherOffset: Int,
            count: Int,
            length: Int
        ) {
            ArgumentChecks.checkArgument(count >= 0, "count (%d) ! >= 0", count)
            ArgumentChecks.checkArgument(offset >= 0, "offset (%d) ! >= 0", offset)
            ArgumentChecks.checkArgument(otherOffset >= 0, "otherOffset (%d) ! >= 0", otherOffset)
            ArgumentChecks.checkArgument(offset + count <= length, "offset (%d) + count (%d) ! <= %d", offset, count, length)
            ArgumentChecks.checkArgument(
                otherOffset + count <= otherLength,
                "otherOffset (%d) + count (%d) ! <= %d",
                otherOffset,
                count,
                otherLength
            )
        }

        // The message is formatted only when value is null, so the success path builds no string;
        // String.format uses the default locale.
        @JvmStatic
        fun checkNotNull(
            value: Any?,
            format: String,
            vararg args: Any?
        ) {
            if (value == null) {
                throw NullPointerException(String.format(format, *args))
            }
        }

        // A null stream is a no-op, and an IOException from close is discarded; any other
        // exception from close still propagates.
        @JvmStatic
        fun closeQuietly(l: CloseableStream?) {
            if (l == null) {
                return
            }
            try {
                l.close()
            } catch (e: IOException) {
            }
        }

        // Returns an array of newLength holding the first min(newLength, original.size) values,
        // with the rest 0.0f. So 3 from [1,2,3,4,5] gives [1,2,3], and 4 from [1,2] gives
        // [1,2,0,0]. A negative newLength goes to ArrayErrors.negativeSize(), and null is returned
        // if that call returns.
        @JvmStatic
        fun copyFloatArray(newLength: Int, original: FloatArray): FloatArray? {
            if (newLength >= 0) {
                val originalLength: Int = original.size
                if (originalLength >= 0) {
                    val resultLength: Int = Math.min(newLength, originalLength)
                    val result = FloatArray(newLength)
                    System.arraycopy(
                        original, 0,
                        result, 0, resultLength
                    )
                    return result
                }
                throw ArrayIndexOutOfBoundsException()
            } else {
                ArrayErrors.negativeSize()
                return null
            }
        }

        // Wraps error and message in a Mobile Ads AdError with a fixed domain string;
        // createAdError below uses a different domain.
        @JvmStatic
        fun createPangleError(
            error: Int,
            message: String
        ): com.google.android.gms.ads.AdError {
            return com.google.android.gms.ads.AdError(error, message, "com.google.ads.mediation.pangle")
        }

        // Fixed code 103 with a message naming the child-user restriction, in the same domain as
        // createPangleError.
        @JvmStatic
        fun createChildUserError(): com.google.android.gms.ads.AdError {
            return com.google.android.gms.ads.AdError(
                103,
                "MobileAds.getRequestConfiguration() indicates the user is a child. Pangle SDK V71 or higher does not support child users.",
                "com.google.ads.mediation.pangle"
            )
        }

        // Splits path data into segments at each command letter and turns each into a PathNode of
        // its first character and its numbers. Worked: "M10,20L-5.5.5z" gives M [10,20], L [-5.5,
        // 0.5] and z with no values. A segment whose numbers fail to parse is passed to
        // ParseErrors.raise with the quoted segment, and null is returned. An empty string gives
        // an empty array.
        @JvmStatic
        fun parsePathData(pathData: String): Array<PathNode>? {
            val list = ArrayList<PathNode>()
            var start = 0
            var end = 1
            while (end < pathData.length) {
                // advance to the next command letter, skipping exponent markers
                while (end < pathData.length) {
                    val ch = pathData[end]
                    // (ch - 'Z') * (ch - 'A') <= 0 holds exactly when ch lies between 'A' and 'Z'
                    // inclusive, because the two differences then have opposite signs or one is
                    // zero; the second product tests lowercase the same way.
                    if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                        break
                    }
                    end++
                }
                val trimmed = pathData.substring(start, end).trim()
                if (trimmed.isNotEmpty()) {
                    val it = try {
                        if (trimmed[0] != 'z' && trimmed[0] != 'Z') {
                            // results is sized by the segment length, which bounds how many
                            // numbers it can hold, and copyFloatArray trims it to count
                            // afterwards.
                            val results = FloatArray(trimmed.length)
                            var position = 1
                            val endPosition = trimmed.length
                            var count = 0
                            while (position < endPosition) {
                                var i = position
                                var prevWasExponent = false
                                var foundDot = false
                                var endOfNumber = false
                                var keepSeparator = false
                                while (i < trimmed.length) {
                                    when (trimmed[i]) {
                                        ' ' -> {
                                            prevWasExponent = false
                                            endOfNumber = true
                                        }
                                        ',' -> {
                                            prevWasExponent = false
                                            endOfNumber = true
                                        }
                                        '-' -> {
                                            // A minus starts a new number unless it is the
                                            // number's first character or follows an exponent
                                            // marker, so "1-2" gives 1 and -2 while "1e-2" stays
                                            // one number.
                                            if (i != position && !prevWasExponent) {
                                                endOfNumber = true
                                                keepSeparator = true
                                            }
                                            prevWasExponent = false
                                        }
                                        '.' -> {
                                            // A second dot starts a new number, so ".5.5" gives
                                            // 0.5 and 0.5. keepSeparator makes the next number
                                            // begin at that dot or minus instead of skipping it.
                                            if (!foundDot) {
                                                foundDot = true
                                            } else {
                                                endOfNumber = true
                                                keepSeparator = true
                                            }
                                            prevWasExponent = false
                                        }
                                        'E', 'e' -> prevWasExponent = true
                                        else -> prevWasExponent = false
                                    }
                                    if (endOfNumber) break
                                    i++
                                }
                                if (position < i) {
                                    results[count++] = trimmed.substring(position, i).toFloat()
                                }
                                // Spaces and commas are skipped by starting after them, and the
                                // position < i check keeps consecutive separators, as in "1,,2",
                                // from producing an empty number.
                                position = if (keepSeparator) i else i + 1
                            }

                            copyFloatArray(count, results)
                        } else {
                            FloatArray(0)
                        }
                    } catch (exception: NumberFormatException) {
                        ParseErrors.raise(p1_2.g("error in parsing \"", trimmed, "\""), exception)

                        return null
                    }
                    list.add(PathNode(trimmed[0], it))
                }
                start = end
                end++
            }
            // A command letter at the very end is never handled in the loop, because end has
            // already passed the length, so it is added here with no values, like the final z of
            // "M1 2z" or a lone "z".
            if (end - start == 1 && start < pathData.length) {
                list.add(PathNode(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        @JvmStatic
        fun createAdError(
            code: Int,
            message: String
        ): com.google.android.gms.ads.AdError {
            return com.google.android.gms.ads.AdError(code, message, "com.pangle.ads")
        }

        // Deletes children before the directory itself, since File.delete fails on a non-empty
        // directory. Child failures are ignored, and only this file's own delete result is
        // returned, so false means at least this entry remains.
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory) {
                val listFiles: Array<File>? = file.listFiles()
                if (listFiles != null) {
                    for (file2 in listFiles) {
                        deleteRecursively(file2)
                    }
                }
            }
            return file.delete()
        }

        // Returns the path segment after "Android/data/" (13 characters, hence the offset) if it
        // contains a dot not at its start and only letters, digits, dots and underscores.
        // Backslashes are first turned into slashes, so C:\x\Android\data\com.example.app\files
        // gives com.example.app. A missing marker, an empty segment or a failing character check
        // gives null.
        @JvmStatic
        fun extractPackageName(path: String?): String? {
            var path: String? = path
            if (path == null) {
                return null
            }
            path = path.replace('\\', '/')
            val indexOf: Int = path.indexOf("Android/data/")
            if (indexOf < 0) {
                return null
            }
            var tokenStart: Int = indexOf + 13
            var indexOf2: Int = path.indexOf('/', tokenStart)
            if (indexOf2 < 0) {
                indexOf2 = path.length
            }
            if (indexOf2 <= tokenStart) {
                return null
            }
            val candidate: String = path.substring(tokenStart, indexOf2)
            if (candidate.indexOf('.') <= 0) {
                return null
            }
            for (i in 0 until candidate.length) {
                val char = candidate[i]
                if (!Character.isLetterOrDigit(char) && char != '.' && char != '_') {
                    return null
                }
            }
            return candidate
        }

        // A layoutParam of -2 gives UndefinedDimension. Otherwise the result is layoutParam minus
        // frame if positive, else actualSize minus frame if positive, else null. Worked with frame
        // 20: param 300 gives 280, param -1 with actual size 500 gives 480, and param -1 with
        // actual size 0 gives null.
        @JvmStatic
        fun resolveDimension(
            layoutParam: Int,
            actualSize: Int,
            frame: Int
        ): Dimension? {
            if (layoutParam == -2) {
                return UndefinedDimension.INSTANCE
            }
            val paramSize: Int = layoutParam - frame
            if (paramSize > 0) {
                return PixelDimension(paramSize)
            }
            val viewSize: Int = actualSize - frame
            if (viewSize > 0) {
                return PixelDimension(viewSize)
            }
            return null
        }

        // Applies only to an ellipsized line in a paragraph of direction 1 that starts left of 0;
        // every other line gives 0. w is the width from lineLeft to the ellipsis plus the ellipsis
        // glyph, and the result adds half or all of the unused width to |lineLeft|. Worked: width
        // 200, lineLeft -30, ellipsis at 150 and a 10-wide glyph give w = 190, so 40, or 35 when
        // centered.
        @JvmStatic
        fun ellipsisOffsetLeft(
            layout: Layout,
            line: Int,
            paint: Paint
        ): Float {
            val lineLeft: Float = layout.getLineLeft(line)
            if (layout.getEllipsisCount(line) <= 0 || layout.getParagraphDirection(line) != 1) {
                return 0.0f
            }
            if (lineLeft >= 0.0f) {
                return 0.0f
            }
            val primaryHorizontal: Float =
                layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + layout.getLineStart(line)) - lineLeft
            val w: Float = paint.measureText("…") + primaryHorizontal
            return if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                Math.abs(lineLeft) + (layout.width - w) / 2.0f
            } else {
                Math.abs(lineLeft) + (layout.width - w)
            }
        }

        // Counterpart for paragraph direction -1 when lineRight passes the layout width; every
        // other line gives 0. w measures from the ellipsis position to lineRight plus the glyph.
        // Worked: width 200, lineRight 230, ellipsis at 50 and a 10-wide glyph give w = 190, so
        // -30 - 10 = -40, or -35 when centered.
        @JvmStatic
        fun ellipsisOffsetRight(
            layout: Layout,
            line: Int,
            paint: Paint
        ): Float {
            if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == -1 && layout.width < layout.getLineRight(
                    line
                )
            ) {
                val primaryHorizontal: Float =
                    layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + layout.getLineStart(line))
                val w: Float =
                    (layout.getLineRight(line) - primaryHorizontal) + paint.measureText("…")
                return if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                    (layout.width - layout.getLineRight(line)) - ((layout.width - w) / 2.0f)
                } else {
                    (layout.width - layout.getLineRight(line)) - (layout.width - w)
                }
            }
            return 0.0f
        }

        // Gets the FunctionsComponent from the default Firebase app and returns its client for
        // "us-central1", creating it through the component's factory on first use. The lookup and
        // insertion run under the component's lock, so concurrent callers get one shared instance
        // per component. Preconditions.checkNotNull is given the component before the lock, and
        // f!! throws if it is still null.
        @JvmStatic
        fun getFunctions(): FunctionsClient? {
            val f: FunctionsComponent? = ComponentRegistry.getInstance().get(FunctionsComponent::class.java) as FunctionsComponent?
            Preconditions.checkNotNull(f, "Functions component does not exist.")
            var c: FunctionsClient?
            synchronized(f!!) {
                c = f.instances.get("us-central1") as FunctionsClient?
                if (c == null) {
                    c = f.factory.create()
                    f.instances.put("us-central1", c)
                }
            }
            return c
        }

        @JvmStatic
        fun getBufferSize(buffer: BufferedStream): Long {
            return buffer.buffer.size
        }

        // Resolves width from layoutParams.width and horizontal padding, then height from
        // layoutParams.height and vertical padding. A view without layoutParams passes -1, so its
        // measured size decides. Null on either axis gives null, and the height is not computed
        // when the width fails.
        @JvmStatic
        fun resolveLayoutSize(e: SizeResolver): ResolvedSize? {
            val left = e.view
            val dimen = resolveDimension(
                left.layoutParams?.width ?: -1,
                left.width,
                left.paddingLeft + left.paddingRight
            )
            return if (dimen != null) {
                val dimen2 = resolveDimension(
                    left.layoutParams?.height ?: -1,
                    left.height,
                    left.paddingTop + left.paddingBottom
                )
                if (dimen2 != null) {
                    ResolvedSize(dimen, dimen2)
                } else {
                    null
                }
            } else {
                null
            }
        }

        // True when any one of three signals holds: tagForChildDirectedTreatment is 1, or
        // tagForUnderAgeOfConsent is 1. The third is ageRestrictedTreatment being CHILD, checked
        // only when CommonUtils.supportsAgeRestriction() is true. The request configuration is
        // read again on each call.
        @JvmStatic
        fun isChildDirected(): Boolean {
            val requestConfiguration: RequestConfiguration = MobileAds.getRequestConfiguration()
            val tagForUnderAgeOfConsent: Boolean = CommonUtils.supportsAgeRestriction() && requestConfiguration.ageRestrictedTreatment == AgeRestrictedTreatment.CHILD
            val tagForChildDirectedTreatment = requestConfiguration.tagForChildDirectedTreatment == 1
            val tagForUnderAgeOfConsent2 = requestConfiguration.tagForUnderAgeOfConsent == 1
            return tagForChildDirectedTreatment || tagForUnderAgeOfConsent2 || tagForUnderAgeOfConsent
        }
    }
}
