package fl

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for the in-app update library's update manager under a shrunk name (not on Maven Central). In-app updates
 * are a store service, not rebuilt: the update info it hands back always says that no update is available
 * (availability 1, no intent), so the app goes on as with an up-to-date install.
 */
open class d_2 {
    /** The update info of the installed app. */
    open fun a(): Task<a_2> = Tasks.forResult(a_2(1, null, 0, null))
}
