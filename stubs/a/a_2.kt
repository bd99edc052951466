package a

import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.services.config.ConfigStore

/** Stand-in for the Moloco SDK's crash reporting tunables reader under a shrunk name no jar has: the tunables the config store holds, else the defaults. */
object a_2 {
    @JvmStatic
    fun L(config: ConfigStore): CrashReportingTunables = config.getValue(CrashReportingTunables::class.java, CrashReportingTunables.DEFAULT)

    /** Moloco web view ad: its playback controls (not rebuilt), in compiled form: what they were handed is recorded. */
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic
    fun P(state: Any?, visible: Boolean, onDismiss: Any?, onLoad: Any?, onClose: Any?, slot: Any?, fullscreen: Boolean, events: Any?, composer: Any?, changed: Int) {
        recorded.add(listOf(state, visible, onDismiss, onLoad, onClose, slot, fullscreen, events, changed))
    }
}
