/*
 * Bundles seventeen unrelated suspend bodies into one callable object. The constructors store two
 * captured values and an integer kind, and invoke dispatches on that kind. Each branch casts the
 * captured values, or the receiver passed to invoke, to the types it expects. No field changes
 * after construction. The casts are unchecked until invoke runs, so pairing a kind with the wrong
 * captured objects fails with ClassCastException at call time, not at construction.
 */
package app.buildings

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.compositionContext
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.online.LoadNewBuildingActivity
import com.talderex.isometricviewer.engine.SessionBlock
import com.talderex.isometricviewer.engine.StoreUpdateBlock
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.storage.StorageException
import androidx.datastore.preferences.core.edit
import settings.SettingsStore
import kotlin.coroutines.Continuation
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import app.ui.toast.ToastFactory

/**
 * Suspend block whose work is chosen by [kind]; [target] and [argument] are the captured values.
 */
class BuildingSuspendLambda(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves target null, so it suits only kinds whose branch never reads target: 4, 7, 8 and 14.
     */
    constructor(argument: Any?, kind: Int) : this(null, argument, kind)

    /**
     * The form with a completion slot, which is not kept: the block runs in the caller's
     * coroutine.
     */
    constructor(target: Any?, argument: Any?, completion: Continuation<*>?, kind: Int) : this(target, argument, kind)

    /**
     * Fixes kind to 6, so invoke calls block with the b field of state and returns block's result.
     */
    constructor(block: suspend (Any?) -> Any?, state: m4.d_2) : this(block, state, 6)

    /**
     * Only kinds 4, 7 and 14 read the receiver; every other kind ignores it. Any kind outside 0 to
     * 15, negatives included, falls to the SharedFlow collector.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> publishBuilding(target as LoadNewBuildingActivity, argument as String)
        1 -> launchBuildingCreate(target as Context, argument as BuildingOnline)
        2 -> collectTransaction(target as d0.f_2, argument as x0.o_2)
        3 -> applyFloatEffect(target as wc.a_2, argument as a0.j_2)
        4 -> mapList(receiver as m4.l_2, argument as List<*>)
        5 -> readPreferences(target as m4.z_2, argument as m4.k0_2)
        6 -> invokeCallback(target as suspend (Any?) -> Any?, argument as m4.d_2)
        7 -> setPreference(receiver as m4.k0_2, argument as m4.z_2)
        8 -> pollLoop(argument as lo.r_2)
        9 -> editPreferences(target as SettingsStore, argument as (Any?) -> Any?)
        10 -> logTransaction(target as t7.a_2, argument as Uri)
        11 -> startSessionLifecycle(target as to.n_2)
        12 -> updateSession(target as to.w0_2, argument as to.g0_2)
        13 -> refreshUploadFlow(target as u7.a_2, argument as w7.b_2)
        14 -> parseRemoteConfig(argument as wo.c_2, receiver as JSONObject)
        15 -> observeView(target as Recomposer, argument as View)
        else -> collectFlow(target as SharedFlow<*>, argument as z1.n1_2)
    }

    /**
     * Uploads under the currently checked category. On any non-cancellation failure it logs once,
     * records an analytics event carrying the stage and error details, restores the idle screen
     * and shows a toast chosen from the cause chain.
     */
    private suspend fun publishBuilding(activity: LoadNewBuildingActivity, name: String) {
        try {
            activity.uploadBuilding(name, activity.categoryGroup.checkedCategory)
        } catch (exception: CancellationException) {
            // Rethrown before the generic catch, so a cancelled coroutine is not logged or shown
            // to the user as an upload error.
            throw exception
        } catch (exception: Exception) {
            val e = exception
            ErrorLogger.logFailureOnce("publish_building", activity.stage, e, UploadProgressCallback(activity, 2))
            val bundle = Bundle()
            bundle.putString("stage", activity.stage)
            ErrorLogger.putErrorDetails(bundle, e)
            AppSingleton.analytics.logEvent(bundle, "LoadNewBuildingError")
            // Undoes every piece of in-progress state so the user can retry: the flag is cleared,
            // the button is re-enabled, the status is hidden, the callback is disabled and
            // keep-screen-on is dropped.
            activity.isUploading = false
            activity.loadToServerBtn.isEnabled = true
            activity.loadingStatusLayout.visibility = View.GONE
            activity.uploadCallback.isEnabled = false
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Walks the cause chain (at most 12 links) to pick the message shown to the user.
            val errId = when {
                // The sign-in check runs first, so it wins when a chain holds both kinds of cause.
                // For example, a SocketException whose cause is a FirebaseAuthException yields
                // error_log_again, not no_inet.
                generateSequence<Throwable>(e) { it.cause }.take(12).any { cause ->
                    cause is LoginRequiredException || cause is FirebaseAuthException ||
                        cause is StorageException && cause.errorCode == -13020
                } -> R.string.error_log_again
                // Reached only when no sign-in cause appears in the first 12 links. A network
                // cause nested deeper than 12 links is not seen, and the generic error text is
                // shown instead.
                generateSequence<Throwable>(e) { it.cause }.take(12).any { cause ->
                    cause is FirebaseNetworkException || cause is UnknownHostException || cause is SocketTimeoutException ||
                        cause is SocketException ||
                        cause is StorageException && cause.errorCode == -13030
                } -> R.string.no_inet
                else -> R.string.error
            }
            ToastFactory.makeErrorToast(0, activity, activity.getString(errId)).show()
        }
    }

    /**
     * Switches to the IO dispatcher and suspends until the block built from online and context
     * completes; the block's result is dropped.
     */
    private suspend fun launchBuildingCreate(context: Context, online: BuildingOnline) {
        withContext(
            Dispatchers.IO,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2(online, context, null, 14)
        )
    }

    /**
     * Suspends for as long as owner.a keeps emitting, handing each value to a collector that wraps
     * sink.
     */
    private suspend fun collectTransaction(owner: d0.f_2, sink: x0.o_2) {
        owner.a.collect(com.moloco.sdk.internal.publisher.r0_2(sink, 11))
    }

    private suspend fun applyFloatEffect(owner: wc.a_2, spec: a0.j_2) {
        val e = owner.e as a0.e_2
        a0.e_2.c(e, 0.0f, spec)
    }

    private suspend fun mapList(receiver: m4.l_2, list: List<*>) {
        sd.a_2.k(list, receiver)
    }

    /**
     * Branches on the store's current state. For m4.d_2, the update block is submitted at once.
     * For m4.t0_2 or m4.e1_2, the state must equal variant.c, otherwise the exception stored on
     * the state is thrown. After that check, m4.z_2.e runs and then the same update is submitted.
     * For m4.i0_2, its stored exception is thrown.
     */
    private suspend fun readPreferences(store: m4.z_2, variant: m4.k0_2): Any? {
        return when (val state = store.h.p()) {
            is m4.d_2 -> store.h().e(StoreUpdateBlock(store, variant.d, variant.a, null))
            is m4.t0_2, is m4.e1_2 -> {
                if (state != variant.c) {
                    throw (state as m4.t0_2).b
                }
                m4.z_2.e(store)
                store.h().e(StoreUpdateBlock(store, variant.d, variant.a, null))
            }
            is m4.i0_2 -> throw state.b
            is m4.s0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Passes state.b to block and returns block's result unchanged.
     */
    private suspend fun invokeCallback(block: suspend (Any?) -> Any?, state: m4.d_2): Any? {
        return block(state.b)
    }

    private suspend fun setPreference(variant: m4.k0_2, store: m4.z_2) {
        m4.z_2.c(store, variant)
    }

    /**
     * Handles queued messages one at a time while a shared counter stays positive. Each pass
     * checks the scope, suspends on receive, runs the stored block on the message and decrements
     * the counter. With g at 3 it handles three messages and exits when the count reaches 0. If
     * other code raises g meanwhile, the loop keeps going.
     */
    private suspend fun pollLoop(actor: lo.r_2) {
        // A positive count on entry is required: starting at 0, the first decrement would give -1,
        // never 0, and the loop would not end.
        check((actor.g as AtomicInteger).get() > 0)
        do {
            (actor.d as CoroutineScope).ensureActive()
            val block = actor.e as BuildingSuspendLambda
            val message = (actor.f as ReceiveChannel<*>).receive()
            block(message)
        } while ((actor.g as AtomicInteger).decrementAndGet() != 0)
    }

    /**
     * A thread-local flag rejects nested edits. It is set before the edit and cleared in finally,
     * so an exception from transform cannot leave it set.
     */
    private suspend fun editPreferences(storage: SettingsStore, transform: (Any?) -> Any?): Any? {
        val isEditing = storage.threadLocal
        // Calling this again from inside transform on the same thread fails fast with
        // IllegalStateException.
        if (isEditing.get() == true) {
            error("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        isEditing.set(true)
        try {
            // Returns the preferences that DataStore's edit produces after transform has run.
            return storage.storage.edit { transform(it) }
        } finally {
            isEditing.set(false)
        }
    }

    private suspend fun logTransaction(owner: t7.a_2, uri: Uri) {
        // Forwards uri to owner.a.E; nothing is returned.
        owner.a.E(uri)
    }

    private suspend fun startSessionLifecycle(component: to.n_2) {
        val settings = component.b
        val subscribers = (uo.c_2.a.b() as Map<*, *>).values
        // Returns early unless at least one registered subscriber reports true from a.g().
        if (subscribers.none { (it as rm.j_2).a.g() }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return
        }
        settings.b()
        // Takes the first non-null of the two sources and defaults to true. For example, null then
        // false gives false, so no listener is added.
        val enabled = settings.a.b() ?: settings.b.b() ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val app = component.a
            val listener = t3.b_2(13)
            app.b()
            app.j.add(listener)
        }
    }

    /**
     * Falls back only when the call on manager.e throws. If manager.e(session) is false, nothing
     * more happens. Otherwise session is copied with details looked up from session.a and stored
     * in manager.h, a SessionBlock is launched, and manager is notified with FALLBACK.
     */
    private suspend fun updateSession(manager: to.w0_2, session: to.g0_2) {
        try {
            manager.e.a(to.u0_2(manager, null, 1))
        } catch (exception: Exception) {
            exception.message
            if (!manager.e(session)) {
                return
            }
            val details = manager.b.a(session.a)
            manager.h = to.g0_2.a(session, details, null, null, 4)
            val listener = manager.c
            // Launched in a fresh scope rather than awaited, so this method returns without
            // waiting for the SessionBlock.
            CoroutineScope(listener.e).launch(block = SessionBlock(listener, details, null))
            to.w0_2.a(manager, details.a, to.t0_2.FALLBACK)
        }
    }

    private suspend fun refreshUploadFlow(owner: u7.a_2, request: w7.b_2): Any? {
        // Returns whatever owner.a.z produces for request.
        return owner.a.z(request)
    }

    /**
     * Each setting stays null when its key is missing from app_quality; only cache duration falls
     * back to wo.c_2.g. For example, {"app_quality":{"sessions_enabled":true}} stores true, null,
     * null, wo.c_2.g and the timestamp.
     */
    private suspend fun parseRemoteConfig(fetcher: wo.c_2, json: JSONObject) {
        json.toString()
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null
        if (json.has("app_quality")) {
            val appQuality = json.get("app_quality") as JSONObject
            try {
                sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                    appQuality.get("sessions_enabled") as Boolean
                } else {
                    null
                }
                samplingRate = if (appQuality.has("sampling_rate")) {
                    appQuality.get("sampling_rate") as Double
                } else {
                    null
                }
                sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                    appQuality.get("session_timeout_seconds") as Int
                } else {
                    null
                }
                if (appQuality.has("cache_duration")) {
                    cacheDuration = appQuality.get("cache_duration") as Int
                }
            } catch (exception: JSONException) {
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", exception)
            }
        }
        val repository = fetcher.e
        val cacheDurationSeconds = cacheDuration ?: wo.c_2.g
        val fetchedAt = to.a1_2.a().c
        // A record is written even when app_quality is absent, in which case all three settings
        // are null.
        repository.c(wo.g_2(sessionsEnabled, samplingRate, sessionTimeoutSeconds, cacheDurationSeconds, fetchedAt))
    }

    /**
     * Suspends until the recomposer's job completes or this coroutine is cancelled. Either way,
     * the finally clears the view's composition-context tag only if it still points at this
     * recomposer, so a context set later by other code is left in place.
     */
    private suspend fun observeView(recomposer: Recomposer, view: View) {
        try {
            recomposer.join()
        } finally {
            if (view.compositionContext === recomposer) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
    }

    /**
     * Declared Nothing because collecting a SharedFlow never completes normally. It ends only by
     * cancellation or by an exception thrown from the collector.
     */
    private suspend fun collectFlow(flow: SharedFlow<*>, sink: z1.n1_2): Nothing {
        flow.collect(com.moloco.sdk.internal.publisher.r0_2(sink, 14))
    }
}
