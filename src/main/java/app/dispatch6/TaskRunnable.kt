/*
 * Runs one static call chosen by kind and passes it target. Kinds 0 to 4 each map to their own
 * call, and any other kind uses the last one.
 */
package app.dispatch6

import com.inmobi.media.lm_2
import com.inmobi.sdk.InMobiSdk
import kotlin.jvm.internal.i0_2
import yads.t61

class TaskRunnable(@JvmField val target: i0_2, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> t61.a(target)
            1 -> lm_2.a(target)
            2 -> lm_2.b(target)
            3 -> lm_2.c(target)
            4 -> lm_2.d(target)
            else -> InMobiSdk.a(target)
        }
    }
}
