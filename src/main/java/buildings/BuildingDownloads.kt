package buildings

import java.io.File
import java.net.URL

/** Downloads a building's archive into a folder; the result holds the file, or the failure. */
object BuildingDownloads {
    @JvmStatic
    fun download(url: String, directory: String, fileName: String): Result<File> = runCatching {
        val file = File(directory, fileName)
        file.parentFile?.mkdirs()
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }
}
