package k2

import android.app.ActivityManager
import android.content.Context

/** Stand-in for an image cache's sizes under a shrunk name no jar has (not served): a's a gives the array pool size for the device, an eighth of the app's memory class. */
object k {
    @JvmField val a = PoolSize()

    class PoolSize {
        fun a(context: Context): Int {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return manager.memoryClass * 1024 * 1024 / 8
        }
    }
}
