package windowcontrol

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import app.util2.AdUtils
import insets.DecorViewHolder

/**
 * The window insets controller that AdUtils.hideSystemBars picks by platform level: the bars come back with a swipe
 * (applyImmersiveMode) and the given inset types are hidden (setSystemUiVisibility). androidx.core's controller
 * chooses the platform path itself, so the four names share one body. The player members are not this merged kind's.
 */
open class InsetsController(window: Window, holder: DecorViewHolder) : AdUtils() {
    private val controller = WindowInsetsControllerCompat(window, holder.view)

    override fun applyImmersiveMode() {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun setSystemUiVisibility(i: Int) = controller.hide(i)

    override fun isPlaying(): Boolean = throw AbstractMethodError()

    override fun setMuted(z: Boolean) = throw AbstractMethodError()

    override fun setOrientation(i: Int) = throw AbstractMethodError()
}

class InsetsControllerApi35(window: Window, holder: DecorViewHolder) : InsetsController(window, holder)
class InsetsControllerApi30(window: Window, holder: DecorViewHolder) : InsetsController(window, holder)
class InsetsControllerApi26(window: Window, holder: DecorViewHolder) : InsetsController(window, holder)
class InsetsControllerLegacy(window: Window, holder: DecorViewHolder) : InsetsController(window, holder)
