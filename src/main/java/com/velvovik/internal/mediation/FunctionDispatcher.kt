/*
 * Packs many unrelated two-argument callbacks into one class. Each instance keeps the integer type
 * it was built with, and invoke picks a branch by that type, casts both arguments to what that
 * branch expects and returns its result. Every branch casts unconditionally, so a caller passing
 * the wrong kind of value gets a cast failure, not a fallback. Some branches only cast an argument
 * and never use it further. Branches 24 to 28 and the else branch turn values into list forms for
 * a SaverScope.
 */
package com.velvovik.internal.mediation

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.talderex.isometricviewer.engine.EditorPhase
import com.talderex.isometricviewer.engine.MainActivity
import com.inmobi.media.b70
import com.inmobi.media.nt_2
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.MolocoSamplesKt
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.unity3d.services.core.network.domain.CleanupDirectory
import geometry.FloatPair
import geometry.LongPair
import geometry.ValueBox
import holder.ContentHolder
import org.json.JSONObject
import packing.PackedLong
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder
import saving.EntryPair
import saving.SaveHelper
import saving.TaggedEntry
import androidx.compose.runtime.saveable.SaverScope
import yads.g20
import yads.i20
import yads.l20
import yads.n82
import yads.qw1
import yads.r20
import yads.w20
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext

internal class FunctionDispatcher(
    val type: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The owner argument is discarded, and only type is kept.
     */
    constructor(owner: Any?, type: Int) : this(type)

    override fun invoke(a: Any?, b: Any?): Any? {
        return when (type) {
            // Compares two loaders by costPerMille in descending order. For example, a first
            // loader at 1.5 against a second at 2.0 gives 1, so the 2.0 loader sorts ahead. If
            // either side is null, the two count as equal.
            0 -> {
                val first = a as BaseAdLoader?
                val second = b as BaseAdLoader?
                if (first != null && second != null) second.costPerMille.compareTo(first.costPerMille) else 0
            }
            1 -> {
                a as EditorPhase
                b as Int?
                MainActivity.activityRef
                Unit
            }
            2 -> {
                // Throws the IOException passed in b, so this branch never returns normally.
                a as File
                throw b as IOException
            }
            // Branches 3 to 5 hand one value per ad format, plus its creation error, to a helper;
            // nulls pass straight through.
            3 -> MolocoSamplesKt.k(a as RewardedInterstitialAd?, b as MolocoAdError.AdCreateError?)
            4 -> MolocoSamplesKt.i(a as NativeAd?, b as MolocoAdError.AdCreateError?)
            5 -> MolocoSamplesKt.c(a as InterstitialAd?, b as MolocoAdError.AdCreateError?)
            6 -> {
                // Branches 6 and 8 return a retry delay of 100 ms for every attempt and ignore the
                // attempt number in b.
                a as HttpRetryDelayContext
                b as Int
                100L
            }
            7 -> {
                // Branches 7 and 9 log each retry with its count and URL under different tags,
                // then return Unit.
                val context = a as HttpRetryModifyRequestContext
                b as HttpRequestBuilder
                MolocoLogger.info(
                    "ChunkedMediaDownloader",
                    "Retry attempt #${context.retryCount} for ${context.request.url}"
                )
                Unit
            }
            8 -> {
                a as HttpRetryDelayContext
                b as Int
                100L
            }
            9 -> {
                val context = a as HttpRetryModifyRequestContext
                b as HttpRequestBuilder
                MolocoLogger.info(
                    "LegacyMediaDownloader",
                    "Retry attempt #${context.retryCount} for ${context.request.url}"
                )
                Unit
            }
            10 -> {
                // Returns true when some activity can handle the intent and false when
                // resolveActivity finds none.
                val manager = a as PackageManager
                val intent = b as Intent
                intent.resolveActivity(manager) != null
            }
            // Branches 11 to 19 and 23 forward their cast arguments to outside helpers and return
            // whatever those return.
            11 -> com.startapp.sdk.components.a_2.a(a as String?, b as String?)
            12 -> CleanupDirectory.a(a as Pair<*, *>?, b as File?)
            13 -> i20.a(a as g20?, b as Double)
            14 -> l20.a(a as g20?, b as Double)
            15 -> n82.a(a as qw1?, b as qw1?)
            16 -> r20.a(a as g20?, b as Double)
            17 -> w20.a(a as g20?, b as Double)
            18 -> b70.a(a as String?, b as Map<*, *>?)
            19 -> nt_2.a(a as Bundle?, b as String?)
            20 -> {
                // Returns the Boolean unchanged; the element in b is only type-checked.
                val flag = a as Boolean
                b as CoroutineContext.Element?
                flag
            }
            // Branches 21 and 22 do the same thing: they add the element to the context, and it
            // replaces any existing element with the same key.
            21 -> (a as CoroutineContext).plus(b as CoroutineContext.Element)
            22 -> (a as CoroutineContext).plus(b as CoroutineContext.Element)
            23 -> TimeoutConfigurations.a(a as JSONObject?, b as Int)
            24 -> {
                // Produces the list [tag, saved value], where the value is saved through
                // entryValueSaver.
                val scope = a as SaverScope?
                val entry = b as TaggedEntry
                arrayListOf<Any?>(
                    entry.tag,
                    SaveHelper.save(entry.value, SaveHelper.entryValueSaver, scope)
                )
            }
            25 -> {
                // Branches 25 and 28 return the held value and ignore the scope.
                a as SaverScope?
                (b as ValueBox).value
            }
            26 -> {
                a as SaverScope?
                val pair = b as FloatPair
                arrayListOf<Any?>(pair.first, pair.second)
            }
            27 -> {
                // Wraps each long in PackedLong and saves it separately, giving a two-item list in
                // first, second order.
                val scope = a as SaverScope?
                val pair = b as LongPair
                val saver = SaveHelper.packedSaver
                arrayListOf<Any?>(
                    SaveHelper.save(PackedLong(pair.first), saver, scope),
                    SaveHelper.save(PackedLong(pair.second), saver, scope)
                )
            }
            28 -> {
                a as SaverScope?
                (b as ContentHolder).value
            }
            else -> {
                // Any type not matched above, including negative values and values above 28, ends
                // up here and must be given an EntryPair.
                val scope = a as SaverScope?
                val pair = b as EntryPair
                arrayListOf<Any?>(
                    pair.first,
                    SaveHelper.save(pair.second, SaveHelper.pairSecondSaver, scope)
                )
            }
        }
    }
}
