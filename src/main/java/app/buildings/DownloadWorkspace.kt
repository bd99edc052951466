/*
 * Fixed file layout for one download: a zip archive and an extraction folder, both placed directly
 * under root.
 */
package app.buildings

import java.io.File

class DownloadWorkspace(val root: File) {
    val zippedFile = File(root, "building.zip")
    val unzippedFolder = File(root, "unzipped")

    /**
     * Both child paths are derived from root, so equality and hashing in effect follow root alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadWorkspace) return false
        return root == other.root && zippedFile == other.zippedFile && unzippedFolder == other.unzippedFolder
    }

    override fun hashCode(): Int = (root.hashCode() * 31 + zippedFile.hashCode()) * 31 + unzippedFolder.hashCode()

    override fun toString(): String =
        "BuildingDownloadWorkspace(root=$root, zippedFile=$zippedFile, unzippedFolder=$unzippedFolder)"
}
