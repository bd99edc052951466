package app.network

import analytics.FeatureFlags
import app.model.Logger2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import audiocaps.CapabilitiesWatcher
import audiocaps.OutputCapabilities
import com.talderex.isometricviewer.addon.AppendHelper
import com.talderex.isometricviewer.engine.BuildingViewerScreen
import com.talderex.isometricviewer.engine.ReviewScreenAction
import com.talderex.isometricviewer.engine.EditMode
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.PreviewViewMode
import com.talderex.isometricviewer.engine.ViewerAction
import com.facebook.soloader.AeadCipherBase
import com.google.android.gms.internal.ads.az0
import com.google.android.gms.internal.ads.bo0
import com.google.android.gms.internal.ads.cn0
import com.google.android.gms.internal.ads.df_2
import com.google.android.gms.internal.ads.ei_2
import com.google.android.gms.internal.ads.it0
import com.google.android.gms.internal.ads.kg_2
import com.google.android.gms.internal.ads.tm0
import com.google.android.gms.internal.ads.vs_2
import com.google.android.gms.internal.ads.wz1
import com.google.android.gms.internal.ads.xz1
import com.google.android.gms.internal.measurement.h4_2
import com.google.firebase.iid.FirebaseInstanceId
import common.PlaybackAttributes
import constraints.BroadcastConstraintTracker
import instanceid.SyncTask
import androidx.work.Logger as WorkLogger
import media.NetworkStateObserver
import media.NetworkTypeRefiner
import media.PlatformInfo
import playback.RoutedDevice
import playback.SinkCapabilities
import tasks.MeasurementTask
import notifications.MathUtils

