/*
 * Top-level suspend helpers that each run one coroutine-bound task: a pointer gesture loop,
 * lifecycle-bound flow collection, volume loading through an editor session, a countdown producer,
 * a media write, an ad screen, an HTTP POST status check, an image interceptor chain, storage
 * cleanup of two uploads and a recomposer run. The functions do not call one another and share no
 * state among themselves. Several hold a resource or a registration only for the length of a call
 * and release it in a finally block, so cleanup also runs on failure or cancellation.
 */
package app.task2

import adstate.AdDisplayState
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import blocks.RunnerBlock
import blocks.StorageCleanupBlock
import chain.EndOfChain
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.EditorSession
import com.talderex.isometricviewer.engine.LoadRequest
import com.talderex.isometricviewer.engine.PollingCoroutine
import com.talderex.isometricviewer.engine.ScreenSetupLambda
import com.talderex.isometricviewer.engine.VolumeLoader
import com.google.firebase.storage.h_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import common.CountdownCollector
import common.FieldState
import countdown.CountdownTick
import flowops.FlowOps
import gestures.EachGestureLoop
import gestures.GestureBlock
import gestures.GestureCallbacks
import handles.ObserverHandle
import intercept.InterceptorChain
import interaction.InteractionState
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import loader.EventListener
import loader.ImageLoader
import observers.ApplyObserver
import org.json.JSONObject
import orderedset.Links
import orderedset.PersistentOrderedSet
import androidx.compose.ui.input.pointer.PointerInputScope
import request.ImageRequest
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.ProduceStateScope
import runtime.RecomposeBlock
import runtime.Recomposer
import runtime.RecomposerInfo
import runtime.RecomposerState
import size.Size
import snapshots.Snapshots
import vastevents.VastListener
import java.io.File

/**
 * Runs the gesture block for each gesture inside the pointer event scope.
 */
suspend fun CoroutineScope.awaitGesturesTask(
    pointerScope: PointerInputScope,
    fieldState: FieldState,
    interactionState: InteractionState,
    callbacks: GestureCallbacks
) {
    val block = GestureBlock(this, fieldState, interactionState, callbacks, null)
    // The context is read here, in the calling coroutine, and handed to the loop together with the
    // block built above.
    val context = currentCoroutineContext()
    pointerScope.awaitPointerEventScope(EachGestureLoop(context, block, null))
}

/**
 * Collects the flow while the lifecycle is at least in the given state.
 */
suspend fun ProduceStateScope<Any?>.registerLifecycleTask(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    context: CoroutineContext,
    flow: Flow<*>
) {
    // repeatOnLifecycle starts the block each time the lifecycle reaches minActiveState and
    // cancels it when the lifecycle drops below that state. It suspends until the lifecycle is
    // destroyed.
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    lifecycle.repeatOnLifecycle(minActiveState, androidx.room.n_2(context, flow, this, null, 3) as suspend CoroutineScope.() -> Unit)
}

/**
 * Resolves a named volume directly, or loads the volume through an editor session.
 * A session that is not passed in is opened here and closed afterwards.
 */
suspend fun CoroutineScope.loadVolumeTask(
    json: JSONObject,
    controller: EditorController,
    existingSession: EditorSession?,
    request: LoadRequest
): Any? {
    // A "volume" key takes precedence: the named volume is looked up and returned, and no session
    // is created or opened, so the request is not used.
    if (json.has("volume")) {
        val volumeStore = controller.volumeStore
        val name = json.getString("volume")
        return VolumeLoader.fromVolume(volumeStore.findVolume(name))
    }
    // Ownership: only a session created here is opened and closed by this function. A session
    // passed in by the caller is used as is and left open.
    val session = existingSession ?: EditorSession(request.directory, request.options)
    try {
        if (existingSession == null) {
            session.open(request.source)
        }
        // withTimeout throws if polling does not finish within 30000 ms. The finally block still
        // closes a locally created session.
        withTimeout(30000L, PollingCoroutine(session, null, 1))
        val file = controller.volumeStore.exportFile()
        return VolumeLoader.load(file, session, request, controller.world.chunks)
    } finally {
        // This tests the parameter, not session, so a caller's session is never closed here.
        if (existingSession == null) {
            session.close()
        }
    }
}

/**
 * Sends the current count, then either runs the countdown until the channel closes
 * or forwards the ticks of the given flow.
 */
