/*
 * Runs one press gesture as a resumable state machine. It launches a variant-0 AdLoadTask that may
 * emit a PressStart after a delay, then waits for the gesture to report a release or a cancel. If
 * that press task has already finished, any press it stored on the node is ended with PressRelease
 * or PressCancel. If the task is still waiting, it is cancelled and joined. A release then emits a
 * PressStart and PressRelease back to back, while a cancel emits nothing. Every exit clears
 * node.pendingPress.
 */
package app.ads2

import continuations.Resumable
import core.Results
import core.UnitValue
import coroutines.Coroutines
import coroutines.Scope
import coroutines.Task
import functions.BinaryFunction
import gestures.PressGesture
import interactions.InteractionSink
import interactions.PressCancel
import interactions.PressInteraction
import interactions.PressRelease
import interactions.PressStart
import intrinsics.SuspendMarker
import lambdas.SuspendBody
import support.Errors

class AdJoinTask(
    @JvmField val gesture: PressGesture,
    @JvmField val timeValue: Long,
    @JvmField val sink: InteractionSink,
    @JvmField val node: PressNode,
    continuation: Resumable?,
) : SuspendBody(2, continuation), BinaryFunction {

    /**
     * Outcome of awaitRelease, kept here because locals do not survive the join at label 2.
     */
    @JvmField
    var released: Boolean = false

    // suspension point to resume at
    @JvmField
    var label: Int = 0

    /**
     * Holds what the next resumption needs: the Scope before the first run, the press Task across
     * label 1, the PressRelease across label 3, and null otherwise.
     */
    @JvmField
    var state: Any? = null

    /**
     * Copies the constructor values into a fresh instance and parks the scope in state, so label 0
     * can launch the press task in it.
     */
    override fun create(value: Any?, continuation: Resumable?): Resumable {
        val sink = this.sink
        val node = this.node
        val task = AdJoinTask(gesture, timeValue, sink, node, continuation)
        task.state = value
        return task
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as Scope, continuation as Resumable?) as AdJoinTask).invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val currentLabel = this.label
        val unit = UnitValue.instance
        val node = this.node
        val sink = this.sink
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var release: PressRelease
        emitRelease@ do {
            var isReleased: Boolean
            afterJoin@ do {
                val pressJob: Task
                val waitResult: Any?
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        if (currentLabel != 2) {
                            if (currentLabel != 3) {
                                // Labels 4 and 5 both follow a final emit, so resuming from either
                                // only clears the pending press.
                                if (currentLabel != 4 && currentLabel != 5) {
                                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                    return null
                                }
                                Results.throwOnFailure(result)
                                node.pendingPress = null
                                return unit
                            }
                            release = this.state as PressRelease
                            Results.throwOnFailure(result)
                            break@emitRelease
                        }
                        isReleased = this.released
                        Results.throwOnFailure(result)
                        break@afterJoin
                    }
                    pressJob = this.state as Task
                    Results.throwOnFailure(result)
                    waitResult = result
                } else {
                    Results.throwOnFailure(result)
                    val scope = this.state as Scope
                    val pressSink = this.sink
                    val pressTime = this.timeValue
                    // The press task is stored in state before awaitRelease, so label 1 can
                    // recover it after resuming.
                    pressJob = Coroutines.launchJob(scope, null, null, AdLoadTask(node, pressTime, pressSink, null), 3)
                    this.state = pressJob
                    this.label = 1
                    waitResult = gesture.awaitRelease(this)
                    if (waitResult === suspended) {
                        return suspended
                    }
                }
                isReleased = waitResult as Boolean
                // An inactive job means the delayed press already ran. Any press it published on
                // the node is ended here; if it left none, nothing is emitted.
                if (!pressJob.isActive) {
                    val press = node.pendingPress
                    if (press != null) {
                        val event: PressInteraction = if (isReleased) PressRelease(press) else PressCancel(press)
                        this.state = null
                        this.label = 5
                        if (sink.emit(event, this) === suspended) {
                            return suspended
                        }
                    }
                    node.pendingPress = null
                    return unit
                }
                // The press is still pending. It is cancelled and joined so it cannot publish a
                // press after this point, and the outcome is saved across the join.
                this.state = null
                this.released = isReleased
                this.label = 2
                pressJob.cancel(null)
                if (pressJob.join(this) === suspended) {
                    return suspended
                }
            } while (false)
            if (!isReleased) {
                node.pendingPress = null
                return unit
            }
            // A release before the delay ended still reports a whole tap. The release event is
            // kept in state across the first emit.
            val pressTime = this.timeValue
            val press = PressStart(pressTime)
            release = PressRelease(press)
            this.state = release
            this.label = 3
            if (sink.emit(press, this) === suspended) {
                return suspended
            }
        } while (false)
        this.state = null
        this.label = 4
        if (sink.emit(release, this) === suspended) {
            return suspended
        }
        node.pendingPress = null
        return unit
    }
}
