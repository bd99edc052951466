package app.dispatch2

import android.media.AudioManager

/*
 * Stand-ins for the media player's audio focus manager under the names CallbackRunnable uses (not in the tree): the
 * manager keeps the focus state and its listener, the platform listener points back at the manager, and the player
 * behind a listener takes the play commands a focus change gives.
 */

/** The player side of audio focus: applies a play command and tells whether it is playing. */
interface FocusTarget {
    fun applyFocusCommand(command: Int, reason: Int, active: Boolean)

    fun isActive(): Boolean
}

/** The audio focus manager: its state, the listener to tell, and giving focus back to the platform. */
class ActionRequest(private val audioManager: AudioManager?) {
    var listener: Any? = null
    var focusState = 0
        private set

    fun setFocusState(state: Int) {
        focusState = state
    }

    fun abandonFocus() {
        audioManager?.abandonAudioFocus(null)
    }
}

/** The platform's focus change listener, bound to its manager. */
class FocusChangeListener(val manager: Any)

/** A focus listener that forwards to a player. */
class FocusTargetHolder(val target: FocusTarget)
