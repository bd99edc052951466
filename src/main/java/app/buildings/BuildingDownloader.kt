/*
 * Fetches a building's zip archive into a cache workspace, unpacks it and reports the result as an
 * outcome value instead of throwing. downloadBuilding runs downloadAndUnpack on the IO dispatcher.
 * The CDN fetch writes workspace.zippedFile, extractBuildingZip unpacks it into unzippedFolder,
 * and when that fails on a non-empty zip, salvageTruncatedZip recovers the entries that read
 * cleanly before the damage. The Firebase Storage download, the cache lookup, the reset and the
 * move-aside helpers all work on the same zip-and-folder pair. Progress runs from the download
 * stage to 90–99 while unpacking and ends at 100. Error reports are deduplicated per exception
 * class and building key.
 */
package app.buildings

import android.content.Context
import android.net.Uri
import app.archive.ToastHelper
import app.archive.ZipUtils
import app.dispatch6.LambdaDispatcher
import app.core.CoroutineBlock
import app.listeners.DownloadCompleteListener
import bn.h_2
import com.talderex.buildingsformcpe.BuildingOnline
import com.google.firebase.storage.FirebaseStorage
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.function.LongConsumer
import java.util.zip.ZipException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

object BuildingDownloader {

    /**
     * The OkHttp client is built on the first CDN download and reused by every later one.
     */
    private val httpClient = lazy { OkHttpClient() }
    /**
     * Holds report signatures already sent in this process. Entries are never removed, so each
     * signature is reported at most once.
     */
    private val activeDownloads = ConcurrentHashMap.newKeySet<String>()

    /**
     * Returns a result for the salvaged folder, marked fromCache, only when CacheValidator accepts
     * that folder for this format; otherwise returns null.
     */
    fun findCachedBuilding(
        workspace: SalvagedAsset,
        format: String
    ): DownloadResult? {
        val folder = workspace.unzippedFolder
        return if (CacheValidator.hasCachedBuilding(folder, format)) {
            DownloadResult(folder, format, workspace.zippedFile, fromCache = true)
        } else {
            null
        }
    }

    /**
     * Deletes the zip and wipes the folder, then recreates the folder empty. mkdirs also returns
     * false when the directory already exists, so the isDirectory check makes this fail only when
     * no directory ends up there.
     */
    fun resetUnzipDirectory(paths: DownloadWorkspace) {
        paths.zippedFile.delete()
        paths.unzippedFolder.let { folder ->
            ZipUtils.deleteRecursively(folder)
            if (!folder.mkdirs() && !folder.isDirectory) {
                error("Cannot reset building unzip directory: ${folder}")
            }
        }
    }

    /**
     * Suspends until the Storage task for format/fileUrl is settled by the attached handlers. The
     * file is written to a uniquely named sibling of zipFile, for example
     * "building.zip.firebase-<uuid>", so a leftover or parallel download never shares a path with
     * the target; the handlers receive both files.
     */
    suspend fun downloadFromFirebase(
        format: String,
        fileUrl: String,
        zipFile: File,
        progressCallback: (Int) -> Unit
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        val storageReference = FirebaseStorage.getInstance()
            .reference
            .child(format)
            .child(fileUrl)

        val tempZipFile = File(zipFile.parentFile, "${zipFile.name}.firebase-${UUID.randomUUID()}")
        val downloadTask = storageReference.getFile(Uri.fromFile(tempZipFile))

        // This flag is shared: cancellation sets it, and the watchdog and the success and failure
        // handlers also receive it.
        val finished = AtomicBoolean(false)
        // The progress handler and the watchdog share this timestamp. It starts at launch time, so
        // the watchdog measures from the start even before the first progress event.
        val lastProgressAt = AtomicLong(System.nanoTime())
        val lastProgress = AtomicLong(0L)
        // The watchdog is launched with the caller's context, so its job is a child of the
        // caller's job and is cancelled along with it.
        val watchdog = CoroutineScope(continuation.context).launch(
            block = CoroutineBlock(
                continuation,
                downloadTask,
                lastProgressAt,
                finished,
                format,
                null,
                4
            )
        )

        // The flag is set before the watchdog and the task are stopped, so both see the download
        // as finished.
        continuation.invokeOnCancellation {
            finished.set(true)
            watchdog.cancel()
            downloadTask.cancel()
        }

        downloadTask
            .addOnSuccessListener(DownloadSuccessHandler(watchdog, finished, continuation, tempZipFile, zipFile)::invoke)
            .addOnFailureListener(DownloadFailureHandler(watchdog, tempZipFile, finished, continuation, format))
            .addOnCompleteListener(DownloadCompleteListener(1, watchdog, tempZipFile))
            .addOnProgressListener(DownloadProgressHandler(lastProgress, lastProgressAt, continuation, progressCallback)::invoke)
    }

