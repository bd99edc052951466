package messaging

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** Stand-in for the messaging library's wakeful service start under a renamed name (not served): starts the service (the wake lock is the system's). */
object WakefulStarter {
    @JvmStatic fun startWakefulService(context: Context, intent: Intent): ComponentName? = context.startService(intent)
}
