package com.talderex.isometricviewer.engine

import android.widget.ImageButton
import app.archive.ToastHelper
import app.worlds.ProgressDialogFragment
import com.talderex.buildingsformcpe.R
import java.io.File
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes a placed building into its world (the install of the placement screens), written from its callers.
 * A progress dialog shows while it runs. The world is copied to a fast backup and a recovery journal
 * (PlacementRecovery) is opened before the first block is written, so a write left half done is rolled back
 * from the backup at the next start; the journal commits (and drops the backup) once the write is done.
 */
class BuildingPlacer(@JvmField val activity: MainActivity) {
    @JvmField var progressDialog: ProgressDialogFragment? = null

    /** Set when the user answers the progress dialog (DialogActionHandler kind 7). */
    @Volatile @JvmField var dialogAnswered = false

    /** Set when the screen that started the placement goes away; the write is not started then. */
    @Volatile @JvmField var cancelled = false

    @JvmField var job: Job? = null

    /**
     * Places building into world at placement. onDone runs on the UI thread when it ends, placed or not
     * (it re-enables the caller's button).
     */
    fun place(building: Building, world: World, placement: SceneCamera, button: ImageButton, onDone: () -> Any?) {
        this.building = building
        this.world = world
        this.placement = placement
        this.button = button
        this.onDone = onDone
        val dialog = ProgressDialogFragment(0)
        progressDialog = dialog
        dialog.adCallback = com.velvovik.internal.integration.a_2(this)
        dialog.show(activity.fragmentManager, "installingProgress")
        world.setPaused(true)
        building.setPaused(true)
        continuePlacement(this)
    }

    @JvmField var building: Building? = null
    @JvmField var world: World? = null
    @JvmField var placement: SceneCamera? = null
    @JvmField var button: ImageButton? = null
    @JvmField var onDone: (() -> Any?)? = null

    companion object {
        /**
         * The building's blocks (x, y, z, id quads, in blocks) moved to where placement puts them in the world:
         * mirrored about the pivot, turned about it, then offset; Y by the offset only. The crop range of the
         * placement leaves out the layers below its bottom and above its top.
         */
        @JvmStatic
        fun placedBlocks(building: Building, placement: SceneCamera, blocks: IntArray): IntArray {
            val angle = Math.toRadians(((placement.rotation.roundToInt() % 360 + 360) % 360).toDouble())
            val ca = cos(angle).roundToInt()
            val sa = sin(angle).roundToInt()
            val m = if (placement.mirror) -1 else 1
            val bottom = placement.resolveCropBottom(building)
            val top = placement.resolveCropTop(building)
            val out = ArrayList<Int>(blocks.size)
            for (i in 0 until blocks.size / 4) {
                val y = blocks[i * 4 + 1]
                if (y < bottom || y > top) continue
                // The block's centre, in world units of 32 a block.
                val dx = m * ((blocks[i * 4] + 0.5f) * 32f - placement.positionX)
                val dz = (blocks[i * 4 + 2] + 0.5f) * 32f - placement.positionZ
                val wx = placement.positionX + dx * ca - dz * sa + placement.offsetX
                val wz = placement.positionZ + dx * sa + dz * ca + placement.offsetZ
                out.add(floor(wx / 32f).toInt())
                out.add(y + floor(placement.offsetY / 32f).toInt())
                out.add(floor(wz / 32f).toInt())
                out.add(blocks[i * 4 + 3])
            }
            return out.toIntArray()
        }

        /** Runs the write of a started placement and ends it on the UI thread, placed or not; once placed, the placing ends (finishPlacing). */
        @JvmStatic
        fun continuePlacement(placer: BuildingPlacer) {
            placer.job = CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (placeBuilding(placer, null, null, null, false)) {
                        placer.world?.rebuild(false)
                        placer.activity.finishPlacing()
                    }
                } catch (e: Exception) {
                    ToastHelper.logFailure(e)
                    ToastHelper.show(placer.activity, placer.activity.getString(R.string.error))
                } finally {
                    finish(placer)
                    placer.world?.setPaused(false)
                    placer.building?.setPaused(false)
                    placer.button?.isEnabled = true
                    placer.onDone?.invoke()
                }
            }
        }

        /**
         * Backup, journal, write, commit, off the UI thread; the arguments left null are the placer's own.
         * Returns placed: false when the placement was cancelled before anything was written.
         */
        @JvmStatic
        @JvmName("placeBuildingSuspending")
        suspend fun placeBuilding(placer: BuildingPlacer, activity: MainActivity?, world: World?, building: Building?,
                                  placed: Boolean): Boolean =
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn {
                placeBuilding(placer, activity, world, building, placed, it)
            } as Boolean

        /** placeBuilding's work; its frame, BuildingPlacerContinuation, keeps the host, the world and building written. */
        @JvmStatic
        fun placeBuilding(placer: BuildingPlacer, activity: MainActivity?, world: World?, building: Building?, placed: Boolean,
                          continuation: kotlin.coroutines.Continuation<Any?>): Any? {
            val resumed = (continuation as? BuildingPlacerContinuation)?.takeIf { it.label < 0 }
            if (resumed != null) return resumedValue(resumed.result)
            val frame = BuildingPlacerContinuation(placer, completionOf(continuation)).also {
                it.activity = activity ?: placer.activity; it.world = world ?: placer.world; it.building = building ?: placer.building
                it.placed = placed; it.label = 1
            }
            return suspendStep(frame) { withContext(Dispatchers.IO) { write(placer, frame) } }
        }

        private fun write(placer: BuildingPlacer, frame: BuildingPlacerContinuation): Boolean {
            val placed = frame.placed
            val host = checkNotNull(frame.activity)
            val target = frame.world ?: return placed
            val source = frame.building ?: return placed
            val placement = placer.placement ?: return placed
            if (placer.cancelled) return placed
            val blocks = placedBlocks(source, placement, nativeBuildingBlocks(source.nativeHandle))
            val backup = File(File(host.cacheDir, "fast_backups"), target.folder.name)
            FileOps.deleteRecursively(backup)
            FileOps.copyRecursively(target.folder, backup, null)
            host.fastBackupDir = backup
            val journal = PlacementRecovery.begin(host.noBackupFilesDir, host.cacheDir, target.folder, backup, !host.hasLocalWorldCopy)
            PlacementRecovery.publishMarker((journal.dispatchLock as PlacementJournal).directory, "MUTATING")
            target.lock.writeLock().lock()
            try {
                if (!nativeWriteBlocks(target.nativeHandle, blocks)) throw java.io.IOException("Cannot write the building")
            } finally {
                target.lock.writeLock().unlock()
            }
            journal.commitJournal()
            return true
        }

        /** Ends a placement: the progress dialog goes and the placer forgets its job. */
        @JvmStatic
        fun finish(placer: BuildingPlacer) {
            placer.progressDialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
            placer.progressDialog = null
            placer.job = null
        }

        /** A building's non-air blocks as x, y, z, id quads. */
        @JvmStatic external fun nativeBuildingBlocks(building: Long): IntArray

        /** Sets each x, y, z, id quad's block in the world's chunks; false when the world cannot be written. */
        @JvmStatic external fun nativeWriteBlocks(world: Long, blocks: IntArray): Boolean
    }
}
