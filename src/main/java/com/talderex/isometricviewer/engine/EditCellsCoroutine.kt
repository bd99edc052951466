package com.talderex.isometricviewer.engine

import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.dispatch4.MultiTaskRunnable

fun editCells(
    world: World,
    changed: Ref.BooleanRef,
    controller: EditorController,
    firstPayload: JSONObject,
    secondPayload: JSONObject,
    target: EditorCellTarget,
    place: Boolean,
    block: EditorMaterial,
    rotation: Int,
    presenter: IsometricEditorPresenter
) {
    val history = controller.history
    val activity = controller.activity
    // The edit is recorded in history before locking, and its file path goes to the native call.
    val file = history.recordEdit(firstPayload, secondPayload, world.dimension.id, false)
    var queued = false
    // The write lock is held only around the native edit. The refresh and history calls below run
    // without it.
    val lock = world.lock.writeLock()
    try {
        lock.lock()
        val edited = try {
            val face = target.face
            // Array order: the expected block, x, y, z, place flag (1 or 0), state bits. For
            // example, stairs with rotation 1 on face 2 give 5, and glazed with rotation 3 gives
            // 2. Removing cells writes "air".
            EditorNative.editCells(
                world.handle,
                longArrayOf(target.expected, target.x.toLong(), target.y.toLong(), target.z.toLong(), if (place) 1L else 0L, when (block.shape) {
                    // block state bits derived from the clicked face and rotation
                    "log", "axis" -> if (face == 0 || face == 1) 4 else if (face == 4 || face == 5) 8 else 0
                    "stairs" -> rotation + (if (face == 2) 4 else 0)
                    "glazed" -> 5 - rotation
                    "slab" -> if (face == 2) 8 else 0
                    else -> 0
                }.toLong()),
                arrayOf(if (place) block.minecraftId else "air"),
                file.path
            )
        } finally {
            lock.unlock()
        }
        // A render refresh is queued only if cells changed. The queued flag tells the rollback
        // path to refresh again after restoring.
        if (edited > 0L) {
            queued = true
            activity.surfaceView().queueEvent(
                MultiTaskRunnable(
                    world, controller, presenter, firstPayload, secondPayload, 10
                )
            )
        }
        // The history entry is finished with whether anything changed.
        history.commitPending(edited > 0L)
        changed.element = edited > 0L
    } catch (e: Exception) {
        // roll the world back to the saved editor state
        lock.lock()
        try {
            history.restore(world, controller.state)
        } finally {
            lock.unlock()
            // If a refresh went out before the failure, another is queued so the view shows the
            // restored state.
            if (queued) {
                activity.surfaceView().queueEvent(
                    MultiTaskRunnable(
                        world, controller, presenter, firstPayload, secondPayload, 10
                    )
                )
            }
        }
        // The exception is rethrown after the rollback.
        throw e
    }
}