suspend fun ProducerScope<CountdownTick>.produceCountdownTask(
    count: Ref.IntRef,
    ticks: Flow<*>?,
    duration: Ref.IntRef
) {
    // A single holder is given to the timer, the close callback and the collector, so all three
    // see the same job reference.
    val timerJob = Ref.ObjectRef<Job?>()
    // The current count is always emitted first, before any timer or flow tick.
    send(CountdownTick(count.element))
    if (ticks == null) {
        // With a zero duration no timer is launched, and the producer only waits for the channel
        // to close.
        if (duration.element != 0 && timerJob.element == null) {
            timerJob.element = launch(block = androidx.lifecycle.o0_2(duration, timerJob, count, this, null, 15) as suspend CoroutineScope.() -> Unit)
        }
        // awaitClose suspends until the channel is closed or the producer is cancelled, then runs
        // the callback that was given the timer holder.
        awaitClose(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2(timerJob, 0))
    } else {
        // In this branch no timer is launched here. The producer returns, and its channel closes,
        // once the adapted flow completes.
        FlowOps.adapt(ticks).collect(CountdownCollector(duration, timerJob, this, count))
    }
}

/**
 * Writes the media on the IO dispatcher and drops the pending entries for the url.
 */
suspend fun CoroutineScope.downloadMediaTask(
    cache: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2,
    url: String,
    file: File,
    name: String,
    stream: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2
) {
    // The write runs on Dispatchers.IO so blocking file work stays off the caller's dispatcher,
    // and this call suspends until it finishes.
    withContext(
        Dispatchers.IO,
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2(cache.b, url, file, stream, name, null)
    )
    // The two removals run only after the write returns normally. If the write throws, the entries
    // for the url stay in place.
    cache.f.remove(url)
    cache.g.remove(url)
}

/**
 * Shows the VAST ad and resets the activity's shared state when done.
 */
suspend fun CoroutineScope.showVastAdTask(
    ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
    options: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2,
    listener: VastListener,
    context: Context,
    adId: String
): Job {
    try {
        // Both static fields are set before the screen setup starts.
        VastActivity.i = ad
        VastActivity.j = options.h
        // coroutineScope returns only after every child launched by the setup block has completed.
        return coroutineScope(ScreenSetupLambda(listener, context, options, adId, null))
    } finally {
        // The finally block runs on success, failure and cancellation. It clears the static fields
        // and resets AdDisplayState, so the next show starts from an empty state.
        VastActivity.h.get()?.finish()
        VastActivity.k = null
        VastActivity.i = null
        VastActivity.n = null
        VastActivity.j = null
        AdDisplayState.reset()
    }
}

/**
 * Posts the body to the url and reports whether the response status is 2xx.
 */
suspend fun fetchHttpStatusTask(
    client: HttpClient,
    url: String,
    contentEncoding: String?,
    body: ByteArray?,
    headers: Headers
): Boolean {
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Post
    builder.url(url)
    // The header is added only when the value is non-blank. For example, "gzip" adds it, while
    // null or " " adds nothing.
    if (contentEncoding != null && !contentEncoding.isBlank()) {
        builder.headers.append("Content-Encoding", contentEncoding)
    }
    builder.setBody(body)
    // The caller's headers are appended after the encoding header, so a Content-Encoding among
    // them becomes an extra value instead of replacing it.
    builder.headers.appendAll(headers)
    // The limit covers the whole request: 5000 ms.
    builder.timeout { requestTimeoutMillis = 5000L }
    builder.method = HttpMethod.Post
    val status = HttpStatement(builder, client).execute().status
    MolocoLogger.debugBuildLog("HttpClient", "Response status: $status for url: $url")
    // The check uses the half-open range [200, 300): 200 and 204 give true, while 304 and 500 give
    // false.
    return status >= HttpStatusCode.OK && status < HttpStatusCode.MultipleChoices
}

/**
 * Runs the interceptor chain for the request.
 */
suspend fun CoroutineScope.proceedInterceptorsTask(
    request: ImageRequest,
    imageLoader: ImageLoader,
    size: Size,
    eventListener: EventListener,
    placeholder: Bitmap?
): Any? = InterceptorChain(
    request,
    imageLoader.interceptors,
    0,
    request,
    size,
    eventListener,
    placeholder != null
).proceed(request)

/**
 * Removes the uploaded image and array; failures are only logged.
 */
