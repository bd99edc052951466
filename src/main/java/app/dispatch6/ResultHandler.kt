package app.dispatch6

import kotlin.jvm.internal.i0_2
import yads.eo2
import yads.g91
import yads.xr
import yads.z71

/** Passes the result to [z71.a]; [kind] selects whether it is read as [xr] or [eo2]. */
class ResultHandler(
    private val owner: i0_2,
    private val callback: g91,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Any kind other than 0 reads the result as eo2, and a mismatched result throws
     * ClassCastException.
     */
    override fun invoke(result: Any?): Any? = when (kind) {
        0 -> z71.a(owner, callback, result as xr)
        else -> z71.a(owner, callback, result as eo2)
    }
}
