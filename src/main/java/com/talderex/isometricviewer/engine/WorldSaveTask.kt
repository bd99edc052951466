/*
 * Moves the player to a pointer position and then backs up the world, restoring the world's saved
 * and close-requested flags afterwards unless it closed. In the overworld, the floored block
 * position is also written into level.dat, and into level.dat_old when that exists. If the live
 * move did not happen, the position is saved through the world instead. The backup runs under the
 * world's write lock with database file changes suspended.
 */
package com.talderex.isometricviewer.engine

import app.worlds.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import kotlin.math.floor

internal class CoordinateSaveTask(
    private val world: World,
    private val coords: PointerPosition,
    private val activity: MainActivity,
) {
    suspend fun run(): CoordinateSaveResult {
        val wasSaved = world.saved
        val wasClosed = world.closeRequested
        try {
            world.flush()
            val outcome = world.movePlayer(coords.x, coords.y, coords.z)
            var overworldSaved = false
            if (world.dimension == Dimension.OVERWORLD) {
                // This local `world` is the world folder and shadows the `World` property inside
                // this branch.
                val world = (if (activity.useImportedWorld) {
                    activity.importedWorldDir
                } else {
                    activity.getIntent().getStringExtra("pathToMinecraftWorld")?.let { File(it) }
                })
                if (world == null) {
                    throw IOException("Active world folder is unavailable")
                }
                val level = File(world, "level.dat")
                val backup = File(world, "level.dat_old")
                // `floor` rounds negative coordinates down, so -0.5 becomes block -1, whereas
                // `toInt` alone would give 0.
                val blockX = floor(coords.x).toInt()
                val blockY = floor(coords.y).toInt()
                val blockZ = floor(coords.z).toInt()
                // Both level files are written while holding the `CommonUtils` class monitor, so
                // other code locking that monitor cannot interleave.
                synchronized(CommonUtils::class.java) {
                    if (backup.isFile) {
                        CommonUtils.writePlayerPosition(backup, blockX, blockY, blockZ, false)
                    }
                    CommonUtils.writePlayerPosition(level, blockX, blockY, blockZ, false)
                    overworldSaved = true
                }
            }
            // A false result from `savePlayerPosition` means the world closed, so the position was
            // not stored anywhere.
            if (outcome != PlayerMoveOutcome.MOVED && !world.savePlayerPosition(coords.x, coords.y, coords.z)) {
                throw IOException("World closed while saving coordinates")
            }
            var writeStarted = false
            val result: Boolean
            // The lock is taken outside `try`, so `unlock` is reached only after `lock` succeeded.
            world.lock.writeLock().lock()
            try {
                world.suspendDbFileChanges()
                writeStarted = true
                result = withContext(Dispatchers.IO) {
                    activity.backupWorld()
                }
            } finally {
                // resumeDbFileChanges runs only after suspendDbFileChanges returned and while the world is still open.
                // The write lock is released in every case.
                if (writeStarted) {
                    if (!world.closed) {
                        world.resumeDbFileChanges()
                    }
                }
                world.lock.writeLock().unlock()
            }
            // This reports the move outcome, whether the level files were written, and the backup
            // result.
            return CoordinateSaveResult(outcome, overworldSaved, result)
        } finally {
            // restore the flags unless the world was closed in the meantime
            if (!world.closed) {
                world.restoreSaved(wasSaved)
                world.closeRequested = wasClosed
            }
        }
    }
}