suspend fun CoroutineScope.cleanupUploadsTask(
    hasImage: Ref.BooleanRef,
    hasArray: Ref.BooleanRef,
    imageRef: h_2,
    arrayRef: h_2
) {
    // Each cleanup is independent, so a failed image cleanup does not stop the array cleanup.
    // withTimeoutOrNull returns null after 5000 ms instead of throwing, so a timeout is not
    // logged.
    if (hasImage.element) {
        runCatching { withTimeoutOrNull(5000L, StorageCleanupBlock(imageRef, null, 0)) }
            .exceptionOrNull()
            ?.let { Log.w("LoadNewBuilding", "Image cleanup failed", it) }
    }
    if (!hasArray.element) {
        return
    }
    runCatching { withTimeoutOrNull(5000L, StorageCleanupBlock(arrayRef, null, 1)) }
        .exceptionOrNull()
        ?.let { Log.w("LoadNewBuilding", "Array cleanup failed", it) }
}

/**
 * Registers the calling job as the recomposer's runner, runs the block and
 * unregisters everything again when it ends.
 */
suspend fun CoroutineScope.recomposeTask(
    recomposer: Recomposer,
    block: RecomposeBlock,
    parentFrameClock: MonotonicFrameClock
) {
    // The job is captured up front so the finally block can check that it still owns the runner
    // slot.
    val callingJob = coroutineContext.job
    // The checks run in a fixed order under stateLock: a stored close cause is rethrown first,
    // then shutdown is checked, then an existing runner.
    synchronized(recomposer.stateLock) {
        val closeCause = recomposer.closeCause
        if (closeCause != null) {
            throw closeCause
        }
        // States are compared by order, so ShuttingDown and every state below it are rejected.
        if (recomposer.state.value <= RecomposerState.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        if (recomposer.runnerJob != null) {
            throw IllegalStateException("Recomposer already running")
        }
        // The runner is set and the state re-derived inside the same lock, so no other thread sees
        // one without the other.
        recomposer.runnerJob = callingJob
        recomposer.deriveStateLocked()
    }

    val applyObserver = ApplyObserver(recomposer, 25)
    Snapshots.advanceGlobalSnapshot(Snapshots.emptyLambda)
    synchronized(Snapshots.lock) {
        // The observer list is replaced under Snapshots.lock with a new list that includes this
        // observer.
        Snapshots.applyObservers = Snapshots.applyObservers + applyObserver
    }
    // The handle is disposed in finally, which removes the observer again.
    val unregisterApplyObserver = ObserverHandle(applyObserver, 13)

    // Append the info to the ordered set of running recomposers
    val info = recomposer.recomposerInfo
    var current: PersistentOrderedSet
    var updated: PersistentOrderedSet
    // This is a compare-and-set retry loop. If another thread changes the set between the read and
    // the write, the whole step is recomputed. If the info is already present, updated is the same
    // as current and the loop exits without writing.
    do {
        current = Recomposer.runningRecomposers.value
        val map = current.hashMap
        updated = if (map.containsKey(info)) {
            current
        } else if (current.isEmpty()) {
            // In an empty set the info becomes both first and last, with EndOfChain on both sides.
            PersistentOrderedSet(info, info, map.put(info, Links(EndOfChain, EndOfChain)))
        } else {
            // For a set of A then B, B's links (A, End) become (A, info) and info gets (B, End). A
            // stays first and info becomes last.
            val last = current.lastElement
            val lastLinks = map[last]!! as Links
            val newMap = map.put(last, Links(lastLinks.previous, info)).put(info, Links(last, EndOfChain))
            PersistentOrderedSet(current.firstElement, info, newMap)
        }
    } while (current !== updated && !Recomposer.runningRecomposers.compareAndSet(current, updated))

    try {
        // The compositions are read under the lock but invalidated outside it.
        val compositions = synchronized(recomposer.stateLock) {
            recomposer.knownCompositions()
        }
        for (i in 0 until compositions.size) {
            compositions[i].invalidateAll()
        }
        // This returns only after the block and all its children finish.
        coroutineScope(RunnerBlock(block, parentFrameClock, null, 7))
    } finally {
        unregisterApplyObserver.dispose()
        synchronized(recomposer.stateLock) {
            // The runner slot is cleared only if it still holds this call's job.
            if (recomposer.runnerJob === callingJob) {
                recomposer.runnerJob = null
            }
            recomposer.deriveStateLocked()
        }
        RecomposerInfo.removeRunning(recomposer.recomposerInfo)
    }
}
