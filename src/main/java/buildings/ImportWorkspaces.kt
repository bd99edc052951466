package buildings

import java.io.File

/** The folders under the app's files where an archive is unpacked for one import session. */
object ImportWorkspaces {
    class Workspace(@JvmField val directory: File)

    @JvmStatic
    fun create(filesDir: File, sessionId: String): Workspace {
        val directory = File(File(filesDir, "imports"), sessionId)
        directory.deleteRecursively()
        if (!directory.mkdirs()) throw java.io.IOException("Cannot create import workspace: $directory")
        return Workspace(directory)
    }

    @JvmStatic
    fun delete(filesDir: File, sessionId: String, @Suppress("UNUSED_PARAMETER") unused: Any?) {
        File(File(filesDir, "imports"), sessionId).deleteRecursively()
    }
}
