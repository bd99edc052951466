/*
 * Runs one of many unrelated deferred actions from a single Runnable type. The integer kind,
 * picked at construction, selects a branch in run, which casts subject to the type that branch
 * expects and calls into it. Most branches hand off to another object or a static helper. A few
 * carry their own logic: finishing Firebase sign-in setup (14), loading theme settings (18),
 * requesting an in-app review (21) and running a wrapped command at background priority (22).
 * Callers must pair each kind with a subject of the matching type.
 */
package app.dispatch7

import android.content.Context
import android.os.Process
import android.util.Log
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.t00
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.inmobi.media.pe_2
import com.inmobi.media.xk_2
import com.inmobi.media.xm0
import com.inmobi.media.yb_2
import com.ironsource.adapters.bigo.banner.BigoBannerAdapter
import com.vungle.ads.internal.session.b_2
import com.vungle.ads.internal.ui.x_2
import ct.l_2
import app.buildings.SettingsStore
import app.buildings.ThemePreferences
import app.buildings.AuthStateHandler
import app.buildings.SearchSubscriptions
import app.buildings.OnlineBuildingsFragment
import app.buildings.PendingSocialMerge
import app.buildings.UserProfileFragment
import app.buildings.SocialMergeManager
import app.buildings.TaskResultHandler
import app.buildings.DispatchingLambda
import io.appmetrica.analytics.impl.t2_2
import io.appmetrica.analytics.impl.y1_2
import java.io.File
import java.util.Locale
import app.callbacks.i_2

/**
 * subject and kind are fixed for the life of the instance, so every run of one instance takes the
 * same branch. A subject of the wrong type for its kind makes run throw ClassCastException at the
 * cast.
 */
