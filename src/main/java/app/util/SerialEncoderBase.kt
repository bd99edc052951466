/*
 * Defines an abstract kotlinx.serialization encoder that throws SerializationException for every
 * primitive, enum and null write. Each *Element method first calls the overridable checkElement
 * hook and then forwards to the matching single-value method, so a subclass only has to override
 * the primitives it accepts. beginStructure and encodeInline return the same instance, so nested
 * structures and inline values pass through those same overrides. The companion is a separate set
 * of static helpers that shares no state with the encoder: Compose surface and countdown
 * rendering, lifecycle-aware collection, banner size math, WebView script calls, index checks,
 * unsigned parsing, MD5 hashing, URL and path splitting, and SDK error mapping. Its only mutable
 * state is a lazily filled star icon cache and two flags.
 */
package app.util

import ads.AdError
import ads.AdSize2
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.support.util.BaseHelper
import awaiting.StartedStateObserver
import builders.SetBuilder
import buttons.ButtonColorSet
import buttons.ButtonElevationSpec
import buttons.ButtonPaddings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.mediation.VersionInfo
import com.mbridge.msdk.out.BaseExtraInterfaceForHandler
import common.Failures
import common.Throws
import errors.RangeErrors
import files.PathComponents
import insets.DecorViewHolder
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.util.appendAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import org.json.JSONObject
import tags.SimpleTagSet
import tags.TagSet
import text.IndexMessages
import windowcontrol.InsetsController
import windowcontrol.InsetsControllerApi26
import windowcontrol.InsetsControllerApi30
import windowcontrol.InsetsControllerApi35
import windowcontrol.InsetsControllerLegacy
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Encoder base that rejects every value it is not taught to write, reporting the value's class
 * in a [SerializationException]. The companion holds assorted shared helpers.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class SerialEncoderBase : Encoder, CompositeEncoder {

    companion object {
        /**
         * Null until starIcon builds the icon on its first call; from then on starIcon returns
         * this instance.
         */
        @JvmField
        var cachedStarIcon: ImageVector? = null

        @JvmField
        var cachedFlag: Boolean? = null

        @JvmField
        var flagEnabled: Boolean = false

        /**
         * Clickable surface that paints [colors] by enabled state and animates its elevation
         * with the latest interaction of [adContainer].
         */
        @Composable
        @JvmStatic
        fun renderAdContainer(
            onClick: () -> Unit,
            modifier: Modifier,
            adApiStarted: Boolean = true,
            adContainer: MutableInteractionSource = remember { MutableInteractionSource() },
            elevation: ButtonElevationSpec? = remember(2.dp, 8.dp, 0.dp, 4.dp, 4.dp) {
                // The five dp values are also the remember keys, and they are constants, so the
                // spec is built once and reused across recompositions.
                ButtonElevationSpec(2.dp, 8.dp, 0.dp, 4.dp, 4.dp)
            },
            shape: Shape,
            border: BorderStroke?,
            colors: ButtonColorSet,
            contentPadding: PaddingValues = ButtonPaddings.DEFAULT,
            content: @Composable RowScope.() -> Unit
        ) {
            // rememberUpdatedState refreshes its value on each recomposition, so both the Surface
            // color and the alpha provider below follow the current adApiStarted.
            val contentColor = rememberUpdatedState(
                if (adApiStarted) colors.contentColor else colors.disabledContentColor
            )
            val backgroundColor = rememberUpdatedState(
                if (adApiStarted) colors.backgroundColor else colors.disabledBackgroundColor
            )
            val background = backgroundColor.value
            // The content color reaches the Surface fully opaque; its own alpha is restored
            // through LocalContentAlpha below. For example, a disabled color at alpha 0.38 still
            // reaches the row content as 0.38.
            val opaqueContentColor = contentColor.value.copy(alpha = 1f)
            // With no elevation spec there is no interaction tracking, and the Surface gets 0.dp.
            val elevationState: State<Dp>? = if (elevation == null) {
                null
            } else {
                // Holds the active interactions in start order. Each end event removes its
                // matching start, so the last entry is the most recent interaction that is still
                // active.
                val interactions = remember { mutableStateListOf<Interaction>() }
                // Keyed on the source, so a new interaction source restarts collection.
                LaunchedEffect(adContainer) {
                    adContainer.interactions.collect { interaction ->
                        when (interaction) {
                            is PressInteraction.Press -> interactions.add(interaction)
                            is PressInteraction.Release -> interactions.remove(interaction.press)
                            is PressInteraction.Cancel -> interactions.remove(interaction.press)
                            is HoverInteraction.Enter -> interactions.add(interaction)
                            is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                            is FocusInteraction.Focus -> interactions.add(interaction)
                            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        }
                    }
                }
                // Disabled wins over everything; otherwise the latest active interaction picks
                // pressed, hovered or focused, and default applies when none is active. For
                // example, hovering then pressing gives [Enter, Press], which means pressed;
                // releasing leaves [Enter], which means hovered.
                val interaction = interactions.lastOrNull()
                val target = if (!adApiStarted) {
                    elevation.disabledElevation
                } else if (interaction is PressInteraction.Press) {
                    elevation.pressedElevation
                } else if (interaction is HoverInteraction.Enter) {
                    elevation.hoveredElevation
                } else if (interaction is FocusInteraction.Focus) {
                    elevation.focusedElevation
                } else {
                    elevation.defaultElevation
                }
                // Created once with the first target. Later targets reach it only through the
                // keyed effects below.
                val animatable = remember { Animatable(target, Dp.VectorConverter) }
                // While disabled the elevation jumps straight to the target. Otherwise it
                // animates, and each change of target restarts the keyed effect, which cancels any
                // animation still running.
                if (!adApiStarted) {
                    LaunchedEffect(target) { animatable.snapTo(target) }
                } else {
                    LaunchedEffect(target) { animatable.animateTo(target) }
                }
                animatable.asState()
            }
            // The same interaction source is handed to the Surface, so its presses, hovers and
            // focus changes feed the collection above.
            androidx.compose.material.Surface(
                onClick,
                modifier,
                adApiStarted,
                shape,
                background,
                opaqueContentColor,
                border,
                elevationState?.value ?: 0.dp,
                adContainer
            ) {
                // Reapplies the alpha that was stripped from the content color above.
                CompositionLocalProvider(LocalContentAlpha provides contentColor.value.alpha) {
                    Row(Modifier.padding(contentPadding), content = content)
                }
            }
        }

        @JvmStatic
        fun tagSetOf(tag: String): SimpleTagSet {
            // Wraps the one-element set from singletonSet.
            return SimpleTagSet(singletonSet(tag))
        }

        /** Packs [high] into the upper and [low] into the lower 32 bits. */
        @JvmStatic
        fun packInts(high: Int, low: Int): Long {
            // The low value is masked to 32 bits so its sign extension cannot overwrite the high
            // half. packInts(1, -1) gives 0x00000001FFFFFFFF; without the mask, -1L would set all
            // 64 bits.
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        /** Packs the raw bits of two floats into one long. */
        @JvmStatic
        fun packFloatPair(high: Float, low: Float): Long {
            // Raw bits are kept exactly, NaN payloads included, and the same mask applies.
            // packFloatPair(1f, 0f) gives 0x3F80000000000000.
            val highBits = high.toRawBits().toLong()
            return (low.toRawBits().toLong() and 0xffffffffL) or (highBits shl 32)
        }

        /** Reads [key] as an integer clamped to [range]; unparsable or missing values give [defaultValue]. */
        @JvmStatic
        fun getIntInRange(
            config: com.moloco.sdk.internal.services.config.ConfigStore,
            key: String,
            defaultValue: Int,
            range: IntRange
        ): Int {
            // Any failure, including a stored value that is not a String and fails the cast,
            // yields null and so the default. A value of " 42 " trims to 42.
            val parsed: Int? = try {
                (config.configs[key] as String?)?.trim()?.toIntOrNull()
            } catch (e: Throwable) {
                null
            }
            // Parsed values are clamped, not rejected: with 1..200, "500" gives 200 and "0" gives
            // 1. Only missing or unparsable values fall back to the default.
            return parsed?.coerceIn(range) ?: defaultValue
        }

        @JvmStatic
        fun crashReportingConfig(
            config: com.moloco.sdk.internal.services.config.ConfigStore
        ): com.moloco.sdk.internal.error.crash.CrashReportingTunables {
            val maxStoredReports = getIntInRange(config, "CrashReportingMaxStoredReports", 20, 1..200)
            val maxDeliveryAttempts = getIntInRange(config, "CrashReportingMaxDeliveryAttempts", 10, 1..50)
            // The key holds days, and multiplying by 24 gives hours as a Long. The default of 10
            // gives 240 hours; "365" is clamped to 90 and gives 2160 hours.
            val ttlHours = getIntInRange(config, "CrashReportingReportTtlDays", 10L.toInt(), 1..90) * 24L
            val sixty = 60L
            val maxAnrsPerScan = getIntInRange(config, "CrashReportingMaxAnrsPerScan", 5, 1..16)
            val maxThreadsPerAnr = getIntInRange(config, "CrashReportingMaxThreadsPerAnr", 40, 1..250)
            val maxFramesPerStack = getIntInRange(config, "CrashReportingMaxFramesPerStack", 250, 1..250)
            val maxCauseDepth = getIntInRange(config, "CrashReportingMaxCauseDepth", 20, 1..20)
            // The final argument turns hours into milliseconds: 240 h × 60 × 60 × 1000 =
            // 864,000,000 ms.
            return com.moloco.sdk.internal.error.crash.CrashReportingTunables(
                maxStoredReports,
                maxDeliveryAttempts,
                maxAnrsPerScan,
                maxThreadsPerAnr,
                maxFramesPerStack,
                maxCauseDepth,
                1000 * (ttlHours * sixty * sixty)
            )
        }

        /** Hides the system bars, through the insets controller on API 30+ and UI flags before. */
        @JvmStatic
        fun hideSystemBars(activity: Activity) {
            // Used only on the pre-30 path at the end.
            val decorView = activity.window.decorView
            // Lets the window draw behind the system bars before the controller hides them.
            if (Build.VERSION.SDK_INT >= 30) {
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(
                    activity.window,
                    false
                )
                val window = activity.window
                val keyboardController = DecorViewHolder(activity.window.decorView)
                val sdk = Build.VERSION.SDK_INT
                // The controller class is chosen by SDK level, checking the newest first.
                val controller: InsetsController = if (sdk >= 35) {
                    InsetsControllerApi35(window, keyboardController)
                } else if (sdk >= 30) {
                    InsetsControllerApi30(window, keyboardController)
                } else if (sdk >= 26) {
                    InsetsControllerApi26(window, keyboardController)
                } else {
                    InsetsControllerLegacy(window, keyboardController)
                }
                // The flags go to the chosen controller, immersive mode is applied after them, and
                // the return skips the legacy flag write.
                controller.setSystemUiVisibility(519)
                controller.applyImmersiveMode()
                return
            }
            // Below API 30, the visibility flags are written directly on the decor view.
            decorView.systemUiVisibility = 4102
        }

        @JvmStatic
        fun evaluateJs(view: WebView?, script: String?) {
            // A null view or a null or empty script does nothing.
            if (view != null && !TextUtils.isEmpty(script)) {
                try {
                    // An IllegalStateException from evaluateJavascript falls back to loading the
                    // same script as a javascript: URL. Any other exception, including one thrown
                    // by that fallback, is caught by the outer try and dropped.
                    try {
                        view.evaluateJavascript(script, null)
                    } catch (e: IllegalStateException) {
                        view.loadUrl("javascript: " + script.toString())
                    }
                    return
                } catch (e: Exception) {
                    e.message
                    return
                }
            }
        }

        /** Calls [method] on the page's omidBridge with [args], on the WebView's thread. */
        @JvmStatic
        fun callOmidBridge(view: WebView?, method: String, vararg args: Any?) {
            if (view != null) {
                // Builds if(window.omidBridge!==undefined){omidBridge.<method>(<args>)}, so the
                // call is skipped on pages with no bridge.
                val builder = StringBuilder(128)
                builder.append("if(window.omidBridge!==undefined){omidBridge.")
                builder.append(method)
                builder.append("(")
                // Null becomes null, non-strings are appended with their string form, strings
                // starting with "{" go in unquoted as object literals, and other strings are
                // wrapped in double quotes. Args ("start", 5, null, "{\"a\":1}") give
                // ("start",5,null,{"a":1}).
                if (args.size > 0) {
                    for (arg in args) {
                        if (arg == null) {
                            builder.append("null")
                        } else if (arg !is String) {
                            builder.append(arg)
                        } else {
                            val text = arg.toString()
                            if (!text.startsWith("{")) {
                                builder.append('"')
                                builder.append(text)
                                builder.append('"')
                            } else {
                                builder.append(text)
                            }
                        }
                        builder.append(",")
                    }
                    // Removes the comma after the last argument. With zero args this step is
                    // skipped, giving method().
                    builder.setLength(builder.length - 1)
                }
                val script = builder.append(")}").toString()
                // Targets the thread of the WebView's own handler, or the main looper when the
                // view has none.
                var handler: Handler? = view.handler
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                // On that looper already, the script runs at once; otherwise it is posted and runs
                // there in posting order.
                if (Looper.myLooper() == handler.looper) {
                    evaluateJs(view, script)
                    return
                }
                handler.post { evaluateJs(view, script) }
                return
            }
            "The WebView is null for " + method
        }

        /** Renders [content] with the countdown from [spec] while the lifecycle is started. */
        @Composable
        @JvmStatic
        fun CountdownContent(
            spec: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2,
            primaryEnabled: Boolean,
            onFinished: () -> Unit,
            onClick: () -> Unit,
            onEvent: (Any?) -> Unit,
            content: @Composable androidx.compose.foundation.layout.a_2.(
                Boolean,
                Boolean,
                () -> Unit,
                (Any?) -> Unit,
                Boolean,
                Comparable<*>,
                UInt,
                () -> Unit
            ) -> Unit,
            secondaryEnabled: Boolean,
            isPlaying: Flow<*>
        ) {
            // This value is both the starting value for the flow below and the initial count
            // passed to content.
            val initial = spec.a as UInt
            val scope = rememberCoroutineScope()
            // Remembered per spec and isPlaying so recomposition does not rebuild the flow. It is
            // built in the composition's scope, so it stops when the composable leaves.
            val remainingFlow = remember(spec, isPlaying) {
                com.moloco.sdk.internal.publisher.j0_2.g(initial as UInt, scope, isPlaying)
            }
            // Collection pauses below STARTED, and remaining keeps its last value in the meantime.
            val remaining = collectWithLifecycle(remainingFlow)
            // Lets the effect below call the newest onFinished without restarting.
            val currentOnFinished = rememberUpdatedState(onFinished)
            // Runs once per entry into composition. It waits for remaining to first read 0u and
            // then calls onFinished once; if remaining is already 0u, snapshotFlow emits it at
            // once and the callback fires immediately.
            LaunchedEffect(Unit) {
                snapshotFlow { remaining.value }.first { it == 0u }
                currentOnFinished.value()
            }
            // The second Boolean is always true. The initial count fills the Comparable slot, the
            // live remaining count fills the UInt slot, and the latest onFinished is passed as the
            // last callback.
            content(
                androidx.compose.foundation.layout.a_2.a,
                primaryEnabled,
                true,
                onClick,
                onEvent,
                secondaryEnabled,
                initial,
                remaining.value,
                currentOnFinished.value
            )
        }

        /** Suspends until [lifecycle] reaches at least STARTED. */
        @JvmStatic
        suspend fun awaitStarted(lifecycle: Lifecycle) {
            // Already STARTED or RESUMED returns without adding an observer.
            if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                return
            }
            // Kept outside the suspending block so the finally clause can remove the observer
            // whether the wait ends by resumption, cancellation or exception.
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startedObserver = StartedStateObserver(continuation)
                    observer = startedObserver
                    lifecycle.addObserver(startedObserver)
                }
            } finally {
                val current = observer
                if (current != null) {
                    lifecycle.removeObserver(current)
                }
            }
        }

        @JvmStatic
        fun finishSet(builder: SetBuilder): SetBuilder {
            // An empty result returns the shared SetBuilder.EMPTY instead of the builder passed
            // in, so callers should not rely on getting their own instance back.
            val backing = builder.backing
            backing.build()
            if (backing.size > 0) {
                return builder
            }
            return SetBuilder.EMPTY
        }

        @JvmStatic
        fun checkContentLength(expected: Long?, received: Long, method: HttpMethod) {
            // Checked only when a non-negative length is known and the method is not HEAD, because
            // HEAD responses declare a length but carry no body. Expected 100 with 80 received
            // throws.
            if (expected != null && expected >= 0L) {
                if (method != HttpMethod.Head) {
                    if (expected != received) {
                        throw IllegalStateException(
                            "Content-Length mismatch: expected $expected bytes, but received $received bytes"
                        )
                    }
                    return
                }
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes are 0 to size-1: with size 3, index 3 fails and is reported with the
            // index, the size and the two labels.
            if (index >= 0 && index < size) {
                return
            }
            Failures.indexOutOfBounds(com.moloco.sdk.internal.ilrd.model.a_2.d(index, size, "index: ", ", size: "))
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position may equal size, the slot just past the end: with size 3, index 3 passes
            // and 4 fails.
            if (index >= 0 && index <= size) {
                return
            }
            Failures.indexOutOfBounds(com.moloco.sdk.internal.ilrd.model.a_2.d(index, size, "index: ", ", size: "))
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order. fromIndex -1 is out of bounds even if it is also
            // greater than toIndex; from 2 to 1 with size 5 is an illegal argument.
            if (fromIndex >= 0 && toIndex <= size) {
                if (fromIndex <= toIndex) {
                    return
                }
                Throws.illegalArgument(
                    com.moloco.sdk.internal.ilrd.model.a_2.d(fromIndex, toIndex, "fromIndex: ", " > toIndex: ")
                )
                return
            }
            RangeErrors.outOfBounds(
                size,
                IndexMessages.describe(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ")
            )
        }

        /** Collects [flow] into a state while the current lifecycle is at least STARTED. */
        @Composable
        @JvmStatic
        fun <T> collectWithLifecycle(flow: StateFlow<T>): MutableState<T> {
            val lifecycleOwner = LocalLifecycleOwner.current
            val initialValue = flow.value
            val lifecycle = lifecycleOwner.lifecycle
            val minActiveState = Lifecycle.State.STARTED
            val context = EmptyCoroutineContext
            // Seeded with flow.value at first composition and not keyed, so the same state object
            // is kept when the flow changes, while the effect below switches collection to the new
            // flow.
            val state = remember { mutableStateOf(initialValue) }
            // repeatOnLifecycle cancels the collector when the lifecycle drops below STARTED and
            // relaunches it on return. A StateFlow gives its current value to each new collector,
            // so the state catches up after a pause.
            LaunchedEffect(flow, lifecycle, minActiveState, context) {
                lifecycle.repeatOnLifecycle(minActiveState) {
                    withContext(context) {
                        flow.collect { state.value = it }
                    }
                }
            }
            return state
        }

        /** Adaptive banner size for [width] dp, or for the screen width when [width] is negative. */
        @JvmStatic
        fun computeAdSize(width: Int, context: Context): AdSize2 {
            // Falls back to the given context when it has no application context.
            val appContext = context.applicationContext ?: context
            val widthDp: Int
            // A negative width measures the screen: widthPixels / density, truncated. 1080 px at
            // density 2.625 gives 411 dp.
            if (width < 0) {
                val windowManager: WindowManager
                // An Activity supplies its own window manager; any other context looks it up by
                // the "window" service name.
                if (appContext is Activity) {
                    windowManager = appContext.windowManager
                } else {
                    windowManager = appContext.getSystemService("window") as WindowManager
                }
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                widthDp = (metrics.widthPixels / metrics.density).toInt()
            } else {
                // Explicit widths below 320 are raised to 320.
                widthDp = max(width, 320)
            }
            val resources = (appContext.applicationContext ?: appContext).resources
            val displayMetrics = resources?.displayMetrics
            val screenHeight: Float
            // Without resources, metrics or configuration the height stays 0, which keeps the 50
            // dp default below.
            if (resources != null && displayMetrics != null && resources.configuration != null) {
                screenHeight = displayMetrics.heightPixels / displayMetrics.density
            } else {
                screenHeight = 0.0f
            }
            var height = 50
            if (screenHeight != 0.0f) {
                // The cap is 15% of screen height and never more than 90: a 700 dp screen gives
                // 105, capped to 90; a 400 dp screen gives 60.
                val maxHeight = min(90, (screenHeight * 0.15f).roundToInt())
                // The height is chosen piecewise by width and kept between 50 and the cap. For
                // example: 411 dp gives 64; 500 gives 68; 600 gives 77; 640 gives 81; 800 gives
                // 99, capped to 90. A cap below 50 still yields 50.
                height = max(
                    min(
                        if (widthDp > 655) {
                            (widthDp / 728.0f * 90).roundToInt()
                        } else if (widthDp > 632) {
                            81
                        } else if (widthDp > 526) {
                            (widthDp / 468.0f * 60.0f).roundToInt()
                        } else if (widthDp > 432) {
                            68
                        } else {
                            (widthDp / 320.0f * 50).roundToInt()
                        },
                        maxHeight
                    ),
                    50
                )
            }
            return AdSize2(widthDp, height, 2)
        }

        @JvmStatic
        fun adaptiveSizeForView(view: View): AdSize2 {
            val width: Int
            // Uses the laid-out width, or the measured width before layout, and converts pixels to
            // dp by truncating.
            if (view.width > 0) {
                width = view.width
            } else {
                width = view.measuredWidth
            }
            if (width > 0) {
                val context = view.context
                val displayMetrics = view.context.resources.displayMetrics
                return computeAdSize((width / displayMetrics.density).toInt(), context)
            }
            // A view with no width yet gets AdSize2.EMPTY rather than a screen-based size.
            return AdSize2.EMPTY
        }

        @JvmStatic
        fun adaptiveSizeForScreen(context: Context): AdSize2 {
            // -1 selects the screen-width path in computeAdSize.
            return computeAdSize(-1, context)
        }

        @JvmStatic
        fun tagsToArray(tagSet: TagSet): Array<String> {
            // Only SimpleTagSet is handled; any other TagSet fails the cast with a
            // ClassCastException.
            return ((tagSet as SimpleTagSet).tags as Collection<String>).toTypedArray()
        }

        @JvmStatic
        fun createInlineAdaptiveSize(width: Int, maxHeight: Int): AdSize2 {
            // A max height below 32 only logs a warning, and the size is still built with that
            // height.
            if (maxHeight < 32) {
                com.velvovik.internal.services.n_2.q(
                    5,
                    com.velvovik.internal.services.n_2.c,
                    "The maximum height set for the inline adaptive ad size was " + maxHeight +
                        " dp, which is below the minimum recommended value of 32 dp."
                )
            }
            // A width below 300 logs and returns AdSize2(0, 0, 0). This check runs after the
            // height warning, so both may be logged.
            if (width < 300) {
                com.velvovik.internal.services.n_2.q(
                    5,
                    com.velvovik.internal.services.n_2.c,
                    "The width set for the inline adaptive ad size was " + width +
                        " dp, with is below the minimum supported value of 300dp."
                )
                return AdSize2(0, 0, 0)
            }
            return AdSize2(width, maxHeight, 3)
        }

        /** Length of the root prefix of [path]: a separator, a UNC share or a drive. */
        @JvmStatic
        fun rootLength(path: String): Int {
            // Examples with '/': "/a/b" gives 1; "//srv/share/x" gives 12, the end of
            // "//srv/share/"; "//srv/share" gives its full length 11; "//srv" gives 1. With ':'
            // before the first separator, "C:/x" gives 3; "C:" gives 2; a relative "a/b" gives 0.
            val separatorChar = File.separatorChar
            val first = path.indexOf(separatorChar, 0)
            if (first == 0) {
                if (path.length > 1 && path[1] == separatorChar) {
                    val second = path.indexOf(separatorChar, 2)
                    if (second >= 0) {
                        val third = path.indexOf(separatorChar, second + 1)
                        if (third >= 0) {
                            return third + 1
                        }
                        return path.length
                    }
                }
                return 1
            }
            if (first > 0 && path[first - 1] == ':') {
                return first + 1
            }
            if (first == -1 && path.endsWith(':')) {
                return path.length
            }
            return 0
        }

        @JvmStatic
        fun starIcon(): ImageVector {
            val cached = cachedStarIcon
            if (cached != null) {
                return cached
            }
            // The icon is 24×24 dp over a 24×24 viewport, with no default tint, SrcIn tint
            // blending and no auto-mirroring.
            val builder = ImageVector.Builder(
                "Filled.Star",
                24.0f.dp,
                24.0f.dp,
                24.0f,
                24.0f,
                Color.Unspecified,
                BlendMode.SrcIn,
                false
            )
            val fill = SolidColor(Color.Black)
            val nodes = ArrayList<PathNode>(32)
            // The nodes trace a five-pointed star in viewport units. Relative nodes offset from
            // the previous point, so after LineTo(18.18, 21) the next node lands at (16.54,
            // 13.97).
            nodes.add(PathNode.MoveTo(12.0f, 17.27f))
            nodes.add(PathNode.LineTo(18.18f, 21.0f))
            nodes.add(PathNode.RelativeLineTo(-1.64f, -7.03f))
            nodes.add(PathNode.LineTo(22.0f, 9.24f))
            nodes.add(PathNode.RelativeLineTo(-7.19f, -0.61f))
            nodes.add(PathNode.LineTo(12.0f, 2.0f))
            nodes.add(PathNode.LineTo(9.19f, 8.63f))
            nodes.add(PathNode.LineTo(2.0f, 9.24f))
            nodes.add(PathNode.RelativeLineTo(5.46f, 4.73f))
            nodes.add(PathNode.LineTo(5.82f, 21.0f))
            nodes.add(PathNode.Close)
            // The path is a solid black fill at full alpha with no stroke; the stroke settings are
            // inert because stroke is null.
            builder.addPath(
                pathData = nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = fill,
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                trimPathStart = 0.0f,
                trimPathEnd = 1.0f,
                trimPathOffset = 0.0f
            )
            val icon = builder.build()
            cachedStarIcon = icon
            return icon
        }

        /** True when the Mobile Ads SDK version is at least 1.2.0. */
        @JvmStatic
        fun isMobileAdsVersionSupported(): Boolean {
            // The served SDK gives its version as a string: its first three numbers are the major, minor and micro.
            val parts = MobileAds.getVersionString().split('.').map { part -> part.filter(Char::isDigit).toIntOrNull() ?: 0 }
            // Missing parts count as 0, and non-digit characters within a part are dropped: "22.1"
            // reads as 22.1.0, and "0-beta" as a third part reads as 0.
            val version = VersionInfo(parts.getOrElse(0) { 0 }, parts.getOrElse(1) { 0 }, parts.getOrElse(2) { 0 })
            val minimum = VersionInfo(1, 2, 0)
            // Compares major, then minor, then micro: 1.2.0 and 2.0.0 pass; 1.1.9 and 0.9.5 fail.
            return version.majorVersion > minimum.majorVersion || version.majorVersion == minimum.majorVersion &&
                (version.minorVersion > minimum.minorVersion || version.minorVersion == minimum.minorVersion &&
                    version.microVersion >= minimum.microVersion)
        }

        @JvmStatic
        fun singletonSet(value: Any?): Set<Any?> {
            // The set is immutable and may hold null.
            return Collections.singleton(value)
        }

        /** Copies every URL part of [source] into [target]. */
        @JvmStatic
        fun takeFrom(target: URLBuilder, source: URLBuilder) {
            target.protocol = source.protocol
            target.host = source.host
            target.port = source.port
            target.encodedPathSegments = source.encodedPathSegments
            target.encodedUser = source.encodedUser
            target.encodedPassword = source.encodedPassword
            // A new builder, so later changes to the target's parameters do not touch the source's
            // builder.
            val parameters = ParametersBuilder(6)
            parameters.appendAll(source.encodedParameters)
            // Setting it also makes the decoded view over that same builder, so both stay in step.
            target.encodedParameters = parameters
            target.encodedFragment = source.encodedFragment
            target.trailingQuery = source.trailingQuery
        }

        @JvmStatic
        fun toPathComponents(file: File): PathComponents {
            // Splits a path into its root and one File per segment. "/a/b" gives root "/" and
            // segments [a, b]; "/" gives no segments. Empty parts are kept, so "a//b" gives [a,
            // "", b] and "a/" gives [a, ""].
            val path = file.path
            val rootEnd = rootLength(path)
            val root = path.substring(0, rootEnd)
            val subPath = path.substring(rootEnd)
            val segments: List<File>
            if (subPath.length == 0) {
                segments = emptyList()
            } else {
                val parts = subPath.split(File.separatorChar)
                val list = ArrayList<File>(parts.size)
                for (part in parts) {
                    list.add(File(part))
                }
                segments = list
            }
            return PathComponents(File(root), segments)
        }

        /** Converts a packed pair of ints into a packed pair of floats. */
        @JvmStatic
        fun intPairToFloatPair(packed: Long): Long {
            // Each 32-bit half is read as a signed int and then converted to a float.
            // 0x00000003FFFFFFFF gives (3f, -1f), and large ints round, so 16777217 becomes
            // 16777216f.
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun toUnsignedHex(value: Int): String {
            // The bits are read as unsigned with no padding: -1 gives "ffffffff" and 255 gives
            // "ff".
            return value.toUInt().toString(16)
        }

        /** Parses an unsigned decimal int; null when empty, malformed or overflowing. */
        @JvmStatic
        fun parseUIntOrNull(text: String): UInt? {
            BaseHelper.checkRadix(10)
            val length = text.length
            if (length != 0) {
                var result = 0
                val first = text[0]
                var index: Int
                // Any first character below '0' is treated as a sign, and only '+' followed by
                // more characters is accepted. "-5" and "+" give null, "+7" gives 7.
                if (first < '0') {
                    index = 1
                    if (length == 1 || first != '+') {
                        return null
                    }
                } else {
                    index = 0
                }
                // Unsigned comparisons use xor with MIN_VALUE. The first time the running value
                // exceeds the starting bound, the bound is raised once to 4294967295 / 10 =
                // 429496729 and checked again; any further excess returns null.
                var limitBeforeMul = 119304647
                while (index < length) {
                    // Character.digit also accepts non-ASCII decimal digits.
                    val digit = Character.digit(text[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    val biased = result xor Int.MIN_VALUE
                    if (biased > (limitBeforeMul xor Int.MIN_VALUE)) {
                        if (limitBeforeMul != 119304647) {
                            return null
                        }
                        limitBeforeMul = ((-1L and 0xffffffffL) / (0xffffffffL and 10L)).toInt()
                        if (biased > (limitBeforeMul xor Int.MIN_VALUE)) {
                            return null
                        }
                    }
                    // If the multiply-add lands unsigned-below the product, the addition wrapped
                    // past 2^32. "4294967295" passes, since 4294967290 + 5 does not wrap;
                    // "4294967296" wraps to 0 and gives null.
                    val product = result * 10
                    result = digit + product
                    if ((result xor Int.MIN_VALUE) < (product xor Int.MIN_VALUE)) {
                        return null
                    }
                    index++
                }
                return result.toUInt()
            }
            return null
        }

        /** Parses an unsigned decimal long; null when empty, malformed or overflowing. */
        @JvmStatic
        fun parseULongOrNull(text: String): ULong? {
            BaseHelper.checkRadix(10)
            val length = text.length
            if (length != 0) {
                val first = text[0]
                var index: Int
                if (first < '0') {
                    if (length == 1 || first != '+') {
                        return null
                    }
                    index = 1
                } else {
                    index = 0
                }
                val radix = 10L
                var result = 0L
                // Same scheme as parseUIntOrNull with Long arithmetic, including the leading '+'
                // handling.
                var limitBeforeMul = 512409557603043100L
                while (index < length) {
                    val digit = Character.digit(text[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    val biased = result xor Long.MIN_VALUE
                    if (biased > (limitBeforeMul xor Long.MIN_VALUE)) {
                        if (limitBeforeMul != 512409557603043100L) {
                            return null
                        }
                        if (radix < 0L) {
                            if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) {
                                limitBeforeMul = 0L
                            } else {
                                limitBeforeMul = 1L
                            }
                        } else {
                            // Computes unsigned 2^64-1 divided by 10: the quotient is
                            // 1844674407370955160, the leftover 15 is at least 10, so the bound
                            // becomes 1844674407370955161.
                            val quotient = (Long.MAX_VALUE / radix) shl 1
                            limitBeforeMul = quotient +
                                (if (((-1L - quotient * radix) xor Long.MIN_VALUE) >= (radix xor Long.MIN_VALUE)) 1 else 0)
                        }
                        if (biased > (limitBeforeMul xor Long.MIN_VALUE)) {
                            return null
                        }
                    }
                    // "18446744073709551615" is accepted; "18446744073709551616" wraps and gives
                    // null.
                    val product = result * radix
                    result = (digit.toLong() and 0xffffffffL) + product
                    if ((result xor Long.MIN_VALUE) < (product xor Long.MIN_VALUE)) {
                        return null
                    }
                    index++
                }
                return result.toULong()
            }
            return null
        }

        /** Maps an SDK error message to an [AdError]. */
        @JvmStatic
        fun mapErrorCode(message: String?): AdError {
            // A null message counts as no fill.
            if (message == null) {
                return AdError.NO_FILL
            }
            // Any message with '#' after its first character ends here with NO_FILL, before any
            // text matching.
            val hashIndex = message.indexOf('#')
            if (hashIndex > 0) {
                return if (message.take(hashIndex) == "-1915") {
                    AdError.NO_FILL
                } else {
                    AdError.NO_FILL
                }
            }
            // Exact matches come first. The three unit-not-found names fall through to the return
            // after the when; other unknown messages are tested for case-sensitive substrings and
            // the "Network" prefix, and otherwise become code 0 carrying the raw message.
            when (message) {
                "EXCEPTION_UNIT_NOT_FOUND", "unit not found app", "EXCEPTION_UNIT_NOT_FOUND_IN_APP" -> {}
                "EXCEPTION_UNIT_BIDDING_TYPE_ERROR" -> return AdError(10, "AdUnit created with wrong Bidding type")
                "EXCEPTION_FILTER_BY_PLACEMENTID_INCONSISTENT" -> return AdError(10, "PlacementId is invalid")
                "init error" -> return AdError.NOT_INITIALIZED
                "EXCEPTION_IV_RECALLNET_INVALIDATE" -> return AdError.NOT_INITIALIZED
                "EXCEPTION_APP_NOT_FOUND" -> return AdError(10, "The appId not registered")
                "EXCEPTION_RETURN_EMPTY" -> return AdError.NO_FILL
                "EXCEPTION_UNIT_ADTYPE_ERROR" -> return AdError(10, "The ad type of the unitID is invalid")
                "EXCEPTION_SIGN_ERROR" -> return AdError(10, "AppID and appKey do not match correctly")
                "APP ALREADY INSTALLED" -> return AdError(2, "App already installed")
                "has no bid" -> return AdError.NO_FILL
                else -> {
                    if (message.contains("no ad", false)) {
                        return AdError.NO_FILL
                    }
                    if (message.contains("ads available", false)) {
                        return AdError.NO_FILL
                    }
                    if (message.contains("EXCEPTION_RETURN_EMPTY", false)) {
                        return AdError.NO_FILL
                    }
                    if (message.startsWith("Network", false)) {
                        return AdError.NETWORK_ERROR
                    }
                    return AdError(0, message)
                }
            }
            // Reached only by the three unit-not-found names, because every other branch returns.
            return AdError(10, "The unitID not found for the App")
        }

        /** Native placement for the ad's format, falling back to the format's generic placement. */
        @JvmStatic
        fun getNativePlacement(request: com.velvovik.mediation.core.ContentLoadRequestV2): String? {
            // The request must implement both BaseAdLoader and ParameterHolder, or a cast throws
            // ClassCastException. "<prefix>_native_placement" is tried before
            // "<prefix>_placement", and non-null values are converted with toString.
            val nativeAd = request as com.velvovik.internal.content.nativead.BaseAdLoader
            val key = com.applovin.impl.adview.w_2.a(nativeAd.adType) + "_native_placement"
            val content = request as com.velvovik.internal.content.ParameterHolder
            val parameter = content.getParameter(key)
            val placement: String?
            if (parameter != null) {
                placement = parameter.toString()
            } else {
                placement = null
            }
            if (placement == null) {
                val fallback = content.getParameter(com.applovin.impl.adview.w_2.a(nativeAd.adType) + "_placement")
                if (fallback != null) {
                    return fallback.toString()
                }
                return null
            }
            return placement
        }

        /** Lowercase MD5 hex of [text] followed by [extra]; retries the digest lookup up to three times. */
        @JvmStatic
        fun md5Hex(text: String, extra: ByteArray?): String {
            // The hash covers the UTF-8 bytes of text followed by extra, when extra is present.
            var bytes = text.toByteArray(Charsets.UTF_8)
            if (extra != null) {
                bytes = bytes + extra
            }
            var index = 0
            var attempts = 0
            // A NoSuchAlgorithmException retries the lookup: attempts go 0, 1, 2, 3, so the fourth
            // failed lookup is rethrown.
            while (true) {
                val digest: ByteArray
                try {
                    val instance = MessageDigest.getInstance("MD5")
                    instance.update(bytes)
                    digest = instance.digest()
                } catch (e: NoSuchAlgorithmException) {
                    if (attempts >= 3) {
                        throw e
                    }
                    attempts++
                    continue
                }
                var hex: String
                try {
                    val digits = "0123456789abcdef".toCharArray()
                    val builder = StringBuilder(digest.size * 2)
                    val length = digest.size
                    while (index < length) {
                        // Writes the high nibble then the low nibble, and masking after the shift
                        // handles negative bytes. Byte 0xAB is -85 as an Int, which gives 'a' then
                        // 'b'.
                        val value = digest[index].toInt()
                        builder.append(digits[(value shr 4) and 0xf])
                        builder.append(digits[value and 0xf])
                        index++
                    }
                    hex = builder.toString()
                } catch (e: Throwable) {
                    // BigInteger(1, ...) reads the digest as positive, %032X pads it to 32
                    // uppercase digits, and the result is lowercased to match the main path.
                    hex = String.format("%032X", BigInteger(1, digest)).lowercase(Locale.ROOT)
                }
                return hex
            }
        }

        /** Copies [json] into a map with lowercase keys. */
        @JvmStatic
        fun toLowerCaseMap(json: JSONObject): HashMap<String, Any> {
            // Keys that differ only by case collide, and the one iterated later wins. JSON null is
            // stored as whatever json.get returns for it.
            val map = HashMap<String, Any>(json.length())
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val lowerKey = key.lowercase(Locale.ROOT)
                map[lowerKey] = json.get(key)
            }
            return map
        }

        @JvmStatic
        fun applyWatermark(request: com.velvovik.mediation.core.ContentLoadRequestV2, handler: BaseExtraInterfaceForHandler) {
            try {
                // Only a non-null "watermark" parameter is forwarded, as {"watermark": "<text>"}.
                // Any Throwable, including a failed cast, is logged with its stack trace and
                // swallowed.
                val parameter = (request as com.velvovik.internal.content.nativead.BaseAdLoader).getParameter("watermark")
                if (parameter != null) {
                    handler.setExtraInfo(JSONObject().put("watermark", parameter.toString()))
                    return
                }
                return
            } catch (e: Throwable) {
                com.velvovik.internal.services.n_2.q(
                    5,
                    request,
                    "Failed to apply watermark " + Log.getStackTraceString(e)
                )
                return
            }
        }

        /** Maps a zero-based index to its 1-based type code; unknown indexes give 1. */
        @JvmStatic
        fun typeFromIndex(index: Int): Int {
            // Index 0 gives 1, 1 gives 2 and 2 gives 3; anything else, such as -1 or 3, gives 1.
            val types = intArrayOf(1, 2, 3)
            for (position in 0 until 3) {
                val type = types[position]
                val typeIndex = type - 1
                if (typeIndex == index) {
                    return type
                }
            }
            return 1
        }
    }

    /** No contextual or polymorphic serializers are registered with these encoders. */
    override val serializersModule: SerializersModule
        get() = EmptySerializersModule()

    /**
     * Default no-op. Every *Element method calls it before writing, so a subclass override sees
     * the descriptor and index ahead of the value.
     */
    open fun checkElement(descriptor: SerialDescriptor, index: Int) {}

    /**
     * The message names the value's runtime class and the encoder's class. encodeEnum passes the
     * ordinal, so enums are reported as Int.
     */
    open fun unsupported(value: Any) {
        throw SerializationException(
            "Non-serializable " + value::class + " is not supported by " + this::class + " encoder"
        )
    }

    /**
     * Subclasses override this to accept ints; encodeIntElement routes here too.
     */
    override fun encodeInt(value: Int) {
        unsupported(value)
    }

    /**
     * Because element writes forward to the single-value method, overriding encodeDouble alone
     * covers both paths; the other element methods below follow the same pattern.
     */
    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        checkElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        checkElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeString(value: String) {
        unsupported(value)
    }

    /**
     * No framing is written: fields go flat through this same instance, and endStructure does
     * nothing.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun encodeDouble(value: Double) {
        unsupported(value)
    }

    /**
     * The nested value is serialized with this same encoder through encodeSerializableValue.
     */
    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        checkElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun encodeByte(value: Byte) {
        unsupported(value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        checkElement(descriptor, index)
        encodeByte(value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        checkElement(descriptor, index)
        // A serializer whose descriptor is nullable handles null itself. Otherwise null goes to
        // encodeNull, which throws unless overridden, and a non-null value goes to the serializer.
        if (serializer.descriptor.isNullable) {
            @Suppress("UNCHECKED_CAST")
            encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
            return
        }
        if (value == null) {
            encodeNull()
            return
        }
        encodeSerializableValue(serializer, value)
    }

    /**
     * Enums are rejected with the ordinal as the reported value, e.g. index 2 is reported as an
     * Int.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        unsupported(index)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        checkElement(descriptor, index)
        encodeChar(value)
    }

    /**
     * The underlying value of an inline class is written by the same primitive overrides.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeLong(value: Long) {
        unsupported(value)
    }

    /**
     * Passes the element's own descriptor, the inline type at that index, not the parent
     * descriptor.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        checkElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    /**
     * Throws unless overridden; encodeNullableSerializableElement reaches it for null values when
     * the serializer's descriptor is not nullable.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun encodeShort(value: Short) {
        unsupported(value)
    }

    /**
     * Booleans are rejected unless a subclass overrides this; encodeBooleanElement reaches it
     * after checkElement.
     */
    override fun encodeBoolean(value: Boolean) {
        unsupported(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        checkElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        checkElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeFloat(value: Float) {
        unsupported(value)
    }

    override fun encodeChar(value: Char) {
        unsupported(value)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        checkElement(descriptor, index)
        encodeBoolean(value)
    }

    /**
     * Strings reach encodeString only after checkElement has seen the descriptor and index.
     */
    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        checkElement(descriptor, index)
        encodeString(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        checkElement(descriptor, index)
        encodeShort(value)
    }
}
