/*
 * Prepares a building for editing from the source world named in the host's intent, either by
 * loading a cached base or by a full section import. run checks paths and free space, then hashes
 * the import parameters and every source file into a SHA-256 key. It looks that key up under
 * BaseBuildingCache.lock; on a miss it imports sections and stores a new base. Both paths end in
 * applyDocument, which writes bounds into the session state and sets the selection and camera. All
 * world work goes through runOnWorld, which blocks the caller on the render dispatcher while
 * rendering is paused.
 */
package com.talderex.isometricviewer.engine

import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.archive.ChunkMetadataRecovery

class BuildingImportJob(
    private val host: EditorSession,
    private val world: World,
    private val session: SelectionState,
) {
    suspend fun run() {
        val context = coroutineContext
        val intent = host.getSourceIntent()
        val worldDir = File(checkNotNull(intent.getStringExtra("filePath")))
        val worldName = checkNotNull(intent.getStringExtra("fileName"))
        // worldName must resolve to a direct child of worldDir, so a name with separators or ".."
        // fails here with IllegalArgumentException.
        require(File(worldDir, worldName).canonicalFile.parentFile == worldDir.canonicalFile)
        check(host.getWorldFile().canonicalFile.parentFile == host.sessionDir.canonicalFile)
        // Needs more than 64 shl 20 = 67,108,864 bytes free in the session directory.
        check(host.sessionDir.usableSpace > (64L shl 20))

        val compactMaxY = intent.getIntExtra("bottomY", 0)
        val compactMinY = intent.getIntExtra("topY", 0)
        val baseCacheDir = File(host.context.cacheDir, "building_editor_bases")
        val baseCache = BaseBuildingCache()
        baseCache.root = baseCacheDir
        val fullSourceMaxY = intent.getIntExtra("buildingWorldTop", 320)
        val sectionsOnX = intent.getIntExtra("chunksOnX", 1)
        val sectionsOnZ = intent.getIntExtra("chunksOnY", 1)
        // Every import parameter and the world's storage version feed the key, so changing any of
        // them gives a different cache entry.
        val importContract = listOf(
            compactMaxY, compactMinY, fullSourceMaxY, sectionsOnX, sectionsOnZ,
            world.storageVersion,
        )
        // Recovery runs before hashing, so the key covers the files as they are after recovery.
        ChunkMetadataRecovery.recoverMetadata(worldDir, worldName)
        require(worldName.isNotBlank() && File(worldDir, worldName).canonicalFile.parentFile == worldDir.canonicalFile)
        // The cache key covers the import parameters and the content of every source file.
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(65_536)
        val worldPath = worldDir.canonicalPath + File.separator
        digest.update("editor-base-v4-redstone-metadata-2026-10-13")
        digest.update(importContract.joinToString(","))
        // Each of the four prefixes adds its name, whether it is a directory, file or absent, and
        // then each file's relative path (or "root"), length and bytes. Files are sorted by
        // relative path so the key does not depend on walk order.
        listOf("", "blockEntities_", "entities_", "pendingTick_").forEach { prefix ->
            val path = File(worldDir, prefix + worldName)
            digest.update(prefix)
            digest.update(if (path.isDirectory) "dir" else if (path.isFile) "file" else "absent")
            val files = when {
                path.isDirectory -> path.walkTopDown().filter { it.isFile }.toList().sortedBy { it.relativeTo(path).path }
                path.isFile -> listOf(path)
                else -> emptyList()
            }
            files.forEach {
                // A file whose canonical path leaves worldDir, for example through a symlink,
                // fails with IllegalStateException.
                check(it.canonicalPath.startsWith(worldPath))
                digest.update(if (path.isDirectory) it.relativeTo(path).path else "root")
                digest.update(it.length().toString())
                it.inputStream().use { input ->
                    while (true) digest.update(buffer, 0, input.read(buffer).takeIf { it >= 0 } ?: break)
                }
            }
        }
        // The 32 digest bytes become 64 lowercase hex characters.
        val contentDigest = digest.digest().joinToString("") { "%02x".format(it) }
        val cachedBounds = synchronized(BaseBuildingCache.lock) {
            val entryDir = baseCache.entryDir(contentDigest)
            // Any failed check, missing file or JSON error yields null here and counts as a cache
            // miss. A base that loadBase rejects (returns false) also falls through to a full
            // import.
            runCatching {
                val manifest = File(entryDir, "manifest.json")
                // Accepts a manifest of 1 to 16,384 bytes and a base of 16 bytes to 64 MiB whose
                // size and SHA-256 match the manifest.
                check(manifest.length() in 1L..16_384L)
                val manifestJson = JSONObject(manifest.readText())
                val base = File(entryDir, "base.bin")
                check(manifestJson.getString("key") == contentDigest && base.length() in 16L..67_108_864L)
                check(base.length() == manifestJson.getLong("bytes") &&
                    NativeRuntime.fileSha256(base) == manifestJson.getString("sha256"))
                val document = manifestJson.getJSONObject("document")
                BuildingBounds(
                    document.getInt("left"), document.getInt("right"),
                    document.getInt("front"), document.getInt("rear"),
                    document.getInt("bottom"), document.getInt("top"),
                    document.getInt("visibleBottom"), document.getInt("visibleTop"),
                ) to base
            }.getOrNull()?.takeIf { (_, base) ->
                world.runOnWorld(context) { target -> target.loadBase(base) } as Boolean
            }?.let { (bounds, _) ->
                entryDir.setLastModified(System.currentTimeMillis())
                bounds
            }
        }
        host.state.put("buildingBaseCacheHit", cachedBounds != null)
        // On a hit, the import is skipped entirely.
        if (cachedBounds != null) return applyDocument(context, host, session, cachedBounds)

        val importer = checkNotNull(
            Building.FromBuildingFactory.create(
                false, worldDir.path, worldName, fullSourceMaxY, compactMinY,
                compactMaxY, sectionsOnX, sectionsOnZ, world.storageVersion, true,
            )
        )
        try {
            // X and Z come from the importer; the Y slots take the intent's compact values in the
            // order shown.
            val importedBounds = BuildingBounds(
                importer.minX(), importer.maxX(), importer.minZ(), importer.maxZ(),
                compactMaxY, compactMinY, compactMaxY, compactMinY,
            )
            val imported = (world.runOnWorld(context) {
                importer.importSections(world, importedBounds, context)
            } as Number).toInt()
            // A cancellation during the import stops the job here, before anything is cached or
            // applied.
            context.ensureActive()
            // A negative section count from importSections is treated as cancellation.
            if (imported < 0) throw CancellationException("Initial building import cancelled")
            host.state.put("buildingImportedSections", imported)
            // The base cache is optional; a failed write does not stop the import.
            try {
                baseCache.store(contentDigest, importedBounds) { file ->
                    world.runOnWorld(context) { target -> target.saveBase(file) }
                }
            } catch (ignored: Throwable) {
            }
            applyDocument(context, host, session, importedBounds)
        } finally {
            // Runs on success, failure and cancellation. The join runs under NonCancellable so a
            // cancelled job still waits for the importer's shutdown.
            importer.dispose(false)
            withContext(NonCancellable) { importer.shutdownJob?.join() }
        }
    }

    companion object {
        fun applyDocument(context: CoroutineContext, host: EditorSession, session: SelectionState, bounds: BuildingBounds) {
            // A cancelled job returns here before it writes state or saves.
            context.ensureActive()
            host.state.put("document", bounds.toJson())
                .put("working", true).put("buildingInitialized", true)
            host.save()
            val visibleLow = bounds.visibleBottom; val visibleHigh = bounds.visibleTop
            session.setRange(visibleLow, visibleHigh)
            session.draftPerimeterOnly = true
            // The camera x is three cells left of the building, and y and z are the centres of the
            // visible range and the front–rear span, all scaled by 32. For example, left=10 gives
            // (10−3)·32 = 224, and visible 60..70 gives (60+70+1)/2 = 65.5, which becomes 2096.
            session.camera3d = floatArrayOf(
                (bounds.left - 3.0).toFloat() * 32.0f,
                ((visibleLow.toDouble() + visibleHigh + 1.0) / 2.0).toFloat() * 32.0f,
                ((bounds.front.toDouble() + bounds.rear + 1.0) / 2.0).toFloat() * 32.0f,
                0f, 0f,
            )
        }

        /** Runs [block] on the world's worker thread and waits for its result. */
        fun World.runOnWorld(context: CoroutineContext, block: (World) -> Any?): Any? =
            runSuspendOnThread(workerThread, { pauseRendering() }, { resumeRendering() }) { target: World ->
                context.ensureActive()
                // The cancellation check runs on the worker thread, so a job cancelled while
                // waiting for the dispatcher skips block.
                block(target)
            }
    }
}

/** The thread a world's import work runs on: the engine's render dispatcher, one task at a time. */
val World.workerThread: RenderDispatcher get() = RenderDispatcher.instance

/** The world draws no frames while an import writes its chunks, and draws again after. */
fun World.pauseRendering() = setPaused(true)

fun World.resumeRendering() = setPaused(false)

/** Runs [block] on [thread] between [before] and [after] (which runs whatever happens); the caller waits for its result. */
fun World.runSuspendOnThread(thread: CoroutineDispatcher, before: () -> Unit, after: () -> Unit, block: (World) -> Any?): Any? =
    runBlocking(thread) {
        // runBlocking holds the calling thread until block finishes. The finally makes after run
        // even if block throws.
        before()
        try {
            block(this@runSuspendOnThread)
        } finally {
            after()
        }
    }

/** A text goes into the cache key as its UTF-8 bytes. */
private fun MessageDigest.update(text: String) = update(text.toByteArray())
