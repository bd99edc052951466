/*
 * Stores the arguments of one of two deferred calls in generic slots and replays them later as a
 * no-argument function. Each public constructor fixes kind and the slot order, and invoke casts
 * the slots back in that same order, so the two must change together.
 */
package app.dispatch6

import app.common.TaskRetrier
import com.google.android.gms.tasks.TaskCompletionSource
import kotlin.jvm.internal.e0_2
import yads.bq0
import yads.jr0
import yads.lr0
import yads.uq0
import yads.wz1

/** Deferred call: kind 0 forwards to [jr0.a], kind 1 starts the next retry attempt. */
class RetryAction private constructor(
    private val kind: Int,
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : () -> Any? {

    /**
     * The action goes in the first slot and the completion source in the second, matching the
     * casts in the kind 1 branch.
     */
    constructor(
        attempt: Int,
        completion: TaskCompletionSource<*>,
        action: () -> Any?,
        fallback: () -> Any?,
        callback: (Any?) -> Any?,
        handler: (Any?, Any?) -> Any?,
    ) : this(1, attempt, action, completion, fallback, callback, handler)

    constructor(
        first: uq0,
        second: wz1,
        third: e0_2,
        fourth: lr0,
        fifth: bq0,
        index: Int,
    ) : this(0, index, first, second, third, fourth, fifth)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> jr0.a(first as uq0, second as wz1, third as e0_2, fourth as lr0, fifth as bq0, index)
        else -> {
            // An action built with attempt 2 calls retry with 3, so each replay advances the count
            // by one.
            TaskRetrier.retry(
                index + 1,
                second as TaskCompletionSource<*>,
                first as () -> Any?,
                third as () -> Any?,
                fourth as (Any?) -> Any?,
                fifth as (Any?, Any?) -> Any?,
            )
            Unit
        }
    }
}
