/*
 * Holds six coroutine bodies in one class, chosen by variant. Each is a label-driven state machine
 * resumed through invokeSuspend. Variant 0 publishes a PressStart for a PressNode, after a delay
 * when the node sits under a container key or under a ViewGroup that delays child pressed state.
 * Variant 1 loads one ad's assets and pairs them with the ad. Variants 2 and 3 fan an ad list out
 * into async children in the caller's scope and await them all. Variant 4 loads an ad markup and
 * its media, with timeout handling. Variant 5 runs a renderer step, then calls a callback with the
 * time value.
 */
package app.ads2

import android.view.ViewGroup
import android.view.ViewParent
import assets.AssetLoader
import app.dispatch6.Assertions
import collections.CollectionSizes
import com.google.android.gms.internal.ads.c50
import com.google.android.gms.internal.ads.wv0
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.k0_2
import com.moloco.sdk.internal.l0
import com.moloco.sdk.internal.m0_2
import com.moloco.sdk.internal.ortb.model.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p0_2
import continuations.Resumable
import core.LoadContext
import core.Results
import core.TrackContext
import core.UnitValue
import core.ValuePair
import coroutines.AsyncTask
import coroutines.Coroutines
import coroutines.DeferredResult
import coroutines.DispatcherHolder
import coroutines.Scope
import coroutines.TimeoutCancellation
import functions.BinaryFunction
import gestures.TraversalKeys
import interactions.InteractionSink
import interactions.PressStart
import intrinsics.SuspendMarker
import lambdas.SuspendBody
import modifier.ModifierNode
import scheduling.Dispatcher
import scheduling.IoScheduler
import support.Branches
import support.Errors
import tree.DelegatingNode
import tree.KeyedNode
import tree.Nodes
import tree.TailNode
import tree.TreeNode
import vector.GrowableArray

/**
 * What first, second and state hold depends on variant. 0: node and sink. 1: ad and LoadContext.
 * 2: ad list and LoadContext. 3: ad list and TrackContext. 4: loader and listener. 5: destination
 * and listener, with the renderer in state.
 */
class AdLoadTask : SuspendBody, BinaryFunction {

    // suspension point to resume at
    @JvmField
    var label: Int = 0

    /**
     * Picks both the casts in create and the branch in invokeSuspend. Any value other than 0 to 4
     * takes the variant-5 branch.
     */
    @JvmField
    val variant: Int

    @JvmField
    val first: Any?

    @JvmField
    val timeValue: Long

    @JvmField
    val second: Any?

    @JvmField
    var state: Any? = null

    /**
     * Variant-5 constructor. The renderer is kept in state rather than in a field of its own, and
     * create reads it back from there, so this variant never stores the scope.
     */
    constructor(
        renderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2,
        destination: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2,
        timeValue: Long,
        listener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2,
        continuation: Resumable?,
    ) : super(2, continuation) {
        variant = 5
        state = renderer
        first = destination
        this.timeValue = timeValue
        second = listener
    }

    /**
     * Variant-0 constructor, used by AdJoinTask to schedule the press emission.
     */
    constructor(node: PressNode, timeValue: Long, sink: InteractionSink, continuation: Resumable?) : super(2, continuation) {
        variant = 0
        first = node
        this.timeValue = timeValue
        second = sink
    }

    /**
     * General constructor for variants 1 to 4. The caller supplies the variant, and every later
     * cast assumes first and second match it.
     */
    constructor(first: Any?, second: Any?, timeValue: Long, continuation: Resumable?, variant: Int) : super(2, continuation) {
        this.variant = variant
        this.first = first
        this.second = second
        this.timeValue = timeValue
    }

