package messaging

import android.content.Context
import android.content.pm.PackageManager

/** Stand-in for the messaging library's service starter under a renamed name (not served): the events waiting for the service and its resolved class. */
class ServiceStarter {
    @JvmField val messagingEvents = java.util.ArrayDeque<android.content.Intent>()
    @JvmField var serviceClassName: Any? = null

    fun hasWakeLockPermission(context: Context): Boolean =
        context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED

    companion object {
        private val instance = ServiceStarter()

        @JvmStatic fun getInstance(): ServiceStarter = instance
    }
}