    /**
     * Records the fetcher's status, host and attempt count on a trace. The finally block stops the
     * trace even when the download throws. An unsuccessful result becomes NOT_FOUND when the
     * fetcher reports notFound; otherwise it becomes TRANSIENT, and any error text is wrapped in
     * an IOException.
     */
    suspend fun downloadBuildingFromCdn(
        fileUrl: String,
        zipFile: File,
        progressCallback: (Int) -> Unit
    ): DownloadOutcome {
        return ToastHelper.startTrace("cdn_building_download").let { trace ->
            try {
                val result = CdnFallbackFetcher(httpClient.value).download(fileUrl, zipFile) { progressCallback(it.toInt()) }
                trace.putAttribute("status", result.status)
                trace.putAttribute("cdn_host", result.host)
                trace.putAttribute("attempts", result.attempts.toString())

                if (result.successful) {
                    CdnDownloaded
                } else {
                    val issue = if (result.notFound) BlockListItem.NOT_FOUND else BlockListItem.TRANSIENT
                    Failure(issue, result.status, result.error?.let { IOException(it) })
                }
            } finally {
                trace.stop()
            }
        }
    }

    /**
     * Reports 100 only when the outcome is a DownloadResult, and only after withContext returns,
     * on the caller's context.
     */
    suspend fun downloadBuilding(
        context: Context,
        details: BuildingOnline,
        format: String,
        isGoogle: Boolean,
        progressCallback: (Int) -> Unit
    ): DownloadEnd = withContext(Dispatchers.IO) {
        downloadAndUnpack(context, details, format, progressCallback)
    }.also { outcome ->
        if (outcome is DownloadResult) progressCallback(100)
    }

    /**
     * The building's zip comes from the CDN into the flow's workspace ([format] names it) and is
     * unpacked there; its building file is named by fileBlocksUrl, which is also the file's name on
     * the CDN. A zip that does not unpack is salvaged, and the result is marked as maybe corrupted.
     */
    private suspend fun downloadAndUnpack(
        context: Context,
        details: BuildingOnline,
        format: String,
        progressCallback: (Int) -> Unit
    ): DownloadEnd {
        // When no workspace can be created, the call fails at once and nothing is downloaded.
        val workspace = BuildingDownloadWorkspace.createWorkspace(context.cacheDir, format)
            ?: return DownloadFailure(IOException("No download workspace for $format"))
        val fileUrl = details.fileBlocksUrl
        if (fileUrl.isNullOrBlank()) return DownloadFailure(IOException("The building has no file"))
        // The URL is the region's CDN base joined with fileUrl by one slash; for example, base "B"
        // and fileUrl "x.zip" give "B/x.zip".
        val fetched = downloadBuildingFromCdn(RegionConfig.getCdnBaseUrl(context) + "/" + fileUrl, workspace.zippedFile, progressCallback)
        // When the failure carries no exception, its status text becomes the IOException message.
        if (fetched is Failure) return DownloadFailure(fetched.exception ?: IOException(fetched.status))
        var salvaged = false
        var unpacked = extractBuildingZip(workspace, fileUrl, progressCallback)
        // Salvage is tried only when the zip has bytes; an empty zip has nothing to recover.
        if (unpacked is DownloadFailure && workspace.zippedFile.length() > 0L) {
            unpacked = try {
                salvageTruncatedZip(workspace, progressCallback)
                salvaged = true
                if (OfflineLayout.prepareOfflineLayout(workspace.unzippedFolder, fileUrl)) Unzipped
                else DownloadFailure(ZipException("ZIP has no requested building source"))
            } catch (e: IOException) {
                unpacked
            }
        }
        if (unpacked is DownloadFailure) return unpacked
        return DownloadResult(workspace.unzippedFolder, fileUrl, workspace.zippedFile, isMaybeCorrupted = salvaged)
    }

