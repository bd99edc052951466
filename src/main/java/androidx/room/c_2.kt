/*
 * Runs one of many short tasks inside a single coroutine body, with the task chosen by the integer
 * r and its target held untyped in s. invoke makes a fresh instance through create and then drives
 * invokeSuspend directly. invokeSuspend casts s to the type that branch expects and acts on it.
 * The tasks include trimming a disk cache, detaching lifecycle observers, flushing queued tracking
 * lists, subscribing to event flows, reading a token's expiry and freeing GL objects. For the
 * numbers listed in invoke the caller gets Unit. For the others it gets whatever the branch
 * produced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.room

import android.opengl.GLES20
import android.util.Base64
import com.talderex.isometricviewer.engine.BackupOperation
import com.talderex.isometricviewer.engine.ChunkedObject
import com.talderex.isometricviewer.engine.EngineRenderer
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.OffscreenFramebuffer
import com.talderex.isometricviewer.engine.TileMeshLayer
import com.talderex.isometricviewer.engine.UiRunnable
import com.talderex.isometricviewer.engine.WaitMarker
import com.google.android.gms.internal.ads.m30
import com.google.android.gms.internal.ads.wv0
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.k0_2
import com.moloco.sdk.internal.l0
import com.moloco.sdk.internal.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.d0_2
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.json.JSONObject
import okio.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Coroutine body shared by several one-shot tasks; [r] selects which task runs on [s].
 */
