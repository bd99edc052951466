package app.buildings

import java.io.File

data class UnzipSuccess(
        val unzippedFolder: File, val fileBlocksUrl: String, val zippedFile: File,
        val isMaybeCorrupted: Boolean) :
        LoadOutcome() {

    /**
     * Takes the zipped file before the URL, unlike the primary constructor, and sets
     * isMaybeCorrupted to false.
     */
    constructor(unzippedFolder: File, zippedFile: File, fileBlocksUrl: String) :
            this(unzippedFolder, fileBlocksUrl, zippedFile, false)
}
