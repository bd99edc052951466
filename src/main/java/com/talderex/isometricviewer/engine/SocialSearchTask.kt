/*
 * Packs a mode number and five untyped slots into a no-argument function that runs one of several
 * actions later. Each constructor fills the slots in its own pattern, and invoke casts them back
 * to the types its mode expects. Mode 0 records a requested key in a view model's saved state,
 * then runs a TaskRunnable through AdsSingleton's interstitial call or directly; modes 1 to 8
 * forward the slots to static helpers; every other mode continues a social search, collecting
 * results into a set page by page.
 */
package com.talderex.isometricviewer.engine

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import app.actions.StringKeyFunction
import app.archive.ToastHelper
import app.buildings.SocialPage
import app.buildings.SocialRepository
import app.buildings.ValueMapper
import app.core3.SwitchDispatcher
import app.dispatch6.LambdaDispatcher
import app.runner.TaskRunnable
import ui.checkemail.FailureDispatcher
import ui.checkemail.SuccessDispatcher
import com.talderex.buildingsformcpe.AdsSingleton
import com.inmobi.media.ph0
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import yads.bq0
import yads.cr1
import yads.k40
import yads.lj1
import yads.lr0
import yads.nw1
import yads.qz1
import yads.rj1
import yads.sz1
import yads.wz1
import yads.yh1
import yads.yt_2

/** Deferred action; [mode] selects which of the bundled actions runs. */
class SocialSearchTask : () -> Any? {
    /**
     * Builds mode 0; invoke reads viewModel, workerKey, launcher, the activity string and the
     * adView bundle back as view model, requested key, activity, ad placement and ad extras.
     */
    constructor(
        viewModel: PermissionRequestViewModel,
        workerKey: String,
        launcher: ComponentActivity,
        activity: String,
        adView: Bundle
    ) {
        this.mode = 0
        this.holder = viewModel
        this.userId = workerKey
        this.resultHolder = launcher
        this.extra = activity
        this.subscriptions = adView
    }

    /**
     * Builds mode 9, handled by invoke's else branch: originalKey, userId, the page result, query
     * and selectedSet fill holder, userId, resultHolder, extra and subscriptions.
     */
    constructor(
        userId: String,
        originalKey: StringKeyFunction,
        result: Result<SocialPage<app.buildings.AuthorRef>>,
        selectedSet: LinkedHashSet<Any?>,
        query: String
    ) {
        this.mode = 9
        this.holder = originalKey
        this.userId = userId
        this.resultHolder = result
        this.extra = query
        this.subscriptions = selectedSet
    }

    val mode: Int
    val holder: Any?
    val userId: Any?
    val resultHolder: Any?
    val extra: Any?
    val subscriptions: Any?

    constructor(
        _local: Any?,
        clientId: Any?,
        resolvedUrl: Any?,
        appId: Any?,
        signatureKey: Any?,
        isDebug: Int
    ) {
        // isDebug becomes the mode, appId goes to resultHolder and resolvedUrl to extra, so
        // callers must place values by the slot each mode casts, not by parameter name.
        this.mode = isDebug
        this.holder = _local
        this.userId = clientId
        this.resultHolder = appId
        this.extra = resolvedUrl
        this.subscriptions = signatureKey
    }