class c_2(
    @JvmField val s: Any?,
    completion: Continuation<*>?,
    @JvmField val r: Int,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is not stored. Only s and r carry over, so each run starts from a new
     * continuation with the same target and task.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        c_2(s, completion, r)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be a Continuation or the cast throws. p1 only reaches create, which ignores it.
        val task = create(p1, p2 as Continuation<*>) as c_2
        return when (r) {
            // these tasks run for their side effects and always report Unit
            1, 3, 5, 6, 7, 8, 10, 11, 12, 14, 15, 16, 17, 18, 19, 21 -> {
                // invokeSuspend still runs in full, but its value is dropped. For example, r = 13
                // returns the resolved kind, while r = 12 returns Unit either way.
                task.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> task.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * None of the branches suspends, so each call finishes its task before returning.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here, before any task touches s.
        result.getOrThrow()
        return when (r) {
            21 -> {
                val lifecycle = s as p9.r_2
                val recv = lifecycle.e
                if (recv != null) {
                    val owner = recv.f
                    recv.g.cancel(null)
                    val obs = recv.e
                    if (obs is androidx.lifecycle.LifecycleObserver) owner.removeObserver(obs)
                    owner.removeObserver(recv)
                }
                // The field is cleared even when it was already null, so a second run finds
                // nothing and skips the detach.
                lifecycle.e = null
                Unit
            }
            20 -> {
                val err = s as okhttp3.internal.cache.DiskLruCache
                synchronized(err) {
                    // An uninitialized or closed cache is left untouched. Returning from inside
                    // synchronized still releases the lock on the cache.
                    if (!err.initialized || err.closed) return Unit
                    // The two try blocks are separate, so a failed trim still lets the count check
                    // and the journal rebuild run.
                    try {
                        err.trimToSize()
                    } catch (e: IOException) {
                        err.mostRecentTrimFailed = true
                    }
                    try {
                        // The journal is rebuilt only once 2000 redundant operations are counted. A
                        // failure there marks it and replaces the journal writer.
                        if (err.redundantOpCount >= 2000) {
                            err.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        err.mostRecentRebuildFailed = true
                        // A blackhole sink discards everything written to it, so later journal
                        // writes after a failed rebuild go nowhere instead of throwing.
                        val d2 = okio.blackholeSink()
                        err.journalWriter = d2.buffer()
                    }
                }
                Unit
            }
            19 -> {
                (s as d0_2)
                    .c.d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2.c)
                Unit
            }
            18 -> {
                (s as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2)
                    .d(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2.c)
                Unit
            }
            17 -> {
                val d = s as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2
                val tracker = d.g
                // A null list means there is nothing pending. The list is nulled after it is
                // handed to v_2.g, so each queued batch is sent at most once per run.
                val queued = tracker.e as List<*>?
                if (queued != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2
                        .g(tracker.h as k1_2, queued, null, 14)
                    tracker.e = null
                }
                val started =
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted
                val g = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.e_2(
                    d,
                    started,
                    null,
                    15,
                )
                (d.e as kotlinx.coroutines.CoroutineScope).launch(block = g as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                Unit
            }
            16 -> {
                val handle = (s as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i_2)
                    .c
                val mf = handle.m as tc.b_2
                // This follows the same send-once pattern as the other branches: hand over the
                // pending list, clear the field, then call a on the handle.
                val queued = mf.f as ArrayList<*>?
                if (queued != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2
                        .g(mf.h as k1_2, queued, null, 14)
                    mf.f = null
                }
                handle.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
                Unit
            }
            15 -> {
                val handle = s as m30
                val mf = handle.m as tc.b_2
                val queued = mf.f as ArrayList<*>?
                if (queued != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2
                        .g(mf.h as k1_2, queued, null, 14)
                    mf.f = null
                }
                handle.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
                Unit
            }
            14 -> Unit
            13 -> {
                val pattern = o0_2.a
                val h = s as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i0_2
                // The kind is stored on h and also returned. Since 13 is not in invoke's Unit
                // list, the caller receives it.
                val kind = o0_2.a(h.e.a)
                h.i = kind
                MolocoLogger.debug("AggregatedFullscreenAd", "Native ad resolved creativeType: $kind")
                kind
            }
            12 -> {
                (s as com.moloco.sdk.internal.services.init.g_2).a.edit().clear().commit()
                Unit
            }
            11 -> {
                val b = s as ic.a_2
                // Every entry is checked on each run. The lazy list is built on its first access.
                for (ev in (b.e as Lazy<List<com.moloco.sdk.internal.ilrd.o_2>>).value) {
                    val ss = ev.getState().value as com.moloco.sdk.internal.ilrd.t_2
                    // Entries in this state are only logged and skipped. ev.b() is never called
                    // for them.
                    if (ss is com.moloco.sdk.internal.ilrd.q_2) {
                        MolocoLogger.warn(
                            "IlrdService",
                            "Failed to subscribe to ${
                                com.moloco.sdk.internal.ilrd.model.a_2.t(ev.a())
                            } ILRD: ${ss.a}",
                        )
                        continue
                    }
                    if (ss is com.moloco.sdk.internal.ilrd.s_2) {
                        // The subscription result is inspected twice. A failure is logged, and
                        // only a success registers ev in b.f and starts collecting its flow.
                        val subResult = ev.b()
                        val cause = subResult.exceptionOrNull()
                        if (cause != null) {
                            MolocoLogger.warn(
                                "IlrdService",
                                "Failed to subscribe to ${
                                    com.moloco.sdk.internal.ilrd.model.a_2.t(ev.a())
                                } ILRD: $cause",
                            )
                        }
                        if (subResult.isSuccess) {
                            (b.f as MutableSet<Any?>).add(ev)
                            val flow = ev.c()
                            // The collector gets b, so flow values are handled against the same
                            // object whose scope b.c runs the collection.
                            val collector = androidx.lifecycle.r_2(b, null, 23)
                            (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.k(
                                flow, collector, 2) as kotlinx.coroutines.flow.Flow<Any?>)
                                .launchIn(b.c as kotlinx.coroutines.CoroutineScope)
                        }
                        continue
                    }
                    // Entries in this state need no action and are passed over silently.
                    if (ss is com.moloco.sdk.internal.ilrd.r_2) continue
                    // No other state exists.
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            10 -> {
                val h = s as com.moloco.sdk.internal.error.crash.b_2
                // Because of this check, repeated runs install the handler only once and do not
                // wrap an already installed handler again. The earlier default handler stays in
                // h.c.
                if (h.c == null) {
                    h.c = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(com.moloco.sdk.internal.error.crash.a_2(h))
                }
                Unit
            }
            9 -> {
                try {
                    val token = s as String
                    // The token is expected to look like "p:a.b.c". Splitting gives inner = ["a",
                    // "b", "c"], and inner[1] = "b" is the part that is decoded. A token without
                    // ':' or '.' throws an index error, which the catch handles.
                    val inner = token.split(':')[1].split(".")
                    val decoded = String(Base64.decode(inner[1], Base64.DEFAULT), Charsets.UTF_8)
                    // The expiry is read as a long from the decoded JSON. A missing "exp" key or
                    // bad JSON throws into the catch below.
                    l0(com.moloco.sdk.internal.bidtoken.a_2(JSONObject(decoded).getLong("exp")))
                } catch (e: Exception) {
                    // Every failure, whether a bad format, bad Base64 or bad JSON, becomes one
                    // k0_2 value with the exception text and -1.
                    k0_2(y_2(e.toString(), -1))
                }
            }
            8 -> {
                val tracker = s as com.velvovik.adapters.exchange.rendering.sdk.b_2
                // Only the first run to flip the flag from false to true logs and adds the
                // observer. Later or concurrent runs do nothing.
                if ((tracker.f as AtomicBoolean).compareAndSet(false, true)) {
                    com.moloco.sdk.acm.services.c_2.b(
                        "ApplicationLifecycleObserver",
                        "Start observing application lifecycle events",
                    )
                    (tracker.d as androidx.lifecycle.Lifecycle).addObserver(tracker.e as com.moloco.sdk.acm.services.a_2)
                }
                Unit
            }
            7 -> {
                (s as com.moloco.sdk.acm.services.a_2).c.a()
                Unit
            }
            6 -> {
                ((s as bg.e_2).c as wv0).a()
                Unit
            }
            5 -> {
                (s as TileMeshLayer).release()
                Unit
            }
            4 -> {
                val eng = s as EngineRenderer
                // If the reference is empty or cleared, nothing is posted and the branch returns
                // null.
                val hudAct = eng.hudRef?.get() as MainActivity?
                hudAct?.runOnUiThread(UiRunnable(hudAct, 5))
            }
            3 -> {
                val marker = WaitMarker.value
                (s as BackupOperation).await()
                Unit
            }
            2 -> {
                val eng = s as kotlin.jvm.internal.Ref.ObjectRef<*>
                // An empty reference yields null and deletes nothing.
                val fb = eng.element as OffscreenFramebuffer?
                if (fb != null) {
                    // Each delete call frees one name, read from offset 0 of its array. These GL
                    // calls take effect only on a thread where the GL context is current.
                    GLES20.glDeleteFramebuffers(1, fb.framebufferIds, 0)
                    GLES20.glDeleteTextures(1, fb.textureIds, 0)
                    GLES20.glDeleteRenderbuffers(1, fb.depthRenderbufferIds, 0)
                    Unit
                } else {
                    null
                }
            }
            1 -> {
                (s as ChunkedObject).resetQueues()
                Unit
            }
            // The Callable's own result is returned unchanged to the caller.
            0 -> (s as Callable<*>).call()
            else -> s as wo.g_2
        }
    }
}
