package legacyui

import android.content.Context
import android.widget.FrameLayout

/** Stand-in for the older media player library's control view (not served): the player it controls. */
open class LegacyPlayerControls(context: Context) : FrameLayout(context) {
    var player: Any? = null
}
