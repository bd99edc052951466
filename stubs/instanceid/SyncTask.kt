package instanceid

import android.content.Context

/** Stand-in for the instance id library's sync task under this name (not served): the context it runs in. */
class SyncTask(private val context: Context) {
    fun context(): Context = context
}
