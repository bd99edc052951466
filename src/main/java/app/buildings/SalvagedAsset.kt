/*
 * Pairs a zipped file with the folder it unzips to.
 */
package app.buildings

import java.io.File

data class SalvagedAsset(
    val zippedFile: File,
    val unzippedFolder: File
)
