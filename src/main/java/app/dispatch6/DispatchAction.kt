/*
 * Packs one of four calls into a no-argument function to run later. Kinds 0 and 1 return the
 * static call's result, while kind 2 and every other kind update a StateController or StateTracker
 * and yield Unit.
 */
package app.dispatch6

import android.content.Context
import app.common.ControllerState
import app.common.StateController
import app.common.StateOwner
import app.common.StateTracker
import app.common.TrackerState
import com.inmobi.media.am_2
import com.inmobi.media.r_2
import kotlin.jvm.internal.h0_2
import yads.g25

/** Deferred call on [target] with [payload] and [arg]; [kind] selects which call [invoke] makes. */
class DispatchAction(
    private val target: Any?,
    private val payload: Any?,
    private val arg: Long,
    private val kind: Int,
) : () -> Any? {

    /**
     * Reorders the arguments so owner becomes target and state becomes payload.
     */
    constructor(owner: StateOwner, arg: Long, state: Enum<*>, kind: Int) : this(owner, state, arg, kind)

    /**
     * Each branch casts unchecked, so a kind that does not fit the stored types throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> g25.a(target as h0_2, payload as g25, arg)
        1 -> r_2.a(target as am_2, payload as Context, arg)
        2 -> {
            (target as StateController).update(arg, payload as ControllerState)
            Unit
        }
        else -> {
            (target as StateTracker).update(arg, payload as TrackerState)
            Unit
        }
    }
}
