package com.talderex.isometricviewer.engine

import android.content.Context
import app.archive.ZipUtils
import com.talderex.isometricviewer.WorldsListActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The three steps of Batch's world export, written from its calls (each takes the suspend block's continuation last,
 * as the call hands it, and ignores it): the world copied into the export folder, the name the archive gets, the archive.
 */

/** Copies the world at worldPath into folder/worldName, replacing an earlier copy. */
internal class CopyWorldTask(
    private val context: Context,
    private val folder: String,
    private val worldName: String,
    private val worldPath: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = File(folder, worldName)
        check(!target.exists() || target.deleteRecursively())
        File(worldPath).copyRecursively(target, true)
    }
}

/** The name of the world the worlds screen exports: its selected world's folder name. */
internal class ResolveNameTask(private val activity: WorldsListActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = checkNotNull(activity.worldFolderName) { "World folder name is missing" }
}

/** Zips folder/name into folder/name.mcworld and checks the archive. */
internal class ArchiveTask(
    private val context: Context,
    private val folder: String,
    private val name: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        val archive = File(folder, "$name.mcworld")
        ZipUtils.zipFileTo(File(folder, name), archive)
        WorldsListActivity.validateWorldArchive(archive)
        return archive
    }
}
