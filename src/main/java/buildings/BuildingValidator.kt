package buildings

import java.io.File

/** Checks an unpacked building: its record and its blocks' database must be there. */
object BuildingValidator {
    @JvmStatic
    fun isValid(directory: File, @Suppress("UNUSED_PARAMETER") id: String): Boolean =
        File(directory, "building.json").isFile && File(directory, "db").isDirectory
}
