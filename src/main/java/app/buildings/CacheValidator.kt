/*
 * Checks whether key names a usable cached building under builtDir. That is either a directory
 * holding a non-empty, id-named file, or a single file longer than 22 bytes.
 */
package app.buildings

import java.io.File
import java.io.IOException

object CacheValidator {
    private val idPattern = Regex("""-?\d+_-?\d+(?:_-?\d+)?""")

    @Throws(IOException::class)
    fun hasCachedBuilding(builtDir: File, key: String): Boolean {
        if (key.isBlank()) return false
        val root = runCatching { builtDir.canonicalFile }.getOrNull() ?: return false
        val cached = runCatching { File(root, key).canonicalFile }.getOrNull() ?: return false
        val rootPath = root.path + File.separator
        // Rejects keys that resolve to builtDir itself or outside it, such as "../x". The trailing
        // separator stops a sibling like "built2" passing as a child of "built".
        if (cached == root || !cached.path.startsWith(rootPath, ignoreCase = false)) return false
        if (cached.isDirectory) {
            // Only direct children count, named like "3_-7" or "3_-7_2" and still inside the
            // directory once canonical. canonicalFile here is outside runCatching, so it may throw
            // the declared IOException.
            return cached.listFiles().orEmpty().any { file ->
                file.isFile &&
                    file.length() > 0L &&
                    idPattern.matches(file.name) &&
                    file.canonicalFile.parentFile == cached
            }
        }
        return cached.isFile && cached.length() > 22L
    }
}
