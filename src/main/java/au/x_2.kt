package au

import com.talderex.isometricviewer.engine.DispatchFunction3
import com.talderex.isometricviewer.engine.FinalReviewScreen
import com.talderex.isometricviewer.engine.IsometricEditorPresenter
import kotlinx.coroutines.channels.ProducerScope

/**
 * A merged callback: kind 9 is a library's under a renamed package (not served), which sends what it is given on to
 * its producer scope; kinds 3 and 6 are the layer sliders' release (bottom, top): the final review's crop (kind 3) and
 * the world editor's layer range (kind 6) take the released values.
 */
class x_2(@JvmField val scope: Any, @JvmField val kind: Int) : (Any?) -> Any?, (Any?, Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (scope as ProducerScope<Any?>).trySend(value)
        return Unit
    }

    override fun invoke(bottom: Any?, top: Any?): Any? {
        when (kind) {
            3 -> @Suppress("UNCHECKED_CAST") (DispatchFunction3(scope as FinalReviewScreen, 1) as (Any?, Any?, Any?) -> Any?)(bottom, top, true)
            else -> {
                val presenter = scope as IsometricEditorPresenter
                presenter.cancelHeightAnimation()
                presenter.editState.setManualRange(bottom as Int, top as Int)
            }
        }
        return Unit
    }
}
