/*
 * Runs the editor preparation task that index selects inside a coroutine scope. Index 3 disposes
 * the world and waits on its shutdown job, and 4 and 5 poll until the active view's owner is
 * ready. Every other index reopens the world through prepareEditor, with progress routed to
 * EditorController.preparationProgress.
 */
package com.talderex.isometricviewer.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

// index picks the editor task this coroutine runs
class PreparationCoroutine(
    private val editor: EditorController,
    private val index: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (index) {
            // Returns Unit after joining the shutdown job, or null when there was none, so the
            // caller can tell the two cases apart.
            3 -> {
                editor.world.dispose(true)

                val chunkedWorld: ChunkedObject = editor.world
                val shutdownJob: Job? = chunkedWorld.shutdownJob
                if (shutdownJob != null) {
                    shutdownJob.join()
                    return Unit
                }
                return null
            }

            4, 5 -> {
                // Checks about every 16 ms; a null view or owner counts as not ready, so the loop
                // runs until both exist.
                while (editor.activeView?.owner?.isReady() != true) {
                    delay(16L)
                }
                return Unit
            }
        }
        // Maps index to the callback's variant number: 0 to 2 pass through, 6 becomes 3, and any
        // other index becomes 4, so 7 gives 4.
        val callbackVariant: Int = when (index) {
            0, 1, 2 -> index
            6 -> 3
            else -> 4
        }
        val activity: MainActivity = editor.activity
        val world: World = editor.world
        val state: SelectionState = editor.state
        return activity.prepareEditor(
            world,
            state,
            ReceiverInvokeFunction(
                2,
                this.editor,
                EditorController::class.java,
                "preparationProgress",
                "preparationProgress(Lcom/talderex/isometricviewer/engine/EditorPreparationStage;Ljava/lang/Integer;)V",
                0,
                callbackVariant
            )
        )
    }
}

/**
 * The world made ready for the editor's next step: its pending edits flushed, then opened anew as it is on disk
 * ([progress] shows the step in the operation's dialog).
 */
internal fun MainActivity.prepareEditor(world: World, state: SelectionState, progress: (EditorPhase, Int?) -> Any?): World {
    progress(EditorPhase.PREPARING, null)
    world.flush()
    return World.open(world.folder, world.dimension, world.is2D).also { it.readOnly = world.readOnly }
}
