package listeners

import androidx.compose.ui.platform.AbstractComposeView

/** Stand-in for Compose's pooling-container listener under this name (internal to Compose): releases its view's composition. */
class CompositionReleaseListener(val owner: AbstractComposeView) {
    fun onRelease() = owner.disposeComposition()
}
