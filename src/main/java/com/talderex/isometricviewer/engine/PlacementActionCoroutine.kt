package com.talderex.isometricviewer.engine

import kotlinx.coroutines.CoroutineScope

/**
 * World and clipboard updates for a block volume; [index] picks the action.
 */
class PlacementActionCoroutine(
    @JvmField
    val session: EditorController,
    @JvmField
    val volume: EditorVolume?,
    @JvmField
    val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Index 0 and any index above 2 run the same journal check; volume must be non-null for
        // them or !! throws.
        when (this.index) {
            0 -> {
                val activeWorld = this.session.world
                val catalogRecord = this.volume!!.catalogRecord
                // The same catalog record is passed as both arguments.
                activeWorld.validateJournal(catalogRecord, catalogRecord)
            }

            1 -> {
                val buildingsAdapter = this.session.buildings
                buildingsAdapter.state.put(
                    "clipboard",
                    if (this.volume != null) {
                        this.volume.directory?.getName()
                    } else {
                        null as String?
                    }
                )
                // The state is saved before cleanVolumes is called.
                buildingsAdapter.save()
                buildingsAdapter.cleanVolumes()
            }

            2 -> {
                val activeWorld = this.session.world
                // Unlike the other branches, volume may be null here.
                activeWorld.saveSuspend(this.volume)
            }

            else -> {
                val activeWorld = this.session.world
                val catalogRecord = this.volume!!.catalogRecord
                activeWorld.validateJournal(catalogRecord, catalogRecord)
            }
        }
    }
}

// engine-editor: the world steps of kinds 0 and 2 (no caller makes these kinds yet)
/** The volume's catalog record checked against the one [expected]: an edit of another building stops here. */
internal fun World.validateJournal(record: String?, expected: String?) =
    check(record == expected) { "Catalog record $record is not $expected" }

/** The world's edits written to its db, and [volume]'s file with them when there is one. */
internal suspend fun World.saveSuspend(volume: EditorVolume?) {
    flush()
    volume?.writeVolumeJson()
}
