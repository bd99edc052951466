/*
 * Reassigns root-level metadata entries, named by a prefix plus an owner, to a building's name.
 * The directory is scanned once, layouts without exactly one owner are refused, all paths are
 * checked before any rename, and completed renames are reversed if a later one fails.
 */
package app.archive

import java.io.File
import java.io.IOException

object ChunkMetadataRecovery {
    /**
     * Insertion order sets which prefix matches first; each value names the same metadata inside
     * the building folder.
     */
    val prefixToSuffix = linkedMapOf(
        "blockEntities_" to "__block_entities",
        "entities_" to "__entities",
        "pendingTick_" to "__pending_ticks"
    )
    /**
     * Matches region names such as 3_-7 or 3_-7_2.
     */
    val regionNamePattern = Regex("-?\\d+_-?\\d+(?:_-?\\d+)?")

    // Renames metadata left under a single other owner's name to the given building's name, rolling back on failure.
    @Synchronized
    fun recoverMetadata(directory: File, roomName: String) {
        // Separators or dot names could leave root, so they fail with IllegalArgumentException.
        require(roomName.isNotBlank() && roomName !in listOf(".", "..") && !roomName.contains('/') && !roomName.contains('\\'))
        val root = directory.canonicalFile
        val buildingFolder = File(root, roomName)
        if (!buildingFolder.exists()) return
        val children = root.listFiles() ?: throw IOException("Cannot inspect building metadata")
        // With prefix entities_, child entities_tower gives owner tower; a child named exactly
        // entities_ is skipped.
        val buildingCandidates = children.mapNotNull { file ->
            prefixToSuffix.keys.firstOrNull { file.name.startsWith(it) && file.name.length > it.length }?.let { prefix ->
                Triple(file, prefix, file.name.removePrefix(prefix))
            }
        }.filter { (_, _, ownerName) -> ownerName != roomName }
        val existingMetadata = buildingCandidates.filterNot { (_, prefix, _) ->
            metadataExists(root, roomName, buildingFolder, prefix)
        }; if (existingMetadata.isEmpty()) return
        val existingOwners = buildingCandidates.map { it.third }.toSet()
        // Every prefix and owner pair, plus the building folder; these are the only names root may hold.
        val anchors = buildList { prefixToSuffix.keys.forEach { prefix -> existingOwners.minus(roomName).forEach { owner -> add("$prefix$owner") } } }.toSet().plus(roomName)
        // Example: children castle, entities_tower and pendingTick_tower give the single owner
        // tower and are all anchors, so recovery goes on; a stray child or a second owner throws.
        val canRecover = existingOwners.size == 1 && children.all { it.name in anchors } && buildingCandidates.none { metadataExists(root, roomName, buildingFolder, it.second) }
        if (!canRecover) throw IOException("Ambiguous building metadata: cannot associate containers and entities")
        if (buildingFolder.canonicalFile != buildingFolder.absoluteFile || !buildingFolder.exists()) throw IOException("Unsafe building metadata source")
        val moves = existingMetadata.map { (source, prefix, _) ->
            val destination = File(root, prefix + roomName)
            // A building directory needs source directories of plain region-named files; otherwise
            // sources must be files. A destination that exists, or whose canonical and absolute
            // paths differ, aborts before any rename.
            if (!source.isValidRegionSource(buildingFolder.isDirectory) || destination.exists() || destination.canonicalFile != destination.absoluteFile) throw IOException("Unsafe building metadata path")
            source to destination
        }
        val completed = mutableListOf<Pair<File, File>>()
        try {
            moves.forEach { (source, destination) ->
                if (!source.renameTo(destination)) throw IOException("Cannot recover building metadata")
                completed += source to destination
            }
        } catch (error: Exception) {
            // Undo runs newest first; a failed undo is attached to the original error.
            completed.asReversed().forEach { (source, destination) ->
                if (!destination.renameTo(source)) error.addSuppressed(IOException("Cannot roll back building metadata rename"))
            }
            throw error
        }
    }

    /**
     * Present means a root-level entry or the suffix file inside the building folder.
     */
    fun metadataExists(root: File, roomName: String, buildingFolder: File, prefix: String): Boolean =
        File(root, "$prefix$roomName").exists() || File(buildingFolder, prefixToSuffix.getValue(prefix)).exists()

    fun File.isValidRegionSource(allowFolderContent: Boolean): Boolean = canonicalFile == absoluteFile && if (!allowFolderContent) isFile else isDirectory && listFiles()?.all { it.isFile && it.canonicalFile == it.absoluteFile && regionNamePattern.matches(it.name) } == true
}
