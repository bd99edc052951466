package sheet

import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetBehavior
import insets.WindowInsetState

/** Stand-in for the bottom sheet dialog's edge-to-edge callback under the name the tree uses (the library keeps it private): the sheet's view and insets, and the window whose bars it follows. */
class InsetsSheetCallback(@JvmField val view: View?, @JvmField val insets: WindowInsetState) : BottomSheetBehavior.BottomSheetCallback() {
    @JvmField var window: Window? = null
    @JvmField var lastState = BottomSheetBehavior.STATE_COLLAPSED

    fun setWindow(window: Window?) {
        this.window = window
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        lastState = newState
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
