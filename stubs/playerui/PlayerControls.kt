package playerui

import android.content.Context
import android.widget.FrameLayout

/** Stand-in for the media player library's control view (not served): the player it controls. */
open class PlayerControls(context: Context) : FrameLayout(context) {
    var player: Any? = null
}