    /**
     * Casts happen only here, so a slot holding the wrong type fails with ClassCastException when
     * the task runs, not when it is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (this.mode) {
            0 -> {
                var managed = this.holder as PermissionRequestViewModel
                var frameInfo = this.userId as String
                var targetMap = this.resultHolder as ComponentActivity
                var cacheKey = this.extra as String
                var fallbackUrl = this.subscriptions as Bundle
                managed.launched = true
                // requested keeps the 16 most recent distinct keys; distinct keeps first
                // occurrences, so [a, b] plus a stays [a, b] without moving a to the end, while a
                // seventeenth new key drops the oldest.
                managed.savedState.set(
                    "requested",
                    ArrayList((managed.requested + frameInfo).distinct().takeLast(16) as Collection<Any?>)
                )
                var _local = AtomicBoolean()
                var pollResult =
                    TaskRunnable(_local, targetMap, managed, frameInfo, 19)
                try {
                    // When ErrorClassifier.logger is set the runnable goes to the interstitial
                    // call wrapped in SwitchDispatcher, otherwise it runs at once; if that call
                    // throws, the error goes to ToastHelper.report and the runnable runs directly.
                    if (ErrorClassifier.logger != null) {
                        AdsSingleton.showInterstitialAd(
                            targetMap,
                            SwitchDispatcher(
                                pollResult,
                                1
                            ),
                            placement = cacheKey,
                            extras = fallbackUrl
                        )
                    } else {
                        pollResult.run()
                    }
                } catch (backgroundResult: Exception) {
                    ToastHelper.report(backgroundResult)
                    pollResult.run()
                }
                return Unit
            }

            // Modes 1 to 8 pass the slots in the order holder, userId, extra, resultHolder,
            // subscriptions and return the helper's result; they differ only in the casts and the
            // helper called.
            1 -> {
                var _local =
                    this.holder as HandleInvocationsFromAdViewer
                var targetMap = this.userId as String
                var cacheKey = this.extra as String
                var fallbackUrl =
                    this.resultHolder as String
                var algorithm = this.subscriptions as AdObject
                return HandleInvocationsFromAdViewer.v(_local, targetMap, cacheKey, fallbackUrl, algorithm)
            }

            2 -> {
                var data = this.holder as Array<yh1>
                var channelName = this.userId as cr1
                var clientInfo =
                    this.extra as bq0
                var _params = this.resultHolder as wz1
                var json = this.subscriptions as View
                return cr1.a(
                    data,
                    channelName,
                    clientInfo,
                    _params,
                    json
                )
            }

            3 -> {
                var func_A = this.holder as lj1
                var callback =
                    this.userId as rj1
                var ctx_limit = this.extra as yt_2
                var options =
                    this.resultHolder as wz1
                var config_obj = this.subscriptions as List<*>
                return lj1.a(
                    func_A,
                    callback,
                    ctx_limit,
                    options,
                    config_obj
                )
            }

            4 -> {
                var permItem = this.holder as lj1
                var permContext = this.userId as bq0
                var item_perm_context = this.extra as wz1
                var item = this.resultHolder as List<*>
                var perm_context = this.subscriptions as rj1
                return lj1.a(
                    permItem,
                    permContext,
                    item_perm_context,
                    item,
                    perm_context
                )
            }

            5 -> {
                var ctx = this.holder as View
                var obj = this.userId as sz1
                var action = this.extra as yt_2
                var src = this.resultHolder as lr0
                var hm = this.subscriptions as List<*>
                return lr0.a(
                    ctx,
                    obj,
                    action,
                    src,
                    hm
                )
            }

            6 -> {
                var ctx = this.holder as k40
                var s = this.userId as qz1
                var q = this.extra as nw1
                var lim = this.resultHolder as wz1
                var lambda = this.subscriptions as ActionLambda
                return qz1.a(
                    ctx,
                    s,
                    q,
                    lim,
                    lambda
                )
            }

            7 -> {
                var str = this.holder as XmlPullParser
                var wantedTag = this.userId as ph0
                var type = this.extra as ArrayList<*>
                var key = this.resultHolder as Ref.ObjectRef<*>
                var name = this.subscriptions as ArrayList<*>
                // Modes 7 and 8 call ph0.a with the same argument order but different slot types
                // (ArrayList and ObjectRef versus two BooleanRefs), so the casts alone choose the
                // overload; modes 3 and 4 do the same with lj1.a.
                return ph0.a(
                    str,
                    wantedTag,
                    type,
                    key,
                    name
                )
            }

            8 -> {
                var str = this.holder as XmlPullParser
                var wantedTag = this.userId as ph0
                var type = this.extra as Ref.BooleanRef
                var key = this.resultHolder as Ref.BooleanRef
                var name = this.subscriptions as ArrayList<*>
                return ph0.a(
                    str,
                    wantedTag,
                    type,
                    key,
                    name
                )
            }

            else -> {
                var mapper = this.holder as StringKeyFunction
                var clean = this.userId as String
                var data_source = this.resultHolder as Result<SocialPage<app.buildings.AuthorRef>>
                var schema = this.extra as String
                var batch = this.subscriptions as LinkedHashSet<Any?>
                // If the signed-in account id no longer equals the userId this search began with,
                // or no account is signed in, the search completes with a social_auth_changed
                // failure and stops.
                var session = SocialRepository.authState().current()?.account?.id
                if (session != clean) {
                    SocialRepository.complete(
                        mapper,
                        Result.failure(IllegalStateException("social_auth_changed"))
                    )
                } else {
                    // A failed page completes the search with its own exception and adds nothing
                    // to the set.
                    var key = data_source.exceptionOrNull()
                    if (key == null) {
                        var json_col = data_source.getOrThrow()
                        // At most 1900 collected entries in total
                        (json_col.items as Iterable<Any?>).asSequence()
                            .filter(ValueMapper(2) as (Any?) -> Boolean)
                            .map(ValueMapper(3) as (Any?) -> String)
                            .take(1900 - batch.size)
                            .forEach { batch.add(it) }
                        // The next cursor is followed only when it differs from the extra string,
                        // so a page returning that same cursor ends the paging instead of
                        // repeating it.
                        var feedBatchSize = json_col.nextCursor
                        var validCategory =
                            if (feedBatchSize != null && feedBatchSize != schema) {
                                feedBatchSize
                            } else {
                                null
                            }
                        if (validCategory != null && (batch.size < 1900)) {
                            // The next page request gets the same userId, mapper and set.
                            SocialRepository.loadPage(clean, validCategory, batch, mapper)
                        } else {
                            // Once paging stops, h, built over mapper and the set, is used on both
                            // outcomes of the socialSearchSubscriptions request: inside onLoaded
                            // on success and directly on failure.
                            var h = LambdaDispatcher(
                                26,
                                mapper,
                                batch
                            )
                            var formattedPrice = bn.h_2.b().d("socialSearchSubscriptions").R(clean).w()
                            var onLoaded = LambdaDispatcher(23, clean, h)
                            formattedPrice.addOnSuccessListener(SuccessDispatcher(onLoaded, 27))
                                .addOnFailureListener(FailureDispatcher(h, 5))
                        }
                    } else {
                        SocialRepository.complete(
                            mapper,
                            Result.failure(key)
                        )
                    }
                }
                return Unit
            }
        }
    }
}
