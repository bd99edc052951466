package a

import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.services.config.ConfigStore

/** Stand-in for the Moloco SDK's crash reporting tunables reader under a shrunk name no jar has: the tunables the config store holds, else the defaults. */
object a_2 {
    @JvmStatic
    fun L(config: ConfigStore): CrashReportingTunables = config.getValue(CrashReportingTunables::class.java, CrashReportingTunables.DEFAULT)
}
