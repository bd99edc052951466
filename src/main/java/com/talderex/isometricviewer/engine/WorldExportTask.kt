/*
 * Exports a world to a .mcworld archive for the export dialog and records the archive path in a
 * per-world JSON request file in no-backup storage. loadExportSource runs on the IO dispatcher and
 * calls exportWorld. exportWorld first deletes unnamed archives and saved versions. It then
 * returns a restored Shizuku saved version, or the archive the request already names. Otherwise it
 * builds a new archive while holding an exclusive world lease. It copies the world into a cache
 * folder, updates level.dat, zips and syncs the archive, and writes the request.
 * applyTransformations is separate: it runs bitmap transformations over a decoded image in order.
 */
package com.talderex.isometricviewer.engine

import com.talderex.isometricviewer.engine.PlacementSettingsUi.getExportRequestFile
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsListActivity
import imageengine.DecodedImage
import imagerequest.BitmapTransformation
import imagerequest.ImageOptions
import imagerequest.ImageRequest
import imageutil.SUPPORTED_BITMAP_CONFIGS
import java.io.File
import java.io.RandomAccessFile
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import org.json.JSONObject
import app.worlds.WorldSkeleton
import app.archive.ToastHelper
import app.archive.ZipUtils

/** Deletes the exported archives under editor_exports that no pending export request still names. */
private fun cleanupAllEditorExports(context: Context) {
    // A request file that fails to read or parse is skipped. A missing requests directory yields
    // an empty set through orEmpty.
    val named = File(context.noBackupFilesDir, "editor_export_requests").listFiles().orEmpty()
        .filter { it.extension == "json" }
        .mapNotNull { runCatching { JSONObject(it.readText()).optString("archive") }.getOrNull() }
        .toSet()
    // Paths are compared as exact strings, in the same File(...).path form that exportWorld stores
    // under "archive".
    File(context.getExternalFilesDir(null), "editor_exports").listFiles().orEmpty()
        .filter { it.extension == "mcworld" && it.path !in named }
        .forEach { it.delete() }
}

private suspend fun exportWorld(
    context: Context,
    worldId: String,
    payload: String?
): File? {
    // Cleanup runs before this world's request is read, so the archive that the request names
    // survives it.
    cleanupAllEditorExports(context)
    NativeRuntime.cleanupAllSavedVersions(context)
    val requestFile = getExportRequestFile(context, worldId)
    // If the request file is missing or malformed this throws, and loadExportSource's runCatching
    // reports the message.
    val request = JSONObject(requestFile.readText(Charsets.UTF_8))
    val intent = Intent.parseUri(request.getString("source"), 0)
    val worldsRoot = intent.getStringExtra("shizukuWorldsRoot")
    val worldFolderName = intent.getStringExtra("shizukuWorldFolderName")
    // This branch needs both Shizuku extras, plus either a saved version or an archive already
    // recorded in the request.
    if (worldsRoot != null && worldFolderName != null && (
            NativeRuntime.hasSavedVersion(
                context,
                worldsRoot,
                worldFolderName
            ) || request.optString("archive").isNotEmpty()
            )
    ) {
        val restored = NativeRuntime.restoreSavedVersion(context, worldsRoot, worldFolderName)
        // The old path is kept only when it differs from the restored one, so restoring twice to
        // the same path records no previousArchive.
        val previousArchive = request.optString("archive")
            .takeIf { it.isNotEmpty() && it != restored.path }
        previousArchive?.let { request.put("previousArchive", it) }
        request.put("archive", restored.path)
        getExportRequestFile(context, worldId).writeJson(request)
        return restored
    }
    // For other worlds, an archive already recorded is validated and reused instead of being
    // rebuilt.
    val existingArchive = request.optString("archive")
    if (existingArchive.isNotEmpty()) {
        val archive = File(existingArchive)
        WorldsListActivity.validateWorldArchive(archive)
        return archive
    }

    val output = File(context.getExternalFilesDir(null), "editor_exports/$worldId.mcworld")
    val temp = context.cacheDir.resolve("editor-export-$worldId")

    // With no lease-key extra, the key comes from pathToMinecraftWorld, and checkNotNull throws if
    // that extra is absent as well.
    val worldKey = intent.getStringExtra("worldOperationLeaseKey") ?: WorldLocks.worldKeyForFile(
        File(checkNotNull(intent.getStringExtra("pathToMinecraftWorld")))
    )
    // Try up to 100 times, 50 ms apart, to claim the exclusive world lease.
    var worldOperationLease: CacheLease? = null
    // Once a lease is held, the remaining iterations do nothing. The worst case waits 100 × 50 ms
    // = 5 s.
    repeat(100) {
        if (worldOperationLease == null) {
            worldOperationLease = WorldLocks.claimExclusive(worldKey)
            if (worldOperationLease == null) {
                delay(50)
            }
        }
    }
    // Returning null without throwing makes loadExportSource publish Pair(null, null), with no
    // file and no error message.
    if (worldOperationLease == null) {
        ToastHelper.show(context, context.getString(R.string.please_wait_exiting_world))
        return null
    }
    try {
        // A stale temp folder that cannot be deleted fails the export with an
        // IllegalStateException.
        check(!temp.exists() || temp.deleteRecursively())
        val worldFolder = intent.getStringExtra("minecraftWorldFolder")
        if (intent.getBooleanExtra(
                "canAccessScopedStorage",
                false
            ) && worldFolder != null
        ) {
            FileOps.copySafTree(
                context.contentResolver,
                Uri.parse(worldFolder),
                temp,
                true,
                SafFileOpener(),
                0,
            )
            // The scoped-storage copy is checked as a world folder before it is changed.
            FileOps.verifyWorldDirectory(temp)
        } else {
            val sourceWorld = File(checkNotNull(intent.getStringExtra("pathToMinecraftWorld")))
            val sizeBytes =
                sourceWorld.walkTopDown().filter { it.isFile }.sumOf { it.length() }
            // Free cache space must exceed twice the world size plus 64 MiB. For example, a 100
            // MiB world needs more than 264 MiB free.
            check(context.cacheDir.usableSpace > sizeBytes * 2 + 64 * 1024 * 1024) {
                context.getString(R.string.editor_not_enough_space)
            }
            sourceWorld.copyRecursively(temp, true)
        }
        WorldSkeleton.promoteLevelDat(temp, payload)
        ZipUtils.zipFileTo(temp, output)
        WorldsListActivity.validateWorldArchive(output)
        // The archive and then its directory are synced before the request file is rewritten to
        // name the archive.
        RandomAccessFile(output, "rw").use { it.fd.sync() }
        FileOps.syncFile(checkNotNull(output.parentFile))
        request.put("archive", output.path)
        // A worldId that is not a UUID throws IllegalArgumentException here, before the request
        // file is written.
        UUID.fromString(worldId)
        val requestDirectory = File(context.noBackupFilesDir, "editor_export_requests")
        requestDirectory.mkdirs()
        File(
            requestDirectory,
            "$worldId.json"
        ).writeJson(request)
    } finally {
        // This runs on both success and failure. An archive left by a failed run is not named by
        // any request, so the next cleanup deletes it.
        worldOperationLease?.close()
        temp.deleteRecursively()
    }
    return output
}

