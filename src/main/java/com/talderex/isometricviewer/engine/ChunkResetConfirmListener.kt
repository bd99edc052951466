package com.talderex.isometricviewer.engine

import android.content.DialogInterface
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger

class ChunkResetConfirmListener(
    private val session: EditorController,
    private val stateId: Long,
    private val worldKey: Dimension,
    private val chunkBounds: IntArray,   // [minCx, maxCx, minCz, maxCz]
    private val regenerate: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(ignored: DialogInterface, ignored2: Int) {
        if (session.activity.isDestroyed) return
        if (session.operationPending || !session.isRecoveryRequired) return
        // A dialog can outlive the state it was opened for, so the click is ignored if the
        // revision or dimension has changed since it was shown.
        if (stateId !=session.state.revision || worldKey !=session.world.dimension) return

        val changedCount = AtomicInteger()
        val operation2 = if (regenerate) "regenerate_chunks" else "clear_chunks"
        val extras2 = Bundle()
        // Both bounds are inclusive on each axis, e.g. [0, 2, 5, 5] gives 3 * 1 = 3 chunks.
        extras2.putInt("chunks", (chunkBounds[1] - chunkBounds[0] + 1) * ((chunkBounds[3] - chunkBounds[2] + 1)))
        session.runAction(
            operation2,
            null,
            extras2,
            ChunkOperationCallback(changedCount, session, 0),
            { ChunkResetCoroutine(session, chunkBounds, operation2, changedCount, regenerate)() }
        )
    }
}

/**
 * The cancel request of a chunk operation (kind 0) whose state is [state]: 0 running, 1 cancelled, 2 finished. A
 * cancel only counts while the operation is running; the native read checks the state once it ends.
 */
class ChunkOperationCallback(private val state: AtomicInteger, private val controller: EditorController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.compareAndSet(0, 1)
    }
}
