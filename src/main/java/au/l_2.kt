package au

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.talderex.isometricviewer.engine.EditorController
import com.talderex.isometricviewer.engine.TileMeshLayer

/**
 * A merged callback: kind 12 is a library's close handler under a renamed package (not served), which removes the
 * observer from the lifecycle; kind 8 is the world editor's "operations shown" for its selection hints: the selection's
 * footprint that [second] hands out is ready and the height is not being fitted; kind 16 is the Moloco web view ad's
 * playback controls' dismiss (`WebViewContainerKt.AdContentWithPolicy`): [second] runs only while the visibility state
 * [first] holds true.
 */
class l_2<R>(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : () -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): R = when (kind) {
        12 -> (first as Lifecycle).removeObserver(second as LifecycleObserver)
        16 -> if ((first as androidx.compose.runtime.State<Boolean>).value) (second as () -> Any?)() else Unit
        else -> {
            val footprint = (second as () -> Any?)() as TileMeshLayer?
            footprint != null && footprint.isReady && !(first as EditorController).state.fitHeight
        }
    } as R
}
