package binder

import com.talderex.isometricviewer.shizuku.PermissionListenerHolder
import rikka.shizuku.Shizuku
import java.util.function.Predicate

/**
 * The app's view of Shizuku (the served client, rikka.shizuku.Shizuku): whether its server runs, the app's
 * permission and the listeners the worlds part adds; adding one to [listeners] registers it with Shizuku.
 */
object ShizukuAvailability {
    @JvmField
    val listenerLock = Any()

    @JvmField
    val listeners: MutableList<Any> = object : ArrayList<Any>() {
        override fun add(element: Any): Boolean {
            when (element) {
                is PermissionListenerHolder -> Shizuku.addRequestPermissionResultListener(element)
                is Shizuku.OnBinderDeadListener -> Shizuku.addBinderDeadListener(element)
            }
            return super.add(element)
        }

        override fun removeIf(filter: Predicate<in Any>): Boolean {
            for (element in toList().filter { filter.test(it) }) {
                if (element is PermissionListenerHolder) Shizuku.removeRequestPermissionResultListener(element)
                if (element is Shizuku.OnBinderDeadListener) Shizuku.removeBinderDeadListener(element)
            }
            return super.removeIf(filter)
        }
    }

    /** The server's version once read, -1 before. */
    @JvmField
    @Volatile
    var serverVersion = -1

    @JvmField
    var rationaleDisabled = false

    @JvmField
    var rationaleRequired = false

    @JvmStatic
    val legacyServer: Boolean
        get() = Shizuku.isPreV11()

    @JvmStatic
    fun pingBinder() = Shizuku.pingBinder()

    @JvmStatic
    fun isRunning() = Shizuku.pingBinder()

    @JvmStatic
    fun isAvailable() = Shizuku.pingBinder()

    /** Starts (or reaches) the app's own user service; ShizukuWorlds.callbacks gets its binder. */
    @JvmStatic
    fun bindUserService(config: task.PresentConfig) =
        Shizuku.bindUserService(config.toUserServiceArgs(), com.talderex.isometricviewer.shizuku.ShizukuWorlds.callbacks)

    @JvmStatic
    fun checkSelfPermission() = Shizuku.checkSelfPermission()

    @JvmStatic
    fun checkPermission() = Shizuku.checkSelfPermission()

    @JvmStatic
    fun requireService(): ShizukuService = ShizukuService
}
