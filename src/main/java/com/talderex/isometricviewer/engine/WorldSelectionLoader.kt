package com.talderex.isometricviewer.engine

import app.ads.SuspendStateMachine
import app.archive.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

private class WorldSelectionLoader(
    private val scope: CoroutineScope,
    private val callback: TileMeshLayer,
    private val owner: IsometricEditorPresenter,
    private val mode: Int
) {
    suspend operator fun invoke() {
        val selectionRef = Ref.ObjectRef<WorldSelection?>()
        try {
            val editor = owner
            val options = editor.world
            val selection = WorldSelection.Factory.create(callback, options, false, 4096)
            // Kept in the ref so finally can release it. It stays null if create throws.
            selectionRef.element = selection
            var y = options.maxY
            val minY = options.minY
            // maxY is never below minY, so coerceIn gets a valid range even when the world's maxY is
            // at or below its minY.
            val maxY = if (y - 1 < minY) minY else y - 1
            if (options.dimension == Dimension.NETHER) {
                // Nether loading starts 32 below the top, e.g. a world maxY of 128 gives 96.
                y = (y - 32).coerceIn(minY, maxY)
            }
            val loaded = selection.loadAtHeight(y)
            // A cancelled load must not post its result.
            scope.ensureActive()
            owner.runOnUiThread(EngineAction(owner, mode, callback, loaded, 1))
        }
        catch (e: CancellationException) {
            // Rethrown so a cancellation is not shown as an error toast.
            throw e
        }
        catch (e: Exception) {
            ToastHelper.toast(e)
            // The failure path posts 0 where success posts 1.
            owner.runOnUiThread(CallbackDispatcher4(owner, mode, callback, 0))
        }
        finally {
            // Release the selection even when the coroutine was cancelled.
            withContext(NonCancellable, SuspendStateMachine(selectionRef, null, 8) as suspend CoroutineScope.() -> Any?)
        }
    }
}

/** The presenter's height fit, launched on a background scope: [WorldSelectionLoader] for [generation]. */
class HeightLoadTask(
    private val generation: Int,
    private val mesh: TileMeshLayer,
    private val owner: IsometricEditorPresenter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WorldSelectionLoader(scope, mesh, owner, generation)()
}