class ActionRunnable(
    val subject: Any?,
    val kind: Int
) : Runnable {

    /**
     * Stores command as subject under kind 22, so run lowers the current thread's priority and
     * then runs command; executor is not stored.
     */
    constructor(executor: t00, command: Runnable) : this(command, 22)

    /**
     * Kinds 24 and 25, and any value above 28 or below 0, have no branch of their own and fall to
     * the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                xk_2.a(subject as pe_2)
            }

            1 -> {
                xm0.a(subject as xm0)
            }

            2 -> {
                yb_2.a(subject as yb_2)
            }

            3 -> {
                (subject as ee.h_2).g()
            }

            4 -> {
                val request = subject as em.e_2
                val owner = request.a
                // The continuation built from owner runs on owner.g only after the token task
                // succeeds. A failure of either the token task or the continuation reaches the
                // failure listener, which runs on request.b.
                owner.l.getToken().onSuccessTask(owner.g, cw.g1_2(owner, 26))
                    .addOnFailureListener(request.b, ce.d_2(request, 4))
            }

            5 -> {
                (subject as f4.c_2).e()
                    .a(z3.c_2("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4))
            }

            6 -> {
                val pending = subject as fg.e_2
                // Flag e makes this branch act at most once per pending object: after a full pass
                // it is true and later runs do nothing. It is set last, so if the callback throws,
                // the removal is skipped and e stays false.
                if (!pending.e) {
                    // A null d skips the callback, but the removal and the flag still happen.
                    pending.d?.e(pending.c)
                    pending.f.n.remove(pending)
                    pending.e = true
                }
            }

            7 -> {
                (subject as fg.c_2).e(null)
            }

            8 -> {
                val callback = (subject as g4.a_2).d
                if (callback == null) {
                    // A missing callback raises UninitializedPropertyAccessException naming
                    // "callback", so a is never called on null.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callback")
                    throw NullPointerException()
                }
                callback.a(z3.a_2("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 5))
            }

            9 -> {
                b_2.b(subject as File)
            }

            10 -> {
                BigoBannerAdapter.a(subject as BigoBannerAdapter)
            }

            11 -> {
                x_2.a(true, subject as x_2)
            }

            12 -> {
                (subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0_2).invoke()
            }

            13 -> {
                (subject as OnlineBuildingsFragment).adapter.showLoadingFooter()
            }

            14 -> {
                val result = subject
                // Cleared before the result is inspected, so a failed attempt does not leave
                // starting set.
                SearchSubscriptions.starting = false
                // Any result that is not a failure is taken as the FirebaseAuth instance.
                if (l_2.b(result) == null) {
                    val auth = result as FirebaseAuth
                    SearchSubscriptions.auth = auth
                    SearchSubscriptions.started = true
                    auth.c(AuthStateHandler())
                    val currentUser = auth.d()
                    // setOwner receives null when no user is signed in.
                    SearchSubscriptions.setOwner(if (currentUser != null) currentUser.d.c else null)
                }
                val error = l_2.b(result)
                if (error != null) {
                    val telemetry = AppSingleton.telemetry
                    // reportException takes an Exception, so any other Throwable, such as an
                    // Error, is wrapped in a RuntimeException that keeps it as the cause.
                    telemetry.reportException(error as? Exception ?: RuntimeException(error))
                }
            }

            15 -> {
                SocialMergeManager.retryMerge(subject as PendingSocialMerge, 0)
            }

            16 -> {
                (subject as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0_2).invoke()
            }

            17 -> {
                (subject as DispatchingLambda).invoke()
            }

            18 -> {
                val store = subject as SettingsStore
                try {
                    val prefs = store.context
                        .getSharedPreferences("theme", Context.MODE_PRIVATE)
                    store.prefs = prefs
                    // The listener is registered before the first read, so a change made while
                    // readSettings runs still reaches the listener.
                    prefs.registerOnSharedPreferenceChangeListener(store.listener)
                    val version: Long
                    // version is read under store.lock and then published with the settings read
                    // just after, which pairs the snapshot with the version seen at load time.
                    synchronized(store.lock) {
                        version = store.version
                    }
                    store.publish(SettingsStore.readSettings(prefs), version)
                } catch (e: Exception) {
                    // Defaults with a null version are published only while isReady is false, so a
                    // store that is already ready keeps its current settings. The exception is
                    // reported either way.
                    if (!store.isReady) {
                        store.publish(ThemePreferences(), null)
                    }
                    AppSingleton.telemetry.reportException(e)
                }
            }

            19 -> {
                (subject as com.moloco.sdk.internal.error.crash.delivery.c_2).invoke()
            }

            20 -> {
                (subject as UserProfileFragment).buildingsAdapter.showLoadingFooter()
            }

            21 -> {
                val activity = subject as WorldsListActivityWithEvents
                // Once the activity is finishing or destroyed, no review is requested and no
                // listener is attached.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val applicationContext = activity.applicationContext
                    // Falls back to the activity itself when applicationContext is null.
                    val context: Context = applicationContext ?: activity
                    val logArgs = arrayOfNulls<Any>(1)
                    val reviewService = ll.e_2(context)
                    val manager = go.d_2(reviewService)
                    val service = manager.d as ll.e_2
                    logArgs[0] = service.b
                    val logger = ll.e_2.c
                    logger.b("requestInAppReview (%s)", *logArgs)
                    val connection = service.a
                    val reviewTask: Task<Any?>
                    // With no connection, the review task is built already failed, so the same
                    // completion handler below receives the failure and no separate error path is
                    // needed.
                    if (connection == null) {
                        val noArgs = arrayOfNulls<Any>(0)
                        // The log line is written only when tag "PlayCore" is loggable at priority
                        // 6, which is Log.ERROR.
                        if (Log.isLoggable("PlayCore", 6)) {
                            ci.c_2.d(
                                logger.b,
                                "Play Store app is either not installed or not the official version",
                                *noArgs
                            )
                        }
                        val locale = Locale.getDefault()
                        val errorNames = nl.a_2.a
                        val message = String.format(
                            locale,
                            "Review Error(%d): %s",
                            -1,
                            if (!errorNames.containsKey(-1)) ""
                            else "${errorNames[-1] as String?} (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#${nl.a_2.b[-1] as String?})"
                        )
                        // The ApiException carries status code -1 and this message to the
                        // completion handler.
                        val status = Status(-1, message)
                        reviewTask = Tasks.forException(com.google.android.gms.common.api.ApiException(status))
                    } else {
                        // source is passed as both arguments to the request and to the posted
                        // call. reviewTask is source.task, so it stays pending until source is
                        // completed by the posted work.
                        val source = TaskCompletionSource<Any?>()
                        val request = ll.c_2(service, source, source)
                        val call = ml.f_2(connection, source, source, request)
                        connection.a().post(call)
                        reviewTask = source.task
                    }
                    // Because the activity is the scope, the Tasks API removes the listener when
                    // the activity stops, so TaskResultHandler is not called on a stopped
                    // activity.
                    reviewTask.addOnCompleteListener(
                        activity,
                        TaskResultHandler(0, activity, manager)
                    )
                }
            }

            22 -> {
                val command = subject as Runnable
                try {
                    // setThreadPriority changes the thread that calls run, and the lowered
                    // priority remains after command returns. Any Throwable it raises is ignored,
                    // so command runs anyway.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                } catch (t: Throwable) {
                }
                command.run()
            }

            23 -> {
                (subject as i_2).O()
            }

            26 -> {
                (subject as io.appmetrica.analytics.impl.e_2).a()
            }

            27 -> {
                t2_2.a(subject as t2_2)
            }

            28 -> {
                (subject as y1_2).e()
            }

            else -> {
                // Catches every kind without its own branch, so a mistyped kind fails here with
                // ClassCastException unless subject happens to be a g_2.
                com.vungle.ads.internal.ui.view.g_2.a(subject as com.vungle.ads.internal.ui.view.g_2)
            }
        }
    }
}
