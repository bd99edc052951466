package media

import android.os.Build

/** Stand-in for the media player's platform info under this name (not in the tree): the SDK level. */
object PlatformInfo {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
