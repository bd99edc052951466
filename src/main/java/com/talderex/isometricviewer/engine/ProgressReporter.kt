/*
 * Serves as a progress callback for long editor operations. invoke takes an Int progress value and
 * throws CancellationException once pending holds 1. It skips a value equal to lastProgress and
 * otherwise posts a DialogIndexUpdater to the UI thread. branch only chooses the cancel message
 * and the mode passed to the updater.
 */
package com.talderex.isometricviewer.engine

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import app.worlds.ProgressDialogFragment2

/**
 * Progress callback for long editor operations. It aborts when [pending] holds 1 and
 * forwards each new progress value to [dialog] on the UI thread.
 */
class ProgressReporter(
    val pending: AtomicInteger,
    val lastProgress: Ref.IntRef,
    val controller: EditorController,
    val dialog: ProgressDialogFragment2,
    val branch: Int
) : (Any?) -> Any? {

    override fun invoke(message: Any?): Any? {
        val index = message as Int
        if (branch == 0) {
            // The cancel check comes first, so a cancelled run throws even when the value repeats.
            if (pending.get() == 1) {
                throw CancellationException("Cuboid cancelled")
            }
            // Example: values 3, 3, 4 post two updates, for 3 and 4. lastProgress is written
            // before posting, so the repeat is dropped even if the first update has not yet run.
            if (lastProgress.element == index) return Unit
            lastProgress.element = index
            controller.activity.runOnUiThread(
                DialogIndexUpdater(controller, dialog, pending, index, 0)
            )
        } else {
            if (pending.get() == 1) {
                throw CancellationException("Chunk operation cancelled")
            }
            if (lastProgress.element == index) return Unit
            lastProgress.element = index
            controller.activity.runOnUiThread(
                DialogIndexUpdater(controller, dialog, pending, index, 1)
            )
        }
        return Unit
    }
}