    /**
     * Maps unzip progress into 90–99; for example, 50 gives 90 + 50*9/100 = 94, and 100 gives 99.
     * The result is Unzipped when the unzip ran, produced a non-empty file and the layout step
     * accepted the folder. It is UnzipSkipped when ZipUtils returned false but the layout step
     * still accepted the folder. Any other case fails.
     */
    suspend fun extractBuildingZip(
        paths: DownloadWorkspace,
        format: String,
        progressCallback: (Int) -> Unit
    ): DownloadOutcome {
        progressCallback(90)
        return try {
            val unzipped = ZipUtils.unzip(
                zipFile = paths.zippedFile.absolutePath,
                destFolder = paths.unzippedFolder.absolutePath,
                onProgress = LongConsumer { progressCallback(90 + (it.coerceIn(0L, 100L) * 9 / 100).toInt()) }
            )

            if (unzipped) {
                // walk() descends the whole tree, so one non-empty file at any depth is enough.
                val validSourceFolder = paths.unzippedFolder.walk().firstOrNull {
                    it.isFile && it.length() > 0L
                }
                if (validSourceFolder == null) {
                    // This throw is inside the try, and a ZipException is always tolerated, so it
                    // comes back as a DownloadFailure.
                    throw ZipException("ZIP extracted only empty files")
                }

                if (OfflineLayout.prepareOfflineLayout(paths.unzippedFolder, format)) {
                    Unzipped
                } else {
                    DownloadFailure(ZipException("ZIP has no requested building source"))
                }
            } else {
                if (OfflineLayout.prepareOfflineLayout(paths.unzippedFolder, format)) {
                    UnzipSkipped
                } else {
                    DownloadFailure(ZipException("ZIP has no requested building source"))
                }
            }
        } catch (exception: Exception) {
            // Only missing, empty or corrupt-looking zips become a DownloadFailure outcome; any other
            // exception propagates.
            if (!paths.zippedFile.shouldTolerateTruncatedZip(exception)) throw exception
            DownloadFailure(exception)
        }
    }

    /**
     * ZipInputStream reads local entry headers one after another and does not need the central
     * directory at the end. That lets a zip cut off partway still yield the entries before the
     * cut. Reading stops at the first header that fails to parse.
     */
    fun salvageTruncatedZip(
        paths: DownloadWorkspace,
        progressCallback: (Int) -> Unit
    ) {
        val folder = paths.unzippedFolder
        ZipUtils.deleteRecursively(folder)
        if (!folder.mkdirs() && !folder.isDirectory) {
            error("Cannot create salvage directory")
        }

        // One 128 KiB buffer is reused for every entry.
        val buffer = ByteArray(131_072)
        var filesExtracted = 0
        BufferedInputStream(FileInputStream(paths.zippedFile), 131_072).use { rawInput ->
            java.util.zip.ZipInputStream(rawInput).use { zip ->
                while (true) {
                    val entry = (try {
                        zip.nextEntry
                    } catch (ignored: Exception) {
                        null
                    }) ?: break
                    // An entry is skipped when its name is rejected or when its canonical path
                    // falls outside the salvage folder.
                    val cleanName = sanitizeEntryName(entry.name) ?: continue
                    val outputFile = File(folder, cleanName).canonicalFile
                    val safeParent = folder.canonicalPath + File.separator
                    if (!outputFile.path.startsWith(safeParent)) continue
                    if (entry.isDirectory) {
                        outputFile.mkdirs()
                        continue
                    }
                    outputFile.parentFile?.mkdirs()
                    try {
                        BufferedOutputStream(FileOutputStream(outputFile), 131_072).use { output ->
                            var read: Int
                            // read returns -1 at the end of the current entry, not at the end of
                            // the archive.
                            while (zip.read(buffer).also { read = it } >= 0) {
                                output.write(buffer, 0, read)
                            }
                        }
                    } catch (ignored: Exception) {
                        // A partly written entry still counts as recovered; nothing after it is readable
                        if (outputFile.length() > 0L) filesExtracted++
                        break
                    }
                    if (outputFile.length() > 0L) filesExtracted++
                }
            }
        }

        // A ZipException is an IOException, which is what downloadAndUnpack catches.
        if (filesExtracted == 0) {
            throw ZipException("Truncated ZIP contains no recoverable building chunks")
        }
        progressCallback(99)
    }

