package com.talderex.isometricviewer.engine

import android.content.Context
import android.content.Intent
import com.talderex.isometricviewer.WorldsListActivity
import java.io.File

/** The editor save's hand-off (ContinuationTask kind 3), written from its caller. */
object EngineHelpers {
    /**
     * A world synced through Shizuku is handed back as an archive: it is checked, and an export request for it (named by
     * the archive, the session's id) is staged, so the export screen offers it for import at once. The title is not stored:
     * the archive's level.dat names the world.
     */
    @JvmStatic
    fun deliverArchive(context: Context, source: Intent, worldFile: File, archive: File, title: String?) {
        check(worldFile.isDirectory) { "Editor world is missing" }
        WorldsListActivity.validateWorldArchive(archive)
        PlacementSettingsUi.writeExportRequest(context, archive.nameWithoutExtension, source, archive.path, true)
    }
}
