/*
 * Acts as one two-argument function whose branch is chosen by outerId. Ids 0 to 28 each have their
 * own branch, and any other id falls to the final branch. Every branch casts target to the
 * receiver it needs and casts p0 and p1 to the argument types it expects, so a wrong pairing of
 * target, id and arguments throws ClassCastException. Ids 0, 1, 20 and 23 compute and return a
 * value. Most other branches act on their receiver and return Unit, while ids 5, 13 to 18 and the
 * final branch return what their last call or jump yields. No state is kept between calls beyond
 * what the receivers hold.
 */
package app.dispatch3

import android.content.res.Resources
import android.view.View

import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.DialogActionListener
import com.talderex.isometricviewer.engine.BoundsScanCoroutine
import com.talderex.isometricviewer.engine.BuildingHeightScreen
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.EditorPhase
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import com.talderex.isometricviewer.engine.SelectionHeight3DScreen
import com.talderex.isometricviewer.engine.FinalReviewScreen
import com.talderex.isometricviewer.engine.TileMeshLayer
import com.google.android.gms.internal.ads.c50
import com.google.android.gms.internal.ads.m30
import com.inmobi.media.cq_2
import com.inmobi.media.ue_2

import java.io.File

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

import app.buildings.LikeState
import app.buildings.LikedBuildingsFragment
import app.buildings.OnlineBuildingsFragment
import app.buildings.ReceivedEntry

import collections.HashedSet

import app.dispatch7.SwitchTask

import app.dispatch6.MultiDispatcher

import flows.SafeCollectorState

import androidx.compose.ui.geometry.Offset

import headers.MultiValueHeaders

import jobs.JobCore
import jobs.ParentLink

import androidx.appcompat.app.AlertDialog
import notifications.MathUtils

import io.ktor.client.request.HttpRequestBuilder

import runtime.BufferRef
import runtime.BuildTask
import runtime.ContentFlow
import runtime.ContentSession
import runtime.Logger
import runtime.SlotHolder

import scopes.ScopedCoroutine

import sets.IdentitySet
import sets.Registry

import snapshots.Notifier
import snapshots.Subscription

import io.ktor.util.StringValuesBuilder

import yads.ih0
import yads.n82
import yads.qw1
import yads.rl5
import yads.tv1
import yads.wv1
import yads.z71

/**
 * Two-argument callback whose behaviour is selected by [outerId].
 */
