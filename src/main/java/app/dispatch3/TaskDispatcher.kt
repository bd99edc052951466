/*
 * Acts as a one-argument callback that switches on kind and casts target and the argument to the
 * types each branch expects. A wrong pairing throws ClassCastException. Some branches do the work
 * inline: installing a Ktor client plugin, marking cache journal errors, tiling a Compose bitmap,
 * routing touch events and configuring retry settings. Many others only forward to a static helper
 * and return its result. Branches without a result of their own return Unit. Kinds 23 and 25
 * return target itself whatever context they are given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.n0_2
import app.dispatch9.ExceptionRetryCondition
import app.dispatch9.RetryCondition
import app.dispatch9.RetrySettings
import com.velvovik.internal.services.w_2
import com.talderex.isometricviewer.engine.BlocksPickerDialog
import com.talderex.isometricviewer.engine.ChunkKey
import com.talderex.isometricviewer.engine.ChunkedObject
import com.talderex.isometricviewer.engine.ExportDialogFragment
import com.talderex.isometricviewer.engine.TouchInputHandler
import com.talderex.isometricviewer.engine.ViewerGlSurfaceView
import com.google.android.gms.appset.AppSetIdInfo
import com.ironsource.Ge
import com.ironsource.T8
import com.ironsource.U3
import com.ironsource.ue_2
import com.ironsource.y8_2
import com.moloco.sdk.internal.publisher.f1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b1_2
import com.startapp.sdk.internal.ja
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.asAndroidBitmap
import database.DaoRunner
import network.NetworkClient
import timing.Timestamp
import writers.RawWriterChannel
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.internal.cache.DiskLruCache

@Suppress("KotlinConstantConditions")
class TaskDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Builds a kind 22 dispatcher that keeps only adapter; outer is not stored.
     */
    constructor(
        outer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.t_2,
        adapter: com.moloco.sdk.common_adapter_internal.a_2,
    ) : this(adapter, 22)

    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            0 -> {
                return (target as ActionLambda).handle(arg1 as Int?)
            }
            1 -> {
                val pluginInstaller = (target as io.ktor.client.plugins.HttpClientPlugin<Any, Any>)
                val configuration = (arg1 as io.ktor.client.HttpClient)
                // The installed-plugins map is created on first use with the concurrent flag set,
                // so later installs on the same client reuse it.
                val pluginObserver = configuration.attributes.computeIfAbsent(io.ktor.client.plugins.PLUGIN_INSTALLED_LIST) {
                    io.ktor.util.Attributes(true)
                }
                // The configuration block must already be registered under the plugin's key, or
                // the non-null assertion throws. The map entry is written only after install
                // succeeds.
                val provider = configuration.config.pluginConfigurations.get(pluginInstaller.key)!!
                val plugin = pluginInstaller.prepare(provider as Any.() -> Unit)
                pluginInstaller.install(plugin, configuration)
                pluginObserver.put(pluginInstaller.key, plugin)
                return Unit
            }
            2 -> {
                (target as RawWriterChannel).close()
                return Unit
            }
            3 -> {
                val diskLruCache = target as DiskLruCache
                // The IOException is only cast; any such error just marks the journal as failed.
                arg1 as IOException
                diskLruCache.hasJournalErrors = true
                return Unit
            }
            4 -> {
                val publisherInfo = (target as w_2)
                // A null AppSetIdInfo leaves fields f and g unchanged.
                val idData = (arg1 as AppSetIdInfo?)
                idData?.let {
                    publisherInfo.f = it.id
                    publisherInfo.g = it.scope
                }
                return Unit
            }
            5 -> {
                val event = arg1 as MotionEvent
                // The screen's gesture detector takes the touch (the scale detector had it first);
                // false when there is none.
                val detector = (target as TouchInputHandler).gestureDetector
                return detector != null && detector.onTouchEvent(event)
            }
            6 -> {
                val key = (arg1 as ChunkKey)
                // The check short-circuits left to right. A chunk qualifies only when it is out of
                // range and has neither a queued version nor an active renderer under the same
                // key.
                return (target as ChunkedObject).isOutOfRange(key.chunkX, key.chunkZ) &&
                    (!target.queuedVersions.containsKey(key)) &&
                    (!target.activeRenderers.containsKey(key))
            }
            7 -> {
                val pickerDialog = (target as BlocksPickerDialog)
                val slotIndex = (arg1 as Int)
                // The new slot is written into the model before syncFromPicker and the optional
                // onRefresh callback run.
                pickerDialog.model.put("slot", slotIndex)

                pickerDialog.syncFromPicker()
                pickerDialog.onRefresh?.invoke()
                return Unit
            }
            8 -> {
                val exportDialog = (target as ExportDialogFragment)
                val onProgress = (arg1 as Pair<java.io.File?, String?>?)
                onProgress?.let {
                    // A null pair is ignored. A value is also dropped if the fragment is not
                    // resumed or exportStarted is already true.
                    if (exportDialog.isResumed && !exportDialog.exportStarted) {
                        exportDialog.exportWorld(it)
                    }
                }
                return Unit
            }
            9 -> {
                val currentNumber = (arg1 as Int)
                val closeCountdown = (target as (Int) -> Any?)
                // The value is capped at 99; for example, 150 becomes 99, 42 stays 42, and
                // negative values pass through unchanged.
                closeCountdown.invoke(if (currentNumber > 99) 99 else currentNumber)
                return Unit
            }
            10 -> {
                val view = (target as ViewerGlSurfaceView)
                val runnable = (arg1 as Runnable)
                // The runnable is not run here but handed to the view's queueEvent.
                view.queueEvent(runnable)
                return Unit
            }
            11 -> {
                return Ge.i(target as Ge, arg1 as ue_2)
            }
            12 -> {
                return T8.c(target as LevelPlayImpressionDataListener, arg1 as Pair<*, *>)
            }
            13 -> {
                return U3.b(target as ConcurrentHashMap<*, *>, arg1 as String)
            }
            14 -> {
                return com.ironsource.sdk.controller.v_2.d(target as com.ironsource.sdk.controller.v_2, arg1 as y8_2)
            }
            15 -> {
                val dao = (target as com.moloco.sdk.acm.db.g_2)
                val continuation = (arg1 as Continuation<Any?>)
                // Returns whatever DaoRunner.run returns for this continuation.
                return DaoRunner.run(dao, continuation)
            }
            16 -> {
                val view = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2)
                val event = (arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2)
                view.a(event)
                return Unit
            }
            17 -> {
                val publisher = (target as f1_2)
                arg1 as Long
                val time = publisher.m.a()
                // The Long argument is only cast, and the result wraps the value of
                // publisher.m.a() in a Timestamp.
                return Timestamp(time)
            }
            18 -> {
                val image = (target as androidx.compose.ui.graphics.ImageBitmap)
                val drawArea = (arg1 as androidx.compose.ui.graphics.drawscope.DrawScope)
                val bitmap = image.asAndroidBitmap()
                val tileWidth = bitmap.width.toFloat()
                val tileHeight = bitmap.height.toFloat()
                val areaWidth = drawArea.size.width
                val areaHeight = drawArea.size.height
                // tile the bitmap over the whole drawing area
                var x = 0f
                // For example, a 100×50 bitmap over a 250×120 area draws at x 0, 100 and 200 and
                // at y 0, 50 and 100. That makes nine draws, and the last column and row run past
                // the edge.
                while (x < areaWidth) {
                    var y = 0f
                    while (y < areaHeight) {
                        drawArea.drawImage(image, androidx.compose.ui.geometry.Offset(x, y))
                        y += tileHeight
                    }
                    x += tileWidth
                }
                return Unit
            }
            19 -> {
                val controller = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2)
                val url = (arg1 as String)
                val mraid = controller.g
                (mraid.d as CoroutineScope).launch(
                    block = n0_2(
                        mraid,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.p_2.ClickThrough,
                        28,
                    ) as suspend CoroutineScope.() -> Unit,
                )
                // launch returns without waiting for its block, so mraid.f may receive the url
                // before the launched block has run.
                mraid.f?.a(url)
                return Unit
            }
            20 -> {
                val networkClient = (target as NetworkClient)
                val settings = (arg1 as RetrySettings)
                val condition = com.velvovik.internal.mediation.FunctionDispatcher(6)
                // Retries are allowed on exceptions up to 10 times, with the delay built from
                // y_2(4). The condition and request modifier are FunctionDispatcher kinds 6 and 7,
                // and kind 7 keeps the network client.
                settings.retryCondition = RetryCondition(condition, 0)
                settings.exceptionCondition = ExceptionRetryCondition(true)
                val delay = com.ironsource.mediationsdk.y_2(4)
                settings.maxRetries = 10
                settings.delay = delay
                settings.requestModifier = com.velvovik.internal.mediation.FunctionDispatcher(networkClient, 7)
                return Unit
            }
            21 -> {
                val exchangeSdk = (target as com.velvovik.adapters.exchange.rendering.sdk.b_2)
                val settings = (arg1 as RetrySettings)
                val condition = com.velvovik.internal.mediation.FunctionDispatcher(8)
                // Kind 21 mirrors kind 20 but uses FunctionDispatcher kinds 8 and 9, and the
                // request modifier keeps the exchange object instead of the network client.
                settings.retryCondition = RetryCondition(condition, 0)
                settings.exceptionCondition = ExceptionRetryCondition(true)
                val delay = com.ironsource.mediationsdk.y_2(4)
                settings.maxRetries = 10
                settings.delay = delay
                settings.requestModifier = com.velvovik.internal.mediation.FunctionDispatcher(exchangeSdk, 9)
                return Unit
            }
            22 -> {
                val adapter = (target as com.moloco.sdk.common_adapter_internal.a_2)
                val list = (arg1 as List<*>)
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.t_2.a(list, adapter)
            }
            23 -> {
                (arg1 as Context)
                // The context is only cast; the same preset target object is returned on every
                // call.
                return target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.a_2
            }
            24 -> {
                val view = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2)
                val featureEnabled = (arg1 as Boolean)
                if (featureEnabled) {
                    val counter = view.G
                    // c is compared as an unsigned value
                    if (counter.c.toUInt() > 0u) {
                        // c is widened as unsigned, so c = -1 is passed as 4294967295 and c = 5 as
                        // 5. A zero counter skips the call.
                        counter.a(counter.c.toLong() and 0xffffffffL)
                    }
                } else {
                    view.a()
                }
                return Unit
            }
            25 -> {
                (arg1 as Context)
                return target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.b_2
            }
            26 -> {
                val renderer = (target as b1_2)
                val error = (arg1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2)
                // When adShowListener is null, the converted error is computed and then dropped.
                renderer.adShowListener?.a(android.support.v4.media.session.b_2.e(error))
                return Unit
            }
            27 -> {
                val inputMethodManager = target as InputMethodManager
                val inputMethod = arg1 as InputMethodInfo
                // Returns ja.a's result for this input method; kinds 27, 28 and the final branch
                // pass their arguments straight through.
                return ja.a(inputMethodManager, inputMethod)
            }
            28 -> {
                return AndroidFullscreenWebViewAdPlayer.b(target as AndroidFullscreenWebViewAdPlayer, arg1 as Throwable)
            }
            else -> {
                return AndroidAppSetIdDataSource.b(target as AndroidAppSetIdDataSource, arg1 as AppSetIdInfo)
            }
        }
    }
}
