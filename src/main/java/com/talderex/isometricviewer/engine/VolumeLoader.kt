package com.talderex.isometricviewer.engine

import android.content.Context
import android.content.Intent
import org.json.JSONObject
import java.io.File

/** app/task2's loadVolumeTask's request: the context and launch intent of the editor session it opens, and the selection it opens with. */
class LoadRequest(@JvmField val directory: Context, @JvmField val options: Intent, @JvmField val source: JSONObject)

/** An editor session's volumes (EditorController.volumeStore): one by its name, and the export volume's folder. */
class SessionVolumes(private val session: EditorSession) {
    fun findVolume(name: String): File = session.resolveJournalFile(name)

    fun exportFile(): File = session.resolveJournalFile(session.state.getString("exportVolume"))
}

/** Loads a volume from its folder for app/task2's loadVolumeTask. */
object VolumeLoader {
    @JvmStatic
    fun fromVolume(folder: File): EditorVolume = VolumeStore.loadVolume(folder)

    /** The volume in [folder], which the session opened for [request] exported; the world's built [chunks] are not read. */
    @JvmStatic
    fun load(folder: File, session: EditorSession, request: LoadRequest, chunks: Set<ChunkKey>): EditorVolume = VolumeStore.loadVolume(folder)
}
