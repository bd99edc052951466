package yads

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation

/** Stand-in for a shrunk touch helper of an ad SDK under a name no jar has (not served): a pressed view plays the first animation, a released one the second. */
object za5 {
    @JvmStatic fun a(pressed: Animation, released: Animation, view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.startAnimation(pressed)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.startAnimation(released)
        }
        return false
    }
}
