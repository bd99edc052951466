/*
 * Runs many separate suspend blocks through one SuspendLambda subclass. A constructor fixes
 * caseIndex and the captured object, create copies them into a fresh instance bound to a
 * completion, and invoke builds that copy and runs its first step. invokeSuspend then branches on
 * caseIndex and on label to start or resume the chosen block. Each block that can wait sets label
 * before its suspending call and passes this machine as continuation through call, so a resume at
 * label 1, 2 or 3 goes straight to the step after the wait. A resume at a label the block never
 * sets throws through resumeBeforeInvoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.ads

import android.graphics.Rect
import android.view.View
import com.talderex.isometricviewer.engine.ChunkedObject
import com.talderex.isometricviewer.engine.DeferredAction
import com.talderex.isometricviewer.engine.EngineTask
import com.talderex.isometricviewer.engine.JobHolder
import com.talderex.isometricviewer.engine.WorldSelection
import com.google.android.gms.internal.ads.m30
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import org.xmlpull.v1.XmlPullParser
import java.io.EOFException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Coroutine body shared by several suspend blocks; [caseIndex] selects the block that runs.
 */
class SuspendStateMachine : SuspendLambda, Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Fixed at construction and read by create, invoke and invokeSuspend. A value matched by no
     * branch of invokeSuspend runs the final else block.
     */
    private val caseIndex: Int
    /**
     * The object the block works on. Block 10 overwrites it with its live iterator so that a
     * resume continues where the loop stopped. Block 16 takes it from create's value argument.
     */
    private var captured: Any? = null

    // Resume point of the block; block 1 uses it for the number of bytes to buffer instead.
    private var label = 0

    /**
     * Used only for block 1. It stores the channel in captured and the target byte count in label
     * so that create can copy both into the new instance.
     */
    constructor(channel: SourceByteChannel, byteCount: Int, continuation: Continuation<Any?>?) : super(2, continuation) {
        caseIndex = 1
        captured = channel
        label = byteCount
    }

    /**
     * Leaves captured null. create uses this form for blocks 10 and 16, and block 16 fills
     * captured afterwards.
     */
    constructor(arity: Int, continuation: Continuation<Any?>?, caseIndex: Int) : super(arity, continuation) {
        this.caseIndex = caseIndex
    }

    /**
     * General form for every other block, always with arity 2.
     */
    constructor(captured: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : super(2, continuation) {
        this.caseIndex = caseIndex
        this.captured = captured
    }

    /**
     * Builds a fresh machine bound to completion, so each run starts at label 0 with its own
     * state. The exception is block 1, whose label carries the byte target. Block 16 uses value as
     * its collector, so it works on what invoke received, not on this instance's captured.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        val created = when (caseIndex) {
            1 -> SuspendStateMachine(captured as SourceByteChannel, label, next)
            10 -> SuspendStateMachine(2, next, 10)
            16 -> SuspendStateMachine(2, next, 16).also { it.captured = value }
            else -> SuspendStateMachine(captured, next, caseIndex)
        }
        return created as Continuation<Unit>
    }

    /**
     * Creates the copy and runs its first step synchronously. Block 1 always reports Unit, and
     * blocks 25 and 27 always report COROUTINE_SUSPENDED to the caller. Every other block returns
     * its first step's result, which is COROUTINE_SUSPENDED when it is waiting.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        val machine = create(p1, p2) as SuspendStateMachine
        return when (caseIndex) {
            1 -> {
                machine.invokeSuspend(Result.success(Unit))
                Unit
            }

            25, 27 -> {
                machine.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }

            else -> machine.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Serves both the first run and every resume. result holds the outcome of the awaited call,
     * and getOrThrow rethrows its failure inside the block, so try and finally handling in a block
     * still sees it.
     */
    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        return when (caseIndex) {
            // Block 0 waits for at least one byte in the captured ByteReadChannel.
            0 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    // Returns whatever awaitContent returns, including COROUTINE_SUSPENDED. A
                    // later resume at label 1 yields the awaited value.
                    call { (captured as io.ktor.utils.io.ByteReadChannel).awaitContent(1) }
                }

                1 -> result.getOrThrow()
                else -> resumeBeforeInvoke()
            }

            // Block 1 has no suspension point and runs to completion in a single pass.
            1 -> {
                val channel = captured as SourceByteChannel
                // Bytes are read from writer and appended to buffer.
                val source = channel.writer
                val buffer = channel.buffer
                result.getOrThrow()
                var read = 0L
                // Keeps reading until at least label bytes are buffered or the source reports end
                // of input. read starts at 0 so the first pass always runs. With label = 8192 and
                // an empty buffer, reads repeat until buffer.size reaches 8192 or a read returns -1.
                while (buffer.size < label && read >= 0L) {
                    // Reset before each read so that an EOFException, which skips the assignment,
                    // counts as end of input.
                    read = -1L
                    try {
                        read = source.readAtMostTo(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        // end of input leaves read at -1
                    }
                }
                // Only end of input closes the source, completes the channel's job and sets a
                // close token with a null cause. If the loop stopped because the buffer reached
                // label, the channel stays open for the next call.
                if (read == -1L) {
                    source.close()
                    channel.job.complete()
                    channel.closeCause = io.ktor.utils.io.CloseToken(null)
                }
                Unit
            }

            2 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Builds a collector from three fresh g0_2(0) values and the node, then
                    // collects node.q.a into it.
                    val node = captured as b0.u_2
                    val interactions = node.q.a
                    val collector = b0.t_2(
                        kotlin.jvm.internal.g0_2(0),
                        kotlin.jvm.internal.g0_2(0),
                        kotlin.jvm.internal.g0_2(0),
                        node,
                        0,
                    )
                    label = 1
                    interactions.collect(collector, this)
                    // The result of collect is not checked. The block reports suspension and
                    // finishes on a resume at label 1.
                    COROUTINE_SUSPENDED
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            3 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Runs wholly in this first pass even though label is set to 1. Nothing in
                    // this branch suspends.
                    val node: z0.m_2 = captured as b0.y_2
                    label = 1
                    val attached = node.c.p
                    if (attached) {
                        if (!attached) {
                            v1.a_2.b("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
                        }
                        val coordinator = y1.l_2.r(node, 2)
                        if (!coordinator.B0().p) {
                            v1.a_2.b("LayoutCoordinates is not attached.")
                        }
                        // Looks up a responder on the node and falls back to building one from the
                        // node when none is found. It stays null only when the node is detached.
                        val responder: f0.a_2? = if (!node.c.p) {
                            null
                        } else {
                            (y1.l_2.i(node, f0.b_2.q) as f0.a_2?) ?: f0.c_2(node)
                        }
                        if (responder != null) {
                            val boundsProvider = f0.d_2(coordinator, 0)
                            val view: View = y1.l_2.u((responder as f0.c_2).c)
                            val offset = coordinator.C(0L)
                            val bounds = (boundsProvider.invoke() as f1.c_2?)?.c(offset)
                            if (bounds != null) {
                                // Truncates the float bounds to an integer Rect, so 10.7 becomes
                                // 10. It asks the view to bring that Rect on screen with immediate
                                // set to false.
                                view.requestRectangleOnScreen(
                                    Rect(bounds.a.toInt(), bounds.b.toInt(), bounds.c.toInt(), bounds.d.toInt()),
                                    false,
                                )
                            }
                        }
                    }
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            4 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    if (call { (captured as c0.g_2).a() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            // Tears the chunked object down in a fixed order. It waits for idle, cancels and joins
            // every worker, cancels and joins the loader, clears the queues and version maps,
            // frees the native builder under the write lock, and then frees the buffers.
            5 -> {
                val chunkedObject = captured as ChunkedObject
                val loaderJob = chunkedObject.ioJob
                val chunkJobs = chunkedObject.workers
                val handleLock = chunkedObject.rendererLock
                val step = label
                // step records where a resume landed. 0 is the first run, 1 follows awaitIdle, 2
                // follows the worker join and 3 follows the loader join. Each stage below checks
                // step and skips the stages already done.
                if (step !in 0..3) return resumeBeforeInvoke()
                if (step == 0) result.getOrThrow()
                try {
                    if (step == 0) {
                        label = 1
                        if (call { chunkedObject.awaitIdle() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        // A failed wait throws here, inside the try, so the release steps in the
                        // catch still run.
                        result.getOrThrow()
                    }
                    if (step <= 1) {
                        // Workers are cancelled before the join, so joinAll does not wait for
                        // running work to end on its own.
                        for (job in chunkJobs) {
                            job.cancel(null)
                        }
                        loaderJob?.cancel(null)
                        label = 2
                        if (call { chunkJobs.joinAll() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // With no loader job there is nothing to join, and label 3 is never set.
                    if (step <= 2 && loaderJob != null) {
                        label = 3
                        if (call { loaderJob.join() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    chunkedObject.buildQueue.clear()
                    chunkedObject.builtVersions.clear()
                    chunkedObject.activeRenderers.clear()
                    // The write lock keeps anything holding rendererLock from using nativeHandle
                    // during disposal. Zeroing the handle makes a repeated release skip the native
                    // call.
                    handleLock.writeLock().lock()
                    try {
                        val handle = chunkedObject.nativeHandle
                        if (handle != 0L) {
                            chunkedObject.nativeDisposeBuilder(handle)
                            chunkedObject.nativeHandle = 0L
                        }
                    } finally {
                        handleLock.writeLock().unlock()
                    }
                    chunkedObject.disposeAllBuffers()
                    chunkedObject.chunkBuffers.clear()
                    chunkedObject.meshQueue.clear()
                } catch (e: Throwable) {
                    chunkedObject.dispatcher?.close()
                    chunkedObject.dispatcher = null
                    chunkedObject.onReleased()
                    throw e
                }
                // Same release steps on success. The dispatcher is nulled, so a repeated release
                // finds nothing to close.
                chunkedObject.dispatcher?.close()
                chunkedObject.dispatcher = null
                chunkedObject.onReleased()
                Unit
            }

            6 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    // Runs the captured task with this machine as continuation and finishes on a
                    // resume at label 1.
                    if (call { (captured as EngineTask).invoke() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            7 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val job = (captured as JobHolder).job
                    label = 1
                    if (call { job.join() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    // Yields true once the holder's job has completed, whether it ended normally
                    // or by cancellation, because join returns in both cases.
                    true
                }

                1 -> {
                    result.getOrThrow()
                    true
                }

                else -> resumeBeforeInvoke()
            }

            8 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // The selection is read from a shared ObjectRef and disabled first. The ref is
                    // then read again, and the block returns null without waiting when the ref is
                    // empty or the selection has no job.
                    val selectionRef = captured as kotlin.jvm.internal.Ref.ObjectRef<*>
                    val selection: ChunkedObject? = selectionRef.element as WorldSelection?
                    selection?.enabled = false
                    val current: ChunkedObject = selectionRef.element as WorldSelection? ?: return null
                    val buildJob = current.job ?: return null
                    label = 1
                    if (call { buildJob.join() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            9 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val action = (captured as DeferredAction).action
                    label = 1
                    // The action is invoked directly with this machine as its continuation, rather
                    // than through call.
                    if ((action as Function1<Continuation<Any?>, Any?>).invoke(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            10 -> {
                // Flushes both queues of recorded metrics, then empties them.
                var iterator: Iterator<*>
                // secondQueue is true only on a resume at label 2. The first loop is then skipped,
                // and the saved iterator goes on over the second queue.
                var secondQueue = false
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The first run starts on queue i. Labels 1 and 2 restore the iterator
                        // that was saved in captured before the suspension.
                        iterator = com.moloco.sdk.acm.b_2.i.iterator()
                    }

                    1 -> {
                        iterator = captured as Iterator<*>
                        result.getOrThrow()
                    }

                    2 -> {
                        iterator = captured as Iterator<*>
                        result.getOrThrow()
                        secondQueue = true
                    }

                    else -> return resumeBeforeInvoke()
                }
                if (!secondQueue) {
                    while (iterator.hasNext()) {
                        val queuedMetric = iterator.next() as com.moloco.sdk.acm.h_2
                        val processor = eventProcessor()
                        // Saving the iterator before each call lets a resume at label 1 continue
                        // with the next metric instead of starting over. With two metrics in i and
                        // one event in j, withContext runs three times, with label set to 1, 1 and
                        // then 2.
                        captured = iterator
                        label = 1
                        if (call { withContext(Dispatchers.IO, androidx.lifecycle.n0_2(queuedMetric, processor, 15) as suspend CoroutineScope.() -> Any?) } ===
                            COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Moves to queue j only after every metric in i has been dispatched.
                    iterator = com.moloco.sdk.acm.b_2.j.iterator()
                }
                while (iterator.hasNext()) {
                    val queuedEvent = iterator.next() as com.moloco.sdk.acm.d_2
                    val processor = eventProcessor()
                    captured = iterator
                    label = 2
                    if (call { withContext(Dispatchers.IO, androidx.lifecycle.n0_2(processor, queuedEvent, 14) as suspend CoroutineScope.() -> Any?) } ===
                        COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Both queues are cleared only after every entry has been dispatched. An exception
                // from any call skips the clear.
                com.moloco.sdk.acm.b_2.i.clear()
                com.moloco.sdk.acm.b_2.j.clear()
                Unit
            }

            11 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // The processor is read before dispatch, so an unset processor fails before
                    // anything runs on IO.
                    val processor = eventProcessor()
                    val event = captured as com.moloco.sdk.acm.d_2
                    label = 1
                    // Dispatches the single captured event on the IO dispatcher, the same way as
                    // block 10's second loop.
                    if (call { withContext(Dispatchers.IO, androidx.lifecycle.n0_2(processor, event, 14) as suspend CoroutineScope.() -> Any?) } ===
                        COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            12 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val processor = eventProcessor()
                    val metric = captured as com.moloco.sdk.acm.h_2
                    label = 1
                    // Dispatches the single captured metric on the IO dispatcher, the same way as
                    // block 10's first loop.
                    if (call { withContext(Dispatchers.IO, androidx.lifecycle.n0_2(metric, processor, 15) as suspend CoroutineScope.() -> Any?) } ===
                        COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            13 -> {
                val body = when (label) {
                    0 -> {
                        result.getOrThrow()
                        MolocoLogger.info("InitApi", "Successful Init")
                        // Asks the response call for its body as a ByteArray. TypeInfo pairs the
                        // class with its KType when reflection can build one.
                        val httpCall = (captured as io.ktor.client.statement.HttpResponse).call
                        val byteArrayClass = ByteArray::class.java
                        val kClass: KClass<*> = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(byteArrayClass)
                        var type: KType? = null
                        try {
                            type = kotlin.jvm.internal.Reflection.typeOf(byteArrayClass)
                        } catch (e: Throwable) {
                            // the type stays unknown without reflection support
                        }
                        val typeInfo = io.ktor.util.reflect.TypeInfo(kClass, type)
                        label = 1
                        val read = call { httpCall.bodyNullable(typeInfo) }
                        if (read === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        read
                    }

                    1 -> result.getOrThrow()
                    else -> return resumeBeforeInvoke()
                }
                // A null body is not passed on: it fails with the cast message.
                if (body != null) {
                    // The bytes go to j2_2.p, and its return value becomes the block's result.
                    com.moloco.sdk.j2_2.p(body as ByteArray)
                } else {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.ByteArray")
                }
            }

            14 -> {
                val connectivity = captured as com.moloco.sdk.internal.services.a0_2
                // Labels 0 and 1 share one path: the first run and each wake-up after a delay
                // re-enter the same loop.
                if (label != 0 && label != 1) return resumeBeforeInvoke()
                result.getOrThrow()
                while (true) {
                    // The loop exits only when b() is true, so this block never yields false.
                    // Without a network it keeps waiting on delay(100L) between checks.
                    if (connectivity.b()) {
                        return true
                    }
                    MolocoLogger.info("ConnectivityServiceImpl", "waiting because of no network connection")
                    label = 1
                    // Each suspension resumes here at label 1 and checks b() again. A connection
                    // that appears after 350 ms is seen on the fifth check, after four 100 ms
                    // waits.
                    if (call { delay(100L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                @Suppress("UNREACHABLE_CODE")
                null
            }

            15 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val loader = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2
                    val vastLoader = loader.e
                    val bid = loader.c
                    val adm = bid.a
                    // A missing id falls back to the fixed text UNKNOWN_MTID before the call.
                    val mtid = bid.d.b ?: "UNKNOWN_MTID"
                    label = 1
                    // Returns i's result directly, so COROUTINE_SUSPENDED passes up. A later
                    // resume at label 1 yields the awaited value.
                    vastLoader.i(adm, mtid, false, this)
                }

                1 -> result.getOrThrow()
                else -> resumeBeforeInvoke()
            }

            16 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Here captured is the value that invoke received, placed there by create.
                    val collector = captured as kotlinx.coroutines.flow.FlowCollector<Any?>
                    label = 1
                    // Emits a single null into that collector and finishes on a resume at label 1.
                    if (call { collector.emit(null) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            17 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val renderer =
                        (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2).f
                    // Combines the renderer's flows g and k. The block returns the first combined
                    // value that matches the predicate, or null if the flow ends first.
                    val combined = combine(
                        renderer.g as Flow<Any?>,
                        renderer.k as Flow<Any?>,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0_2(3, null, 1)
                            as suspend (Any?, Any?) -> Any?,
                    )
                    val predicate = com.moloco.sdk.internal.publisher.h1_2(2, null, 5) as suspend (Any?) -> Boolean
                    label = 1
                    call { combined.firstOrNull(predicate) }
                }

                1 -> result.getOrThrow()
                else -> resumeBeforeInvoke()
            }

            18 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val renderer =
                        (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.g_2).e
                    // The same wait as block 17, over fields h and l of a different renderer type.
                    val combined = combine(
                        renderer.h as Flow<Any?>,
                        renderer.l as Flow<Any?>,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a0_2(3, null, 2)
                            as suspend (Any?, Any?) -> Any?,
                    )
                    val predicate = com.moloco.sdk.internal.publisher.h1_2(2, null, 7) as suspend (Any?) -> Boolean
                    label = 1
                    call { combined.firstOrNull(predicate) }
                }

                1 -> result.getOrThrow()
                else -> resumeBeforeInvoke()
            }

            19, 20, 21, 22 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Four case indexes share this body. Each emits Unit through c and finishes on
                    // a resume at label 1 when emit has to wait.
                    val events =
                        (captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.c_2).c
                    label = 1
                    if (call { events.emit(Unit) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            23 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Maps VastActivity.g with a mapper built from the captured object and waits
                    // for the first mapped value that matches the predicate. If the flow ends
                    // without a match, first throws NoSuchElementException.
                    val activityEvents = VastActivity.g
                    val mapper = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2(
                        captured as bv.a_2,
                        null,
                        4,
                    )
                    val mapped = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.k(
                        activityEvents,
                        mapper,
                        2,
                    )
                    val predicate = com.moloco.sdk.internal.publisher.h1_2(2, null, 8)
                    label = 1
                    if (call { (mapped as Flow<Any?>).first(predicate as suspend (Any?) -> Boolean) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            24 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val parser = captured as XmlPullParser
                    label = 1
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.i1_2.C(parser, this)
                }

                1 -> result.getOrThrow()
                else -> resumeBeforeInvoke()
            }

            25 -> {
                val adModel = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2
                when (label) {
                    0 -> {
                        // Reads result.value directly instead of calling getOrThrow, so a failed
                        // result is handed to k rather than thrown here.
                        val state = hg.a_2.k(result.value)
                        val flow = adModel.i.l()
                        val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2(
                            0,
                            state,
                            adModel,
                        )
                        label = 1
                        if (call { flow.collect(collector as FlowCollector<Any?>) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> result.getOrThrow()
                    else -> return resumeBeforeInvoke()
                }
                // Reached only if collect returns. The block treats that as impossible and throws
                // KotlinNothingValueException.
                throw KotlinNothingValueException()
                null
            }

            26 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // Runs the built block on the Main dispatcher and finishes on a resume at
                    // label 1.
                    val block = androidx.room.c_2(captured as m30, null, 15)
                    label = 1
                    if (call { withContext(Dispatchers.Main, block as suspend CoroutineScope.() -> Any?) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            27 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val state = captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i_2
                    val flow = state.c.r as SharedFlow<Any?>
                    val collector = com.moloco.sdk.internal.publisher.r0_2(state, 6)
                    label = 1
                    // The result of collect is not checked here.
                    call { flow.collect(collector as FlowCollector<Any?>) }
                    // Reports suspension even if collect finished without suspending. The throw
                    // below then runs only on a resume at label 1.
                    COROUTINE_SUSPENDED
                }

                1 -> {
                    result.getOrThrow()
                    // A resume here means collect returned, which the block treats as impossible.
                    throw KotlinNothingValueException()
                    null
                }

                else -> resumeBeforeInvoke()
            }

            28 -> when (label) {
                0 -> {
                    result.getOrThrow()
                    val block = androidx.room.c_2(
                        captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
                        null,
                        17,
                    )
                    label = 1
                    // Runs the built block on the Main dispatcher, the same way as block 26.
                    if (call { withContext(Dispatchers.Main, block as suspend CoroutineScope.() -> Any?) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }

            else -> when (label) {
                0 -> {
                    result.getOrThrow()
                    // The final else catches every caseIndex not listed above, so an unmatched
                    // index runs this Main-dispatcher block.
                    val block = androidx.room.c_2(
                        captured as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2,
                        null,
                        18,
                    )
                    label = 1
                    if (call { withContext(Dispatchers.Main, block as suspend CoroutineScope.() -> Any?) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }

                1 -> {
                    result.getOrThrow()
                    Unit
                }

                else -> resumeBeforeInvoke()
            }
        }
    }

    /** Calls a suspend block with this machine as its continuation: COROUTINE_SUSPENDED or the block's result. */
    private fun call(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Reached for a label that no block sets. It always throws, and its Any? return type only lets
     * callers use it as an expression.
     */
    private fun resumeBeforeInvoke(): Any? {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    // The metrics event processor is set late; reading it unset fails.
    private fun eventProcessor() = com.moloco.sdk.acm.b_2.b ?: run {
        // This call always throws an UninitializedPropertyAccessException naming eventProcessor.
        // The NullPointerException after it only gives the run block a Nothing type.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventProcessor")
        throw NullPointerException()
    }
}