/** Broadcast receiver whose handling is selected by [kind]; [target] is the object it reports to. */
class ConnectivityReceiver(
    var target: Any?,
    val kind: Int)
    : BroadcastReceiver() {

    /** Kind 8 starts with the shared [az0] instance, other kinds without a target. */
    constructor(kind: Int)
            : this(if (kind == 8) az0.d else null, kind)

    /** Receiver for audio becoming noisy. */
    @Suppress("UNUSED_PARAMETER")
    constructor(dispatcher: vs_2, b: it0)
            : this(b, 6)

    /**
     * Kind 12 dispatches measurement broadcasts to the given Logger2.
     */
    constructor(service: Logger2)
            : this(service, 12)

    /**
     * Maps the active network to a network type code; [sdkInt] gates the check for
     * subtype 20.
     */
    private fun connectionCode(manager: ConnectivityManager?, sdkInt: Int): Int {
        // Returns 0 with no manager or when reading the network is denied, and 1 when nothing is
        // connected. Types 0, 4 and 5 fall through to the subtype mapping. For example, type 0
        // with subtype 13 gives 5, while type 1 gives 2 whatever its subtype.
        if (manager == null) return 0
        val networkInfo = try {
            manager.activeNetworkInfo
        } catch (e: SecurityException) {
            return 0
        }
        if (networkInfo == null
            || !networkInfo.isConnected
        ) return 1
        when (networkInfo.type) {
            // Mobile connection types are resolved by their subtype below
            0, 4, 5 -> {}
            1 -> return 2
            6 -> return 5
            9 -> return 7
            else -> return 8
        }
        return when (networkInfo.subtype) {
            1, 2 -> 3
            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
            13 -> 5
            18 -> 2
            // Subtype 20 maps to 9 only from SDK 29 on, otherwise to 0.
            20 -> if (sdkInt >= 29) 9 else 0
            else -> 6
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                val listener = target as ChunkData
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val meteredConnectivity = connectionCode(manager, Util2.SDK_INT)
                // From SDK 31 on, a code of 5 is refined from the context instead of being
                // reported directly. Any other code, or any code on older SDKs, is reported as is.
                if (Util2.SDK_INT < 31 || meteredConnectivity != 5) {
                    ChunkData.updateNetworkType(listener, meteredConnectivity)
                } else {
                    MatrixUtils.refineNetworkType(context, listener)
                }
            }
            1 -> {
                // A null target means the work was already scheduled. After a connected network is
                // seen, the receiver unregisters and clears target so a later delivery stops here.
                val r = target as SyncTask? ?: return
                val manager = r.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val info = manager?.activeNetworkInfo
                if (info != null && info.isConnected
                ) {
                    FirebaseInstanceId.d(r, 0L)
                    r.context().unregisterReceiver(this)
                    target = null
                }
            }
            2 -> {
                // The sticky value replayed at registration is skipped, so only real changes are
                // reported.
                if (isInitialStickyBroadcast) return
                CapabilitiesWatcher.onCapabilitiesChanged(
                    target as CapabilitiesWatcher,
                    OutputCapabilities.fromIntent(context, intent)
                )
            }
            3 -> {
                val pipControlActionId = "com.talderex.isometricviewer.action.PIP_CONTROL"
                // PiP control intents are acted on only from API 26 and only while the activity is
                // in picture-in-picture mode.
                if (intent == null
                    || intent.action != pipControlActionId
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || !(target as MainActivity).isInPictureInPictureMode) {
                    return
                }
                val activity = target as MainActivity
                // Input is dropped until the viewer is ready, a session exists and the renderer is
                // idle.
                if (!activity.isViewerReady
                    || activity.editorSession == null
                    || activity.viewerView().renderer.isBusy()) return

                val s = AppendHelper.currentScreen(target as MainActivity)
                val viewer = s as? BuildingViewerScreen ?: return
                val pip = viewer.buildControls()
                if (intent.getBooleanExtra("pip_toggle_control", false)) {
                    val control = pip.centerAction.ordinal
                    // Ordinal 0 means there is no primary control, so nothing is sent.
                    if (control == 0) return
                    val action = when (control) {
                        1 -> ViewerAction.TOGGLE_MODE
                        2 -> ViewerAction.ROTATE_VIEW
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val activity = this.target as MainActivity
                    if(viewer.reviewActive)
                    {
                        if(viewer.viewMode == PreviewViewMode.ORBIT_3D)
                        {
                            // Each press advances the orbit by 45 degrees and wraps, e.g. 315 + 45
                            // gives 0.
                            viewer.yaw = (viewer.yaw + 45.0f) % 360.0f
                            viewer.runOnGlThread(ReviewScreenAction(viewer, 4))
                            viewer.updateIndicator(activity, true);
                            activity.refreshPipActions();

                        }
                        else if(viewer.areaCount > 1)
                        {
                            // LAYER and AREA alternate only when there is more than one area.
                            viewer.controlsMode = if(viewer.controlsMode == EditMode.LAYER)  EditMode.AREA   else  EditMode.LAYER
                            viewer.updateIndicator(activity,true);
                            activity.refreshPipActions();
                        }
                    }
                    // The action is reported to pipActions even when the viewer is not
                    // interactive.
                    val store = (this.target as MainActivity).pipActions
                    store.onAction(action, viewer.buildControls());
                } else {
                    val delta = intent.getIntExtra("pip_control_delta", 0)
                    if (delta == 0) return
                    // Negative deltas need canDecrease and positive ones canIncrease. A zero delta
                    // has already returned.
                    val canApply = if (delta < 0) pip.canDecrease else pip.canIncrease
                    if (!canApply) return
                    val action = when (pip.mode.ordinal) {
                        0 -> if (delta < 0) ViewerAction.PREVIOUS_LAYER else ViewerAction.NEXT_LAYER
                        1 -> if (delta < 0) ViewerAction.PREVIOUS_AREA else ViewerAction.NEXT_AREA
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val activity = this.target as MainActivity
                    val v = viewer
                    if (v.reviewActive && delta!= 0)          {
                        if(v.viewMode == PreviewViewMode.ORBIT_3D)
                        {
                            v.scrollLayer(activity,delta)
                        }
                        else
                        {
                            when(v.controlsMode.ordinal)
                            {
                                0->{ v.scrollLayer(activity,delta)}
                                1->{
                                    // The listeners, deferred action and UI refresh run only when
                                    // the clamped layer differs, so a step at a bound changes
                                    // nothing.
                                    val newLayer =  MathUtils.clampInt(v.areaIndex + delta, 0, v.areaCount);
                                    if(newLayer != v.areaIndex)
                                    {
                                        v.areaIndex = newLayer;
                                        v.layoutAreaCamera();
                                        v.runOnGlThread(ReviewScreenAction(v, 3))
                                        v.updateIndicator(activity, true)
                                        activity.refreshPipActions()
                                    }
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                    val store = this.target as MainActivity
                    store.pipActions.onAction(action, v.buildControls());
                }
            }
            4 -> (target as kg_2).c()
            5 -> (target as ei_2).d(3)

            6 -> {
                val action = intent!!.action
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == action) {
                    (target as it0).g(df_2(1))
                }
            }
            7 -> {
                // The work runs on the callback's executor, not on the thread delivering the
                // broadcast.
                val task = tm0(1, this, context)
                val callback = target as bo0
                val executor = callback.a
                executor.execute(task)

            }

            8 -> {
                val listener = target as az0
                val action = intent!!.action
                if (Intent.ACTION_SCREEN_OFF == action) {
                    // a() receives the new screen state first, and b then records it.
                    listener.a(true, listener.c)
                    listener.b = true
                } else if (Intent.ACTION_SCREEN_ON == action) {
                    listener.a(false, listener.c)
                    listener.b = false
                }
            }
            9 -> {
                // The initial sticky broadcast is skipped here as in kind 2.
                if (isInitialStickyBroadcast) return
                val listener = target as xz1
                val receiver = listener.j
                val thermalValue = listener.i
                val filter = listener.a()
                listener.b(
                    wz1.a(
                        context,
                        intent,
                        receiver,
                        thermalValue,
                        filter
                    )
                )
            }
            10 -> (target as AeadCipherBase).u()
            11 -> {
                val listener = target as NetworkStateObserver
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val meteredConnectivity = connectionCode(manager, PlatformInfo.SDK_INT)
                if (PlatformInfo.SDK_INT < 31 || meteredConnectivity != 5) {
                    NetworkStateObserver.updateNetworkType(listener, meteredConnectivity)
                } else {
                    NetworkTypeRefiner.refineNetworkType(context, listener)
                }
            }
            12 -> {
                val logger2 = target as Logger2
                // Null intents and null actions are only logged.
                if (intent == null) {
                    Logger2.checkInitialized(logger2.logger)
                    logger2.logger.warn.log("App receiver called with null intent")
                    return
                }
                val action = intent.action
                if (action == null) {
                    Logger2.checkInitialized(logger2.logger)
                    logger2.logger.warn.log("App receiver called with null action")
                    return
                }
                when (action) {
                    "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                        // h4_2.a() runs before the flag check, so it runs even when triggers are
                        // disabled.
                        h4_2.a()
                        if (!logger2.config.isEnabled(null, FeatureFlags.TRIGGERS_ENABLED)) {
                            return
                        } else {
                            Logger2.checkInitialized(logger2.logger)
                            logger2.logger.verbose.log("App receiver notified triggers are available")
                            Logger2.checkInitialized(logger2.scheduler)
                            logger2.scheduler.post(MeasurementTask(logger2, 8))
                            return
                        }
                    }
                    "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                        Logger2.checkInitialized(logger2.logger)
                        logger2.logger.verbose.log("[sgtm] App Receiver notified batches are available")
                        Logger2.checkInitialized(logger2.scheduler)
                        // Unlike the triggers branch, this task is built with the receiver itself,
                        // not logger2.
                        logger2.scheduler.post(MeasurementTask(this, 7))
                        return
                    }
                    else -> {
                        // Unknown actions are logged and dropped without scheduling anything.
                        Logger2.checkInitialized(logger2.logger)
                        logger2.logger.warn.log("App receiver called with unknown action")
                        return
                    }
                }
            }
            13 -> {
                // The initial sticky broadcast is skipped so only changes reach the listener.
                if (isInitialStickyBroadcast) return
                val listener = target as cn0
                listener.a(
                    SinkCapabilities.fromIntent(
                        context,
                        intent,
                        listener.l as PlaybackAttributes,
                        listener.k as RoutedDevice
                    )
                )
            }
            else -> {
                val connectivityReceiver = target as BroadcastConstraintTracker
                // The tracker type chooses the action pair: 0 for power and charging, 1 for
                // battery low or okay, anything else for storage low or ok. Low or disconnected
                // sets false, okay or connected sets true, and other actions leave the state
                // unchanged.
                when (connectivityReceiver.type) {
                    0 -> {
                        val intentAction = intent!!.action ?: return
                        WorkLogger.get()
                        when (intentAction) {
                            Intent.ACTION_POWER_DISCONNECTED,
                            BatteryManager.ACTION_DISCHARGING ->
                                connectivityReceiver.setState(false)

                            Intent.ACTION_POWER_CONNECTED,
                            BatteryManager.ACTION_CHARGING ->
                                connectivityReceiver.setState(true)
                        }
                    }

                    1 -> {
                        if (intent!!.action == null) return
                        WorkLogger.get()
                        when (intent.action) {
                            Intent.ACTION_BATTERY_LOW ->
                                connectivityReceiver.setState(false)

                            Intent.ACTION_BATTERY_OKAY ->
                                connectivityReceiver.setState(true)
                        }
                    }

                    else -> {
                        if (intent!!.action == null) return
                        WorkLogger.get()
                        when (intent.action) {
                            Intent.ACTION_DEVICE_STORAGE_LOW ->
                                connectivityReceiver.setState(false)

                            Intent.ACTION_DEVICE_STORAGE_OK ->
                                connectivityReceiver.setState(true)
                        }
                    }
                }
            }
        }
    }
}