    /**
     * Turns backslashes into slashes and strips leading slashes. Returns null for an empty result,
     * for any ".." segment, or for a drive prefix. For example, "\maps\a" gives "maps/a", while
     * "C:/x" and "a/../b" give null.
     */
    fun sanitizeEntryName(name: String): String? {
        val normalized = name.replace('\\', '/').trimStart('/')
        if (normalized.isEmpty() || normalized.split('/').any { it == ".." }) return null
        return normalized.takeUnless { it.length >= 2 && it[1] == ':' }
    }

    /**
     * Tolerates a missing or empty file, a ZipException or an EOFException. It also tolerates a
     * message that mentions zip along with one of the listed terms; for example, "Invalid ZIP
     * header" lowercases to text that contains both "zip" and "invalid".
     */
    private fun File.shouldTolerateTruncatedZip(exception: Exception): Boolean {
        if (!exists() || length() == 0L || exception is ZipException || exception is EOFException) return true

        val message = exception.message.orEmpty().lowercase()
        return "zip" in message && (
            "invalid" in message ||
                "corrupt" in message ||
                "truncated" in message ||
                "end header" in message ||
                "central directory" in message
        )
    }

    /**
     * Clears the previous salvage copies, then renames the zip and the folder to fixed names under
     * root. If either rename fails, any rename that did succeed is reverted, but only when its
     * original path is still free, and the original paths are returned. On success only the folder
     * is recreated, empty.
     */
    fun moveAsideForSalvage(paths: DownloadWorkspace): SalvagedAsset {
        val directory = paths.root
        val salvagedZip = File(directory, "salvaged-building.zip")
        val salvagedFolder = File(directory, "salvaged-unzipped")
        salvagedZip.delete()
        ZipUtils.deleteRecursively(salvagedFolder)

        val movedZip = paths.zippedFile.renameTo(salvagedZip)
        val movedFolder = paths.unzippedFolder.renameTo(salvagedFolder)
        if (!movedZip || !movedFolder) {
            if (movedZip && !paths.zippedFile.exists()) salvagedZip.renameTo(paths.zippedFile)
            if (movedFolder && !paths.unzippedFolder.exists()) salvagedFolder.renameTo(paths.unzippedFolder)
            return SalvagedAsset(paths.zippedFile, paths.unzippedFolder)
        }

        paths.unzippedFolder.mkdirs()
        return SalvagedAsset(salvagedZip, salvagedFolder)
    }

    fun reportDownloadError(building: BuildingOnline, exception: IOException) {
        val signature = "${exception::class.java.name}:${building.key}"
        // The signature is recorded before the report is attempted, so a failed report is not
        // retried for the same signature.
        if (!activeDownloads.add(signature)) return

        // Failures while reporting are swallowed, so the exception is still logged.
        try {
            reportCorruptedBuilding(
                building,
                exception.message ?: exception::class.java.simpleName
            )
        } catch (ignored: Throwable) {
        }

        ToastHelper.logException(exception)
    }

    /**
     * Builds a report keyed by the building key. When the category is null or blank, the report
     * goes straight to reportReference.W and the method returns. Otherwise the request on the
     * buildings/category/key/verified path decides the outcome: success hands the report to
     * LambdaDispatcher, and failure passes it to reportReference.W.
     */
    fun reportCorruptedBuilding(building: BuildingOnline, errorMessage: String) {
        val firestore = h_2.b()
        val reportReference = firestore.d("corrupted_buildings").R(building.key)
        val reportData = mapOf(
            "key" to building.key,
            "name" to building.name,
            "category" to building.category,
            "error" to errorMessage,
            "timestamp" to System.currentTimeMillis(),
            "fileBlocksUrl" to building.fileBlocksUrl
        )
        val category = building.category
            .takeIf { !it.isNullOrBlank() }
            ?: run {
                reportReference.W(reportData)
                return
            }

        firestore.d("buildings")
            .R(category)
            .R(building.key)
            .R("verified")
            .w()
            .addOnSuccessListener(
                LambdaDispatcher(19, reportReference, reportData)::invoke
            )
            .addOnFailureListener { reportReference.W(reportData) }
    }
}
