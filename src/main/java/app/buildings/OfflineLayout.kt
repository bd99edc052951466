/*
 * Detects a world stored loosely in a cache directory, moves it into a named subfolder, and then
 * checks the result with CacheValidator. Entries are first moved into a randomly named staging
 * folder inside the root. That folder is then renamed to the target name.
 */
package app.buildings

import app.dispatch6.Logger2
import java.io.File
import java.util.UUID

internal object OfflineLayout {
    /**
     * Matches names such as 3_-4 or 3_-4_0, which are two or three possibly negative integers
     * joined by underscores.
     */
    private val coordinatePattern = Regex("-?\\d+_-?\\d+(?:_-?\\d+)?")
    private val skippedNbtKeys = listOf("__block_entities", "__pending_ticks", "__entities").toSet()

    // Moves a loose world layout found directly in cacheRoot into a new folderName subfolder.
    fun prepareOfflineLayout(cacheRoot: File, folderName: String): Boolean {
        // Rejects names that would escape the root or split into a path, such as .. or a/b.
        if (folderName.isBlank() || folderName in listOf(".", "..") || folderName.contains('/') || folderName.contains('\\')) return false
        val canonicalRoot = cacheRoot.canonicalFile
        if (!canonicalRoot.isDirectory) return false
        val buildingFolder = File(canonicalRoot, folderName)
        // A mismatch means the target path resolves somewhere else, for example through a link, so
        // it is refused.
        if (buildingFolder.canonicalFile != buildingFolder.absoluteFile) return false
        if (buildingFolder.exists()) return CacheValidator.hasCachedBuilding(canonicalRoot, folderName)
        val files = canonicalRoot.listFiles() ?: return false
        val regions = files.filter { it.isFile && coordinatePattern.matches(it.name) && it.length() > 0L }
        // Every entry in the root must be a link-free coordinate file or one of the skipped NBT
        // folders. At least one coordinate file must also be non-empty.
        if (regions.isEmpty() || files.any { !isSafeTree(it) || !((it.isFile && coordinatePattern.matches(it.name)) || (it.isDirectory && it.name in skippedNbtKeys)) }) return false
        val staging = File(canonicalRoot, ".offline-layout-${UUID.randomUUID()}")
        if (!staging.mkdir()) {
            Logger2.e("Cannot prepare offline building directory")
            return false
        }
        files.forEach { source ->
            if (!source.renameTo(File(staging, source.name))) {
                Logger2.e("Cannot prepare offline building files")
                return false
            }
        }
        if (!staging.renameTo(buildingFolder)) {
            Logger2.e("Cannot finish offline building layout")
            return false
        }
        return CacheValidator.hasCachedBuilding(canonicalRoot, folderName)
    }

    // True when the tree holds only plain files and directories and no links leading elsewhere.
    fun isSafeTree(file: File): Boolean {
        if (file.canonicalFile != file.absoluteFile) return false
        if (!file.isDirectory) return file.isFile
        return file.listFiles()?.all(::isSafeTree) == true
    }
}
