/*
 * Keeps the download-workspaces folder tidy. Stale or leftover trash directories are chosen and
 * renamed under a lock, then deleted outside it through deleteCallback. Paths are compared in
 * canonical form, so only direct children of that folder are moved or resolved. Workspaces listed
 * in activePaths are never moved aside.
 */
package app.buildings

import java.io.File
import java.util.UUID

class WorkspaceCleaner {

    val workspaceDirName = "building_download_workspaces"
    /**
     * Returns false when deletion fails, and such a directory is then not counted.
     */
    val deleteCallback: (File) -> Boolean = { it.deleteRecursively() }
    /**
     * Guards activePaths and the choice and rename of directories in deleteStaleDirs.
     */
    val lock = Any()
    val trashedPaths = mutableMapOf<String, String>()
    val activePaths = linkedSetOf<String>()

    // Deletes leftover trash dirs and moves aside workspaces untouched for a day before deleting them.
    fun deleteStaleDirs(filesRoot: java.io.File): Int {
        val now = System.currentTimeMillis()
        val parent = File(filesRoot, workspaceDirName)
        var deletedCount = 0
        parent.listFiles()?.forEach { file ->
            val trashedDir = synchronized(lock) {
                // A file whose canonical path cannot be resolved is skipped.
                val canonicalFile = runCatching { file.canonicalFile }.getOrNull() ?: return@synchronized null
                when {
                    canonicalFile.name.startsWith(".deleting-") -> canonicalFile
                    // Only workspaces unmodified for at least MAX_AGE_MS and not in activePaths
                    // are moved aside; deletion happens after the lock is released.
                    now - canonicalFile.lastModified() >= MAX_AGE_MS &&
                        !activePaths.contains(canonicalFile.path) ->
                        moveToTrash(filesRoot, canonicalFile)
                    else -> null
                }
            }
            // An exception from deleteCallback counts as a failure, not a crash.
            if (trashedDir != null && runCatching { deleteCallback(trashedDir) }.getOrDefault(false)) {
                deletedCount++
            }
        }
        return deletedCount
    }

    fun moveToTrash(filesRoot: java.io.File, dir: java.io.File): java.io.File? {
        val parent = runCatching { File(filesRoot, workspaceDirName).canonicalFile }.getOrNull() ?: return null
        val canonicalDir = runCatching { dir.canonicalFile }.getOrNull() ?: return null
        // Refuses anything that is not a direct, existing child of the workspace folder.
        if (canonicalDir.parentFile != parent || !canonicalDir.exists()) {
            return null
        }
        // The random suffix keeps two trash names from colliding, and the leading prefix lets a
        // later run find leftovers.
        val trashedDir = File(parent, ".deleting-${canonicalDir.name}-${UUID.randomUUID()}")
        // Null if the rename fails.
        return trashedDir.takeIf { canonicalDir.renameTo(it) }
    }

    fun resolveWorkspacePath(filesRoot: java.io.File, workspaceDir: String?): String? {
        if (workspaceDir.isNullOrBlank()) return null
        val parent = runCatching { File(filesRoot, workspaceDirName).canonicalFile }.getOrNull() ?: return null
        val workspace = runCatching { File(workspaceDir).canonicalFile }.getOrNull() ?: return null
        // Null for a blank or unresolvable path, or one that is not a direct child of the
        // workspace folder.
        return workspace.path.takeIf { workspace.parentFile == parent }
    }

    fun sanitizeFlowId(flowId: String): String {
        // Every character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore, so "a/b" becomes "a_b".
        val sanitized = unsafeCharPattern.replace(flowId, "_")
        // Rejects names that would be empty or refer to the current or parent directory.
        if (sanitized.isBlank() || sanitized == "." || sanitized == "..") {
            throw IllegalArgumentException("Invalid flowId")
        }
        return sanitized
    }

    private companion object {
        /**
         * One day in milliseconds.
         */
        private const val MAX_AGE_MS = 86_400_000L

        private val unsafeCharPattern = "[^A-Za-z0-9._-]".toRegex()
    }
}
