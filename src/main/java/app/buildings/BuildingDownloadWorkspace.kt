/*
 * Creates and removes per-flow scratch directories under a cache directory, with a shared registry
 * tracking which directories are in use. createWorkspace must run before deleteWorkspace for a
 * flow, because it records the flow's canonical path in both maps that deleteWorkspace later
 * reads. Both methods change those maps only while holding the registry's lock. deleteWorkspace
 * runs the delete callback only after releasing that lock.
 */
package app.buildings

import app.dispatch6.Logger2
import java.io.File
import java.io.IOException

object BuildingDownloadWorkspace {
    @Throws(IOException::class)
    fun createWorkspace(
        cacheDir: File,
        flowId: String
    ): DownloadWorkspace? {
        // Stale directories are swept on every call, even when the flow id then turns out to be
        // blank.
        registry.deleteStaleDirs(cacheDir)
        if (flowId.isBlank()) {
            Logger2.argumentError("flowId must not be blank")
            return null
        }

        val workspacesDir = File(cacheDir, registry.workspaceDirName)
        // The isDirectory check covers another thread creating the directory between exists and
        // mkdirs.
        if (!workspacesDir.exists() && !workspacesDir.mkdirs() && !workspacesDir.isDirectory) {
            Logger2.stateError("Cannot create building download workspace directory: $workspacesDir")
            return null
        }

        val workspaceDir = File(workspacesDir, registry.sanitizeFlowId(flowId)).canonicalFile
        synchronized(registry.lock) {
            // Paths are compared in canonical form, so two flow ids that sanitize to the same name
            // collide, and the second call throws while the first is still active.
            if (workspaceDir.path in registry.activePaths) {
                error("Building download workspace is already active for flow $flowId")
            }
            if (workspaceDir.exists()) {
                workspaceDir.deleteRecursively()
            }
            if (!workspaceDir.mkdirs() && !workspaceDir.isDirectory) {
                error("Cannot create building download workspace: $workspaceDir")
            }
            val workspace = DownloadWorkspace(workspaceDir)
            if (!workspace.unzippedFolder.mkdirs() && !workspace.unzippedFolder.isDirectory) {
                workspaceDir.deleteRecursively()
                error("Cannot create building unzip directory: ${workspace.unzippedFolder}")
            }
            // Both maps change only after the unzip folder exists, so a failed create leaves no
            // registration behind.
            registry.trashedPaths[flowId] = workspaceDir.path
            registry.activePaths += workspaceDir.path
            return workspace
        }
    }

    fun deleteWorkspace(
        cacheDir: File,
        flowId: String?,
        workingFolderPath: String?
    ): Boolean {
        val trashDir = synchronized(registry.lock) {
            val removedPath = flowId?.takeIf { it.isBlank().not() }?.let { registry.trashedPaths.remove(it) }
            val resolvedPath = registry.resolveWorkspacePath(cacheDir, workingFolderPath)
                ?: flowId?.takeIf { it.isBlank().not() }?.let { normalizedFlowId ->
                    File(
                        File(cacheDir, registry.workspaceDirName),
                        registry.sanitizeFlowId(normalizedFlowId)
                    ).canonicalPath
                }
            val workspacePath = removedPath ?: resolvedPath ?: return false
            // The directory is still registered for another flow, so it must stay.
            if (registry.trashedPaths.values.any { it == workspacePath }) return true
            registry.activePaths.remove(workspacePath)
            val workspaceDir = File(workspacePath)
            if (!workspaceDir.exists()) return true
            registry.moveToTrash(cacheDir, workspaceDir) ?: return false
        }
        // A throwing callback is reported as false, after the paths have already been unregistered
        // above.
        return try {
            registry.deleteCallback(trashDir)
        } catch (_: Throwable) {
            false
        }
    }

    val registry = WorkspaceCleaner()
}