/**
 * ExportDialogFragment's export: the world's archive (a Shizuku world's saved app version when no export request is
 * pending), or the message of what failed, handed to the dialog's view model.
 */
suspend fun loadExportSource(
    work: ExportDialogFragment.ExportViewModel,
    worldsRoot: String?,
    worldFolder: String?,
    context: Context,
    worldId: String,
    activity: WorldsListActivity,
) {
    // Any exception from the Shizuku staging or from exportWorld becomes the failure side of
    // result.
    val result = runCatching {
        withContext(Dispatchers.IO) {
            // a Shizuku world's saved app version is staged as the export request first, unless one is pending
            if (worldsRoot != null && worldFolder != null) ShizukuWorldLauncher(context, worldId, worldsRoot, worldFolder, null).invoke(this, null)
            // The loader's result is cast to String? and passed as the payload for the level.dat
            // update.
            exportWorld(context, worldId, WorldsListLoader(activity, null).invoke(this, null) as String?)
        }
    }
    // exporting is cleared before the result is published. A failure without a message falls back
    // to the generic error string.
    work.exporting = false
    work.result.value = Pair(result.getOrNull(), result.exceptionOrNull()?.let { it.message ?: context.getString(R.string.error) })
}

private suspend fun CoroutineScope.applyTransformations(
    result: DecodedImage,
    options: ImageOptions,
    transformations: List<BitmapTransformation>,
    request: ImageRequest,
): DecodedImage {
    val drawable = result.drawable
    // Reuse the decoded bitmap only when its config can be transformed directly.
    var bitmap = if (drawable is BitmapDrawable) {
        val source = drawable.bitmap
        // A bitmap with a null config is treated as ARGB_8888 for this check.
        if ((source.config ?: Bitmap.Config.ARGB_8888) in SUPPORTED_BITMAP_CONFIGS) {
            source
        } else {
            android.support.v4.media.session.b_2.n(
                drawable,
                options.config,
                options.size,
                options.scale,
                options.allowInexactSize
            )
        }
    } else {
        android.support.v4.media.session.b_2.n(
            drawable,
            options.config,
            options.size,
            options.scale,
            options.allowInexactSize
        )
    }
    // Each transformation receives the previous one's output. ensureActive throws if the scope was
    // cancelled between steps.
    for (transformation in transformations) {
        bitmap = transformation.transform(bitmap, options.size)
        ensureActive()
    }
    // Only the bitmap is replaced. isSampled, dataSource and diskCacheKey carry over from the
    // original result.
    return DecodedImage(
        BitmapDrawable(request.context.resources, bitmap),
        result.isSampled,
        result.dataSource,
        result.diskCacheKey
    )
}