    /**
     * Only variants 2, 3 and 4 keep the incoming scope in state, because only they start child
     * tasks; the others rebuild from their fields alone.
     */
    override fun create(value: Any?, continuation: Resumable?): Resumable {
        when (variant) {
            0 -> {
                val node = this.first as PressNode
                val sink = this.second as InteractionSink
                return AdLoadTask(node, timeValue, sink, continuation)
            }
            1 -> return AdLoadTask(
                this.first as com.moloco.sdk.internal.publisher.nativead.model.e_2,
                this.second as LoadContext,
                timeValue,
                continuation,
                1,
            )
            2 -> {
                val task = AdLoadTask(this.first as List<*>, this.second as LoadContext, timeValue, continuation, 2)
                task.state = value
                return task
            }
            3 -> {
                val task = AdLoadTask(this.first as List<*>, this.second as TrackContext, timeValue, continuation, 3)
                task.state = value
                return task
            }
            4 -> {
                val task = AdLoadTask(
                    this.first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2,
                    this.second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2,
                    timeValue,
                    continuation,
                    4,
                )
                task.state = value
                return task
            }
            else -> {
                val renderer = this.state as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2
                val destination = this.first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2
                val listener = this.second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2
                return AdLoadTask(renderer, destination, timeValue, listener, continuation)
            }
        }
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // Creates the running instance for the scope and starts it with a unit result; the return
        // is a value or the suspension marker.
        return (create(scope as Scope, continuation as Resumable?) as AdLoadTask).invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.instance
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val pressNode = first as PressNode
                val currentLabel = this.label
                val press: PressStart
                if (currentLabel == 0) {
                    Results.throwOnFailure(result)
                    // Shared with ContainerVisitor. Its c value, read after the ancestor search,
                    // decides whether the view parents are checked.
                    val insideContainer = kotlin.jvm.internal.e0_2(0)
                    val visitor = ContainerVisitor(insideContainer)
                    // Ancestor traversal requires an attached node; otherwise Assertions.fail is
                    // called.
                    if (!pressNode.node.attached) {
                        Assertions.fail("visitAncestors called on an unattached node")
                    }
                    // The search climbs in two levels. ancestor walks up one node chain starting
                    // at the node's parent, and treeNode moves to the parent tree node once that
                    // chain is used up.
                    var ancestor: ModifierNode? = pressNode.node.parentNode
                    var treeNode: TreeNode? = Nodes.findTreeNode(pressNode)
                    search@ while (true) {
                        visit@ while (true) {
                            if (treeNode != null) {
                                // 0x40000 marks nodes that carry a traversal key
                                if (((treeNode.nodes.i as ModifierNode).aggregateKindSet and 0x40000) != 0) {
                                    // Reached only when this tree node's aggregate kind set has
                                    // the bit. Each ancestor that carries the bit itself is
                                    // searched, including its delegates.
                                    while (ancestor != null) {
                                        if ((ancestor.kindSet and 0x40000) != 0) {
                                            // Depth-first walk over one ancestor and its
                                            // delegates. The stack is allocated only when some
                                            // node has more than one matching delegate.
                                            var stack: GrowableArray? = null
                                            var current: ModifierNode? = ancestor
                                            candidates@ while (current != null) {
                                                if (current is KeyedNode) {
                                                    // The first keyed node whose traverseKey equals
                                                    // containerKey is passed to the visitor, and this
                                                    // ends the whole search.
                                                    if (TraversalKeys.containerKey == current.traverseKey()) {
                                                        visitor.invoke(current)
                                                        break@visit
                                                    }
                                                } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingNode) {
                                                    var delegate = current.delegate
                                                    var count = 0
                                                    // Example: delegates A (bit set), B (bit clear), C
                                                    // (bit set). A raises count to 1 and becomes
                                                    // current. B is skipped. C raises count to 2, so A
                                                    // is pushed, current is cleared, and C is pushed.
                                                    while (delegate != null) {
                                                        if ((delegate.kindSet and 0x40000) != 0) {
                                                            if (++count == 1) {
                                                                current = delegate
                                                            } else {
                                                                if (stack == null) {
                                                                    stack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                                                }
                                                                if (current != null) {
                                                                    stack.add(current)
                                                                    current = null
                                                                }
                                                                stack.add(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.child
                                                    }
                                                    // A single matching delegate is followed directly,
                                                    // without touching the stack.
                                                    if (count == 1) {
                                                        continue@candidates
                                                    }
                                                }
                                                // Otherwise the next candidate comes from the stack,
                                                // and this ancestor is finished once Nodes.pop
                                                // yields null.
                                                current = Nodes.pop(stack)
                                            }
                                        }
                                        ancestor = ancestor.parentNode
                                    }
                                }
                                // With no match in this chain, the search moves to the parent tree
                                // node and restarts from chain.h. Once there is no parent, the
                                // next pass leaves through break@visit.
                                treeNode = treeNode.parent()
                                if (treeNode != null) {
                                    val chain: c50? = treeNode.nodes
                                    if (chain != null) {
                                        ancestor = chain.h as TailNode
                                        continue@search
                                    }
                                }
                                ancestor = null
                                continue@search
                            }
                            break@visit
                        }
                        // When the c value is false, only a ViewGroup ancestor returning true from
                        // shouldDelayChildPressedState causes a delay. Reaching a null or
                        // non-ViewGroup parent first breaks out of search and emits the press at
                        // once.
                        if (!insideContainer.c) {
                            val timeoutCode = PressTimeouts.timeoutCode
                            var parent: ViewParent? = Nodes.requireView(pressNode).parent
                            while (true) {
                                if (parent == null || parent !is ViewGroup) {
                                    break@search
                                }
                                if (parent.shouldDelayChildPressedState()) {
                                    break
                                }
                                parent = parent.parent
                            }
                        }
                        // After the delay, label 1 resumes; break leaves the search loop to emit
                        // the press.
                        val delay = PressTimeouts.pressDelay
                        this.label = 1
                        if (Coroutines.delayFor(delay, this) === suspended) {
                            return suspended
                        }
                        break
                    }
                } else {
                    if (currentLabel != 1) {
                        if (currentLabel == 2) {
                            press = this.state as PressStart
                            Results.throwOnFailure(result)
                            pressNode.pendingPress = press
                            return unit
                        }
                        // Any label other than 0, 1 or 2 is an invalid resume, reported through
                        // Errors.illegalState.
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                }
                // The PressStart is kept in state across the emit. pendingPress is set only after
                // the sink returns, and AdJoinTask later reads it to end the press.
                press = PressStart(timeValue)
                val sink = second as InteractionSink
                this.state = press
                this.label = 2
                if (sink.emit(press, this) === suspended) {
                    return suspended
                }
                pressNode.pendingPress = press
                return unit
            }
            // The ad is kept in state across the asset load, so the pair can still be built after
            // resuming at label 1.
            1 -> {
                val currentLabel = this.label
                val ad: com.moloco.sdk.internal.publisher.nativead.model.e_2
                val loaded: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ad = this.state as com.moloco.sdk.internal.publisher.nativead.model.e_2
                    Results.throwOnFailure(result)
                    loaded = result
                } else {
                    Results.throwOnFailure(result)
                    ad = first as com.moloco.sdk.internal.publisher.nativead.model.e_2
                    val context = second as LoadContext
                    this.state = ad
                    this.label = 1
                    loaded = AssetLoader.load(ad, context, timeValue, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // Pairs the ad with whatever AssetLoader.load produced.
                return ValuePair(ad, loaded)
            }
            2 -> {
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        Results.throwOnFailure(result)
                        return result
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                Results.throwOnFailure(result)
                val scope = this.state as Scope
                val ads = first as List<*>
                val context = second as LoadContext
                // Capacity comes from CollectionSizes.sizeOrDefault with 10 as fallback. Each ad
                // gets one async variant-1 child in the caller's scope, sharing this context and
                // time value. An empty list starts no children and awaits an empty job list.
                val jobs = ArrayList<Any?>(CollectionSizes.sizeOrDefault(ads, 10))
                for (item in ads) {
                    val ad = item as com.moloco.sdk.internal.publisher.nativead.model.e_2
                    jobs.add(Coroutines.startAsync(scope, null, null, AdLoadTask(ad, context, this.timeValue, null, 1), 3))
                }
                this.label = 1
                // Resuming at label 1 returns the resumed result unchanged, so the combined value
                // goes straight to the caller.
                val awaited = Coroutines.awaitAllOf(jobs, this)
                if (awaited === suspended) {
                    return suspended
                }
                return awaited
            }
            3 -> {
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        Results.throwOnFailure(result)
                        return result
                    }
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                Results.throwOnFailure(result)
                val scope = this.state as Scope
                val ads = first as List<*>
                val tracker = second as TrackContext
                val jobs = ArrayList<Any?>(CollectionSizes.sizeOrDefault(ads, 10))
                // Same fan-out as variant 2, but each child is a p_2 task built from the ad, the
                // TrackContext and this time value.
                for (item in ads) {
                    val ad = item as com.moloco.sdk.internal.publisher.nativead.model.e_2
                    jobs.add(
                        Coroutines.startAsync(
                            scope, null, null,
                            com.moloco.sdk.internal.ilrd.p_2(ad, tracker, this.timeValue, null, 3), 3,
                        ),
                    )
                }
                this.label = 1
                val awaited = Coroutines.awaitAllOf(jobs, this)
                if (awaited === suspended) {
                    return suspended
                }
                return awaited
            }
            4 -> {
                val listener = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2
                val loader = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2
                val currentLabel = this.label
                finished@ do {
                    var vastAd: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
                    var mediaFile: Any?
                    loaded@ do {
                        var mediaJob: DeferredResult
                        timedOut@ do {
                            val loadResult: Any?
                            if (currentLabel != 0) {
                                if (currentLabel != 1) {
                                    if (currentLabel != 2) {
                                        if (currentLabel == 3) {
                                            Results.throwOnFailure(result)
                                            break@finished
                                        }
                                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    vastAd = this.state as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
                                    Results.throwOnFailure(result)
                                    mediaFile = result
                                    break@loaded
                                }
                                mediaJob = this.state as DeferredResult
                                loadResult = try {
                                    Results.throwOnFailure(result)
                                    result
                                } catch (timeout: TimeoutCancellation) {
                                    break@timedOut
                                }
                            } else {
                                Results.throwOnFailure(result)
                                val scope = this.state as Scope
                                // If loader.i already holds an l0, listener.a() is called and no
                                // loading starts.
                                if (loader.i is l0) {
                                    listener.a()
                                    return unit
                                }
                                // Two children start in the same scope: a task built from a_2,
                                // whose value is awaited first, and mediaJob, which runs alongside
                                // it.
                                val adTask: AsyncTask = Coroutines.startAsync(
                                    scope, null, null,
                                    com.moloco.sdk.internal.services.analytics.a_2(this.timeValue, loader, null, 1), 3,
                                )
                                // mediaSettings is null when adMarkup or adMarkup.i is null, and
                                // m_2 then receives null.
                                val adMarkup = loader.c.d.a
                                val mediaConfig: n0_2? = adMarkup?.i
                                val mediaSettings: p0_2? = if (mediaConfig != null) {
                                    com.moloco.sdk.internal.publisher.j0_2.e(mediaConfig)
                                } else {
                                    null
                                }
                                val mediaLoad = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2(
                                    this.timeValue, mediaSettings, loader, null, 0,
                                )
                                mediaJob = Coroutines.startAsync(scope, null, null, mediaLoad, 3)
                                // A TimeoutCancellation while awaiting the first child jumps to
                                // the timeout handling. This holds on the first run and when
                                // resuming at label 1.
                                loadResult = try {
                                    // mediaJob is stored before suspending, so it can be awaited
                                    // or cancelled after resumption.
                                    this.state = mediaJob
                                    this.label = 1
                                    val awaited = adTask.awaitValue(this)
                                    if (awaited === suspended) {
                                        return suspended
                                    }
                                    awaited
                                } catch (timeout: TimeoutCancellation) {
                                    break@timedOut
                                }
                            }
                            // An l0 outcome goes on to await the media. A k0_2 outcome is handed
                            // to o_2.b with mediaJob and the listener. Any other subtype reaches
                            // Branches.noBranchMatched.
                            val outcome = loadResult as m0_2
                            if (outcome is l0) {
                                vastAd = outcome.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
                                this.state = vastAd
                                this.label = 2
                                // vastAd is kept in state across the media await at label 2.
                                mediaFile = mediaJob.await(this)
                                if (mediaFile === suspended) {
                                    return suspended
                                }
                                break@loaded
                            }
                            if (outcome is k0_2) {
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2.b(
                                    loader, mediaJob, listener,
                                    outcome.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2,
                                )
                                return unit
                            }
                            Branches.noBranchMatched()
                            return null
                        } while (false)
                        // On timeout, the media job is cancelled and loader.i becomes a k0_2
                        // holding VAST_AD_LOAD_INTERNAL_TIMEOUT_ERROR. The listener's g receives
                        // the same error.
                        MolocoLogger.debug("VastAdLoad", "main VAST ad didn't load due to timeout")
                        mediaJob.cancel(null)
                        val timeoutError = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                        loader.i = k0_2(timeoutError)
                        listener.g(timeoutError)
                        return unit
                    } while (false)
                    // The rendered result replaces loader.i as an l0. loader.m gets a value from
                    // the recorder's c only when loader.h is non-null; otherwise it is null.
                    val rendered = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2.a(
                        vastAd, mediaFile as p0_2,
                    )
                    loader.i = l0(rendered)
                    val recorder = loader.h
                    loader.m = if (recorder != null) {
                        (recorder as com.moloco.sdk.acm.recorder.c_2).c("vast_show_file_not_exists_load_to_show_ms")
                    } else {
                        null
                    }
                    this.state = null
                    this.label = 3
                    val dispatcher: Dispatcher = DispatcherHolder.defaultDispatcher
                    // Label 3 resumes after the r_2 block has run on IoScheduler.instance. Only
                    // then are listener.a() and loader.j.update(null, true) called.
                    val switched = Coroutines.runWithContext(
                        IoScheduler.instance, androidx.lifecycle.r_2(loader, rendered, null, 28), this,
                    )
                    if (switched === suspended) {
                        return suspended
                    }
                } while (false)
                listener.a()
                loader.j.update(null, true)
                return unit
            }
            else -> {
                // Suspends in c0_2.b on the renderer from state. Then, if d0_2.d(destination)
                // returns a callback, its a receives the time value and a wv0 built from the
                // listener and destination. A null callback just returns unit.
                val destination = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2
                val currentLabel = this.label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val renderer = this.state as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2
                    this.label = 1
                    if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c0_2.b(renderer, this) === suspended) {
                        return suspended
                    }
                }
                val callback = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2.d(destination)
                if (callback != null) {
                    callback.a(
                        timeValue,
                        wv0(18, second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.g_2, destination),
                    )
                }
                return unit
            }
        }
    }
}
