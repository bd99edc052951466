package support

import app.archive.ZipUtils
import java.io.File
import java.util.function.LongConsumer

/** Unpacks a zip into a folder; the answer is true when the unpacking failed. */
object Archives {
    @JvmStatic
    fun extract(zipPath: String, directory: String, progress: LongConsumer?): Any = try {
        ZipUtils.extractToDirectory(File(directory), File(zipPath), progress)
        !File(directory).isDirectory
    } catch (e: java.io.IOException) {
        true
    }
}