class SwitchFunction2(val target: Any, val outerId: Int) : (Any?, Any?) -> Any? {
    /**
     * The result is the value of the chosen when branch. Branches that return early with return
     * skip the rest of their own branch only.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when (outerId) {
            0 -> {
                // A hit returns the index of the first char of target at or after startIndex,
                // paired with a match length of 1. For example, "a,b" with target [','] and start
                // 0 gives Pair(1, 1), and no hit gives null.
                val it = p0 as CharSequence
                val startIndex = p1 as Int
                it.indexOfAny(target as CharArray, startIndex, ignoreCase = false)
                    .takeIf { it >= 0 }?.let { Pair(it, 1) }
            }

            1 -> {
                // Returns the earliest index at or after startIndex where any of the strings
                // occurs, paired with the length of the string found.
                val strings = target as List<String>
                val sequence = p0 as CharSequence
                val startIndex = p1 as Int
                val found: Pair<Int, String>? = when {
                    // A single string uses plain indexOf. More strings are checked at each
                    // position in turn, and at a position the first string in list order that
                    // matches wins. For example, ["ab", "a"] in "xab" from 0 gives Pair(1, 2).
                    strings.size == 1 -> {
                        val single = strings.single()
                        val index = sequence.indexOf(single, startIndex, ignoreCase = false)
                        if (index < 0) null else Pair(index, single)
                    }

                    else -> {
                        // A negative start is raised to 0. The scan runs through sequence.length
                        // inclusive. An empty list never matches, so the result is null.
                        val indexFirst = if (startIndex < 0) 0 else startIndex
                        val indexLast = sequence.length
                        var match: Pair<Int, String>? = null
                        if (sequence is String) {
                            for (indexf in indexFirst..indexLast) {
                                val matchingString1 = strings.firstOrNull { str ->
                                    str.regionMatches(0, sequence, indexf, str.length)
                                }
                                if (matchingString1 != null) {
                                    match = Pair(indexf, matchingString1)
                                    break
                                }
                            }
                        } else {
                            for (index in indexFirst..indexLast) {
                                val matchingString2 = strings.firstOrNull { str ->
                                    str.regionMatches(0, sequence, index, str.length, ignoreCase = false)
                                }
                                if (matchingString2 != null) {
                                    match = Pair(index, matchingString2)
                                    break
                                }
                            }
                        }
                        match
                    }
                }
                // The matched string is reduced to its length, so both search branches return the
                // same (index, length) shape.
                found?.let { Pair(it.first, it.second.length) }
            }

            2 -> {
                (target as BuildingHeightScreen).setLayerRange(p0 as Int, p1 as Int, true)
                Unit
            }

            3 -> (target as FinalReviewScreen).run {
                // The newest range is stored before the delayed runnable is rescheduled.
                updateJob = IntRange(p0 as Int, p1 as Int)
                // Removing before posting keeps only the last request within 180 ms; the runnable
                // sees the newest updateJob.
                handler.removeCallbacks(scrollRunnable); handler.postDelayed(scrollRunnable, 180L)
                Unit
            }

            4 -> (target as SelectionHeight3DScreen).run {
                // Both bounds are clamped into world.minY..world.maxY independently; low is not
                // forced below high.
                val low = MathUtils.clampInt(p0 as Int, world.minY, world.maxY)
                val high = MathUtils.clampInt(p1 as Int, world.minY, world.maxY)
                // The revision is bumped and the old cells are cleared before the previous scan
                // job is cancelled. A fresh scan is then launched on Dispatchers.Default, so
                // results from an earlier range are not mixed into the new one. For example, with
                // world bounds 0..255, arguments (-5, 300) become lowY 0 and highY 255.
                worldSelection.run {
                    lowY = low; highY = high; revision++
                    cells.clear()
                    job?.cancel(null)
                    job = CoroutineScope(Dispatchers.Default)
                        .launch(block = BoundsScanCoroutine(this) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }

            // Cell coordinates are scaled by 32 before the point test, so (2, 3) is tested at
            // (64.0, 96.0). The test's Boolean is returned.
            5 -> (target as TileMeshLayer).isFilledAtPoint((p0 as Int) * 32.0f, (p1 as Int) * 32.0f)

            6 -> {
                (target as IsometricEditorPresenter).editorSession?.analytics?.increment("height_drags")
                Unit
            }

            7 -> (target as EditorController).run {
                val count = p1 as Int
                // Phase code 0 maps to CLEARING, 1 maps to PASTING and any other value maps to
                // RECOVERING. Only the first two pass the count on; RECOVERING passes null.
                val phase = when (p0 as Int) {
                    0 -> EditorPhase.CLEARING
                    1 -> EditorPhase.PASTING
                    else -> EditorPhase.RECOVERING
                }
                setLoadState(phase, if (phase != EditorPhase.RECOVERING) count else null)
                Unit
            }

            8 -> {
                val service = target as com.moloco.sdk.internal.error.crash.j_2
                val timestamp = p0 as Long
                val message = p1 as String
                // The call below is skipped whenever the map holds the key
                // "CrashReportingWmDeliveryDisabled", whatever the key's value is.
                if (!service.f.b.containsKey("CrashReportingWmDeliveryDisabled")) {
                    service.d.b(timestamp, 0L, message, 2)
                }
                Unit
            }

            9 -> {
                val scope = target as ProducerScope<Any?>
                // trySend never suspends, and its result is ignored, so a value the channel cannot
                // take at once is not delivered.
                scope.trySend(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e_2(
                        p0 as File,
                        p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.f_2
                    )
                )
                Unit
            }

            10 -> (target as m30).run {
                val offset = p0 as Offset
                // The system display density is used, not that of any particular window. Each
                // coordinate is truncated to Int before dividing, so x = 301.7 with density 2.0
                // gives 150.5.
                val ppi = Resources.getSystem().displayMetrics.density
                l = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(
                    offset.x.toInt() / ppi,
                    offset.y.toInt() / ppi
                )
            }

            11 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i_2).run {
                val size = p0 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
                p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
                // The new size is stored on every call. The callback-or-fallback choice below only
                // runs when f is a q_2.
                c.l = size
                if (f is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2) {
                    val callback = d
                    if (callback != null) callback.invoke() else c.b(size)
                }
                Unit
            }

            12 -> (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2).run {
                F.j.a(p0 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2)
                e(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2)
                Unit
            }

            // Ids 13 to 18 pass target and both arguments, cast to the types shown, to a static a
            // function and return whatever it returns.
            13 -> n82.a(target as n82, p0 as qw1, p1 as qw1)

            14 -> rl5.a(target as rl5, p0 as ih0, p1 as Boolean)

            15 -> wv1.a(target as wv1, p0 as List<*>, p1 as List<*>)

            16 -> z71.a(target as tv1, p0 as Exception, p1 as Function0<Unit>)

            17 -> cq_2.a(target as cq_2, p0 as String, p1 as Map<*, *>)

            18 -> ue_2.a(target as ue_2, p0 as String, p1 as Map<*, *>)

            19 -> {
                val emitter = target as com.moloco.sdk.internal.n_2
                val name = p0 as String
                val values = p1 as List<String>
                // Content-Length and Content-Type are dropped. Names listed in
                // MultiValueHeaders.names are emitted once per value. Any other name is emitted
                // once with its values joined, using "; " for Cookie and "," otherwise, so values
                // [a, b] become "a; b" or "a,b".
                when (name) {
                    "Content-Length", "Content-Type" -> {}
                    in MultiValueHeaders.names -> for (value in values) {
                        emitter.invoke(name, value)
                    }

                    else -> emitter.invoke(
                        name,
                        values.joinToString(if (name == "Cookie") "; " else ",")
                    )
                }
                Unit
            }

            20 -> (target as SafeCollectorState).run {
                // Works as one fold step over the elements of an emission context. The running
                // count p0 grows by one for each element identical to the one collectContext holds
                // under the same key.
                var localId = p0 as Int
                val isFlowContext = p1 as CoroutineContext.Element
                val element = isFlowContext.key
                val currentValue = collectContext[element]
                when {
                    // For the Job key, the emitting job is walked up through ScopedCoroutine
                    // parents until it reaches the expected job or a job that is not scoped.
                    // Landing anywhere but the expected job throws.
                    element === Job -> {
                        val expectedChild = currentValue as Job?
                        var ancestor: Job? = isFlowContext as Job?
                        var emissionParent: Job? = null
                        // Climb through scoped coroutines until the expected job or a non-scoped one is reached.
                        while (ancestor != null) {
                            if (ancestor === expectedChild || ancestor !is ScopedCoroutine) {
                                emissionParent = ancestor
                                break
                            }
                            val handle = JobCore.PARENT_HANDLE.get(ancestor) as ParentLink?
                            ancestor = handle?.parent
                        }
                        if (emissionParent !== expectedChild) throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $expectedChild.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                        // A null expected job adds nothing to the count, even when the check
                        // passes.
                        if (expectedChild != null) localId++
                    }

                    // A mismatch on any other key sets the count to Int.MIN_VALUE. Later
                    // increments cannot bring it back near a real element count. For example, two
                    // matching elements starting from 0 yield 2, while one mismatch yields a large
                    // negative number.
                    isFlowContext !== currentValue -> localId = Int.MIN_VALUE
                    else -> localId++
                }
                localId
            }

            21 -> (target as LikedBuildingsFragment).run {
                val building = p0 as BuildingOnline
                // Only an unlike removes the row. The empty message is then shown exactly when no
                // items remain, and a like leaves the list unchanged.
                if (!(p1 as LikeState).liked) {
                    adapter.removeByKey(building.key)
                    empty.setText(R.string.no_liked_buildings)
                    empty.visibility = if (adapter.countItems() == 0) View.VISIBLE else View.GONE
                }
                Unit
            }

            22 -> (target as OnlineBuildingsFragment).run {
                val building = p0 as BuildingOnline
                val position = p1 as Int
                // Deletion happens only through the positive button's listener, which receives
                // this fragment, the building and its position. The negative button has no
                // listener, so it only closes the dialog.
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(R.string.delete_this_building)
                builder.setPositiveButton(
                    R.string.yes,
                    DialogActionListener(this, building, position)
                )
                    .setNegativeButton(R.string.no, null)
                    .show()
                Unit
            }

            23 -> {
                var latest = target as ReceivedEntry
                p0 as String
                val candidate = p1 as ReceivedEntry?
                if (candidate != null) {
                    val candidateTime = candidate.metadata.updatedAt
                    val latestTime = latest.metadata.updatedAt
                    if (candidateTime > latestTime ||
                        (candidateTime == latestTime && candidate.received > latest.received)
                    ) latest = candidate
                }
                latest
            }

            24 -> (target as c50).run {
                // The three type checks are independent, so an object of several of these types
                // gets each treatment in this order. A ContentSession is added to a set that is
                // created on first use and stored in k, then registered with i.
                if (p1 is ContentSession) {
                    var sessions = k as HashedSet?
                    if (sessions == null) {
                        sessions = HashedSet()
                        k = sessions
                    }
                    sessions.add(p1)
                    (i as Registry).register(p1)
                }
                if (p1 is BuildTask) {
                    k(p1)
                }
                if (p1 is SlotHolder) {
                    p1.release()
                }
                Unit
            }

            25 -> {
                val recomposer = target as BufferRef
                val changed = p0 as Set<*>
                var waiter: Any? = null
                // Invalidations are recorded only while the task state is at least Idle. The
                // waiter is taken under stateLock but resumed after the lock is released, so the
                // resumed code does not run while the lock is held.
                synchronized(recomposer.stateLock) {
                    if ((recomposer.tasks.value as ContentFlow) >= ContentFlow.Idle) {
                        val invalidations = recomposer.invalidations
                        if (changed is IdentitySet) {
                            // Walks the occupied slots of the set's packed metadata.
                            val elements = changed.set.elements
                            val metadata = changed.set.metadata
                            // lastIndex is the final metadata word scanned. That word contributes
                            // 7 slots and every earlier word contributes 8. For example, with i =
                            // 0 and lastIndex = 2, (0 - 2).inv() is 1, 1 ushr 31 is 0 and count is
                            // 8. With i = 2, 0.inv() is -1, ushr 31 gives 1 and count is 7.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // Each low byte below 128 marks an occupied slot.
                                            // Shifting by 8 moves to the next slot, and word i,
                                            // slot j holds the element at index i * 8 + j.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // A Subscription is kept only when matches(1) is
                                                // true; every other element is always kept.
                                                if (element !is Subscription || element.matches(1)) {
                                                    invalidations.insert(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) break
                                    }
                                    if (i == lastIndex) break
                                    i++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is Subscription && !element.matches(1)) continue
                                invalidations.insert(element)
                            }
                        }
                        waiter = recomposer.takeWaiter()
                    }
                }
                (waiter as CancellableContinuation<Unit>?)?.resume(Unit)
                Unit
            }

            26 -> {
                val channel = target as Channel<Set<Any?>>
                val changed = p0 as Set<Any?>
                // The whole changed set is sent at most once, as soon as one element is a
                // non-Subscription or a Subscription passing matches(4). If nothing qualifies,
                // nothing is sent.
                if (changed is IdentitySet) {
                    // Walks the occupied slots of the set's packed metadata.
                    val elements = changed.set.elements
                    val metadata = changed.set.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is Subscription || element.matches(4)) {
                                            channel.trySend(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    return Unit
                }
                if (changed.any { it !is Subscription || it.matches(4) }) {
                    channel.trySend(changed)
                }
                Unit
            }

            27 -> {
                (target as HttpRequestBuilder).headers.appendAll(
                    p0 as String,
                    p1 as List<String>,
                )
                Unit
            }

            28 -> {
                (target as StringValuesBuilder).appendAll(
                    p0 as String,
                    p1 as List<String>,
                )
                Unit
            }

            else -> {
                val observer = target as Notifier
                val changed = p0 as Set<*>
                val pending = observer.pendingChanges
                // The loop publishes the new set with compareAndSet. If the reference has moved
                // on, it restarts from a fresh read so no concurrently added set is lost. For
                // example, adding sets a, b and c gives {a}, then [{a}, {b}], then [{a}, {b},
                // {c}].
                retry@ while (true) {
                    // Pending changes grow without a lock: null becomes the set, a single set
                    // becomes a two-item list, and a list gets the new set at the end.
                    val old = pending.get()
                    val updated: Collection<*> = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> old + listOf(changed)
                        else -> {
                            // Any other pending value is reported. invoke returns null if
                            // MultiDispatcher.fail returns.
                            Logger.reportError("Unexpected notification")
                            MultiDispatcher.fail()
                            return null
                        }
                    }
                    while (!pending.compareAndSet(old, updated)) {
                        if (pending.get() !== old) continue@retry
                    }
                    // A task with id 25 for this observer is handed to the executor only when
                    // drain returns true.
                    if (observer.drain()) {
                        (observer.executor as (Any?) -> Any?).invoke(SwitchTask<Unit>(observer, 25))
                    }
                    return Unit
                }
            }
        }
    }
}
