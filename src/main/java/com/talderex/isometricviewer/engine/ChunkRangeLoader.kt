/*
 * Checks that a selection, stored as alternating x and z point values, covers whole chunks, and
 * turns it into chunk bounds. It shows a toast if the range holds no chunks or more than 4096.
 * Otherwise it starts the clearing dialog job on the activity's lifecycle scope.
 */
package com.talderex.isometricviewer.engine

import androidx.lifecycle.lifecycleScope
import com.talderex.buildingsformcpe.R
import kotlinx.coroutines.launch
import kotlin.math.floor

internal fun ChunkRangeLoader(
    viewModel: EditorController,
    reload: Boolean,
) {
    check(viewModel.isRecoveryRequired())
    check(viewModel.state.points.isNotEmpty())
    check(viewModel.state.corner == null)
    // Even indices hold x and odd indices hold z. Each value is divided by 32 and floored, so -1
    // becomes -1 and 31 becomes 0.
    val xValues = viewModel.state.points.filterIndexed { index, _ -> index % 2 == 0 }
        .map { floor(it.toFloat() / 32f).toInt() }
    val zValues = viewModel.state.points.filterIndexed { index, _ -> index % 2 == 1 }
        .map { floor(it.toFloat() / 32f).toInt() }
    // The selection has to start and end on whole 16-unit blocks in both directions.
    check(
        xValues.min().mod(16) == 0 &&
            xValues.max().mod(16) == 15 &&
            zValues.min().mod(16) == 0 &&
            zValues.max().mod(16) == 15
    )
    val chunkBounds = intArrayOf(
        xValues.min().floorDiv(16),
        xValues.max().floorDiv(16),
        zValues.min().floorDiv(16),
        zValues.max().floorDiv(16),
    )
    // Long arithmetic keeps the product from overflowing. For example, x chunks 0..3 and z chunks
    // -2..1 give 4 × 4 = 16.
    val columns = chunkBounds[1].toLong() - chunkBounds[0] + 1L
    val chunkCount = (chunkBounds[3].toLong() - chunkBounds[2] + 1L) * columns
    if (chunkCount !in 1L..4096L) {
        viewModel.showToast(R.string.editor_chunks_limit)
        return
    }
    // The revision and the dimension are read before the launch and passed to the job as they were
    // at that moment.
    val generation = viewModel.state.revision
    val chunkStore = viewModel.world.dimension
    viewModel.activity.lifecycleScope.launch {
        ClearChunksDialogJob(viewModel, generation, chunkStore, reload, chunkCount, chunkBounds).run()
    }
}
