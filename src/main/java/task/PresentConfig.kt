package task

import android.content.ComponentName
import rikka.shizuku.Shizuku

/**
 * How Shizuku runs the app's own user service: its component, whether it outlives the app (daemon), the suffix of
 * its process name, its version (a newer one replaces a running older one) and its tag.
 */
class PresentConfig(@JvmField val component: ComponentName) {
    @JvmField
    var daemon = true

    @JvmField
    var processSuffix: String? = null

    @JvmField
    var version = 0

    @JvmField
    var tag: String? = null

    /** The same settings in the served client's form. */
    fun toUserServiceArgs(): Shizuku.UserServiceArgs {
        val args = Shizuku.UserServiceArgs(component).daemon(daemon).version(version)
        processSuffix?.let { args.processNameSuffix(it) }
        tag?.let { args.tag(it) }
        return args
    }
}
