/*
 * A successful unzip outcome; the secondary constructor takes the paths in a different order and
 * sets isMaybeCorrupted to false.
 */
package app.buildings

import java.io.File

data class UnzipSuccess(
        @JvmField val unzippedFolder: File, @JvmField val fileBlocksUrl: String, @JvmField val zippedFile: File,
        @JvmField val isMaybeCorrupted: Boolean) :
        LoadOutcome() {

    constructor(unzippedFolder: File, zippedFile: File, fileBlocksUrl: String) :
            this(unzippedFolder, fileBlocksUrl, zippedFile, false)
}
