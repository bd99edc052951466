/*
 * Moves the result of a world-editor session into an intent in placing mode, and later closes the
 * sessions recorded there. mergePlacementSnapshot checks the result's session id, file and
 * building extras, builds one Bundle from them, adds the session id to the intent's list and
 * copies the bundle both nested and at top level. closeEditedSessions reads that list back and
 * marks each stored building session closed. It does nothing for intents that are not in placing
 * mode.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.json.JSONException
import java.io.File
import java.util.UUID

/**
 * Carries buildings edited in the world editor over into the placing intent.
 */
object IntentRouter {
    /**
     * String extras copied only when present; absent keys are skipped.
     */
    @JvmField
    val SNAPSHOT_KEYS = listOf(
        "filePath",
        "fileName",
        "buildingDisplayName",
        "installFlowId",
        "installSource",
        "installEntryPoint",
        "buildingFlow",
        "editor_flow_id",
        "editedBuildingOriginKey"
    )

    /**
     * Int extras that must all be present, or the merge throws.
     */
    @JvmField
    val BUILDING_KEYS = listOf(
        "bottomY",
        "topY",
        "chunksOnX",
        "chunksOnY",
        "buildingWorldTop"
    )

    @JvmStatic
    fun mergePlacementSnapshot(intent: Intent, result: Intent) {
        // Each require here throws IllegalArgumentException, leaving the intent unchanged.
        require(intent.getSerializableExtra("mode") == EditorMode.PLACING)
        val sessionId = checkNotNull(result.getStringExtra("world_editor_session_id"))
        // Parsing only validates: a malformed id throws before anything is written.
        UUID.fromString(sessionId)
        val filePath = result.getStringExtra("filePath")
        require(filePath != null && !filePath.isBlank())
        require(result.getStringExtra("fileName") == "blocks")
        val snapshot = Bundle()
        for (key in SNAPSHOT_KEYS) {
            result.getStringExtra(key)?.let { snapshot.putString(key, it) }
        }
        for (key in BUILDING_KEYS) {
            require(result.hasExtra(key))
            // hasExtra proves the key exists, but an extra of another type still reads as the
            // default 0.
            snapshot.putInt(key, result.getIntExtra(key, 0))
        }
        val editedSessions = intent.getStringArrayListExtra("placementEditedBuildingSessions") ?: emptyList()
        val mergedSessions = ArrayList(editedSessions)
        // Keeps the list free of duplicates: [a] plus a stays [a], and [a] plus b gives [a, b].
        if (!mergedSessions.contains(sessionId)) {
            mergedSessions.add(sessionId)
        }
        intent.putExtra("placementEditedBuildingSessions", mergedSessions)
        intent.putExtra("placementEditedBuildingSnapshot", snapshot)
        intent.removeExtra("buildingZipPath")
        intent.removeExtra("buildingKey")
        // Also copies the snapshot keys to top level, overwriting same-named extras there.
        intent.putExtras(snapshot)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun closeEditedSessions(context: Context, intent: Intent) {
        if (intent.getSerializableExtra("mode") != EditorMode.PLACING) {
            return
        }
        for (sessionId in intent.getStringArrayListExtra("placementEditedBuildingSessions") ?: emptyList()) {
            // The id is parsed before it becomes part of a directory path.
            UUID.fromString(sessionId)
            val sessionDir = File(context.getNoBackupFilesDir(), "world_editor/$sessionId")
            // Sessions without a session.json file are skipped silently.
            if (File(sessionDir, "session.json").isFile()) {
                val buildingsAdapter = EditorSession(
                    context,
                    Intent().putExtra("world_editor_session_id", sessionId)
                )
                check(buildingsAdapter.isBuildingSession())
                // Blocked sessions stay open. Others are marked closed and saved before
                // deleteIfClosed runs.
                if (!buildingsAdapter.isBlocked()) {
                    buildingsAdapter.state.put("closed", true)
                    buildingsAdapter.save()
                    buildingsAdapter.deleteIfClosed()
                }
            }
        }
    }
}
