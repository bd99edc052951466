/*
 * Decides whether the running process is the app's main process by comparing the current process
 * name with the process name in the app's ApplicationInfo. On API 28 and up the name comes from
 * Application.getProcessName. Older releases use legacyProcessName, which first asks
 * ActivityThread by reflection and then falls back to finding this pid among ActivityManager's
 * running processes.
 */
package app.dispatch

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.work.Configuration as ProcessCallback
import androidx.work.WorkManager as AppClassLoaderHolder
import androidx.work.Logger as NativeLoader

object ProcessUtils {

    init {
        NativeLoader.tagWithPrefix("ProcessUtils")
    }


    @JvmStatic
    fun isMainProcess(context: Context, callback: ProcessCallback): Boolean {
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.app.Application.getProcessName()
        } else {
            legacyProcessName(context)
        }
        return processName == context.applicationInfo.processName
    }

    private fun legacyProcessName(context: Context): String? {
        try {
            val activityThreadCls = Class.forName(
                "android.app.ActivityThread",
                false,
                AppClassLoaderHolder::class.java.classLoader,
            )
            val getProcessNameMethod = activityThreadCls.getDeclaredMethod("currentProcessName")
            getProcessNameMethod.isAccessible = true
            // invoke(null) calls the method without an instance; a result that is not a String
            // falls through to the pid lookup.
            val processName = getProcessNameMethod.invoke(null)
            if (processName is String) {
                return processName
            }
        } catch (e: Throwable) {
            NativeLoader.get()
        }

        val myPid = android.os.Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Yields null if runningAppProcesses is null or no entry has this pid, and a null name
        // makes isMainProcess return false.
        return am.runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName
    }
}
