/*
 * Loads, repairs and saves a JSON building catalog under the app's files directory, and gives
 * callers serialized access to it. startInit moves the shared catalogState from UNINITIALIZED or
 * ERROR to INITIALIZING and loads the catalog on an IO scope. The load ends in READY, which fires
 * onReady, or in ERROR. ensureReady starts that load and suspends until READY, after which runOnIo
 * hands the cached Storage to one block at a time under mutex. prefetchBlocks and loadSaved go
 * through runOnIo, and saveCatalog writes the file before replacing the in-memory JSON.
 */
package app.buildings

import android.content.Context
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingOffline
import app.dispatch6.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

object OfflineCatalog {
    @JvmField val instance = this

    @Volatile
    @JvmField var cachedCatalog: Storage? = null

    @JvmField val catalogState = PendingRequestQueue()
    val mutex = Mutex()
    // Supervisor scope: individual coroutine failures don't cancel the whole scope
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val defaults = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OfflineCatalogDefaults.create() }
    /** The main thread's handler, made on first use (CallbackFunction kind 26 posts to it). */
    val handlerLazy = lazy { android.os.Handler(android.os.Looper.getMainLooper()) }
    val directoryArray: String = "array"
    val directoryImage: String = "image"
    val filename: String = "offline_buildings.json"

    @Throws(IOException::class)
    fun downloadFile(file: File, url: String): Boolean {
        val request = Request.Builder().url(url).build()
        HttpClientHolder.getClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) return false
            val body = response.body ?: return false

            // Only a plain "image" type (or none at all) is accepted
            val contentType = body.contentType()?.type
            if (contentType != null && contentType != "image") return false

            body.byteStream().use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
            return file.length() > 0
        }
    }

    suspend fun ensureReady(context: Context): Boolean {
        OfflineCatalog.startInit(context)

        // Check current state under lock; if not yet ready, wait asynchronously.
        val alreadyReady = synchronized(catalogState.lock) {
            catalogState.state == CatalogState.READY
        }

        return if (alreadyReady) {
            true
        } else {
            // Resumes with true when onReady fires; if the waiting coroutine is cancelled, the
            // cleanup handle returned by runWhenReady is run.
            suspendCancellableCoroutine { continuation ->
                val cleanup = catalogState.runWhenReady { continuation.resume(true) }
                continuation.invokeOnCancellation { cleanup() }
            }
        }
    }


    fun startInit(context: Context) {
        val appContext = context.applicationContext

        // The check and the transition happen under one lock, so concurrent callers launch at most
        // one load, and a call made after ERROR starts a new attempt.
        val shouldInitialize = synchronized(catalogState.lock) {
            when (catalogState.state) {
                CatalogState.UNINITIALIZED -> {
                    catalogState.state = CatalogState.INITIALIZING
                    true
                }
                CatalogState.ERROR -> {
                    catalogState.state = CatalogState.INITIALIZING
                    true
                }
                CatalogState.INITIALIZING, CatalogState.READY -> false
            }
        }

        if (!shouldInitialize) return

        scope.launch {
            try {
                // A null catalog is turned into an exception so it takes the same ERROR path as a
                // thrown failure.
                val catalog = loadCatalog(appContext)
                    ?: throw IllegalStateException("Offline catalog initialization returned null")
                cachedCatalog = catalog

                // cachedCatalog is set before READY is published, so waiters woken by fire() find
                // it non-null.
                synchronized(catalogState.lock) {
                    catalogState.state = CatalogState.READY
                    catalogState.onReady.fire()
                }
            } catch (error: Exception) {
                Logger2.error("Failed to initialize offline catalog", error)

                synchronized(catalogState.lock) {
                    catalogState.state = CatalogState.ERROR
                    catalogState.onReady.reset()
                }
            }
        }
    }

    // Runs the block on the IO dispatcher with the loaded catalog, one block at a time; the fallback is returned when
    // the catalog cannot be loaded or the block fails.
    suspend fun runOnIo(context: Context, fallback: Serializable, block: (Storage) -> Any?): Any? {
        if (!ensureReady(context)) return fallback
        val catalog = cachedCatalog ?: return fallback
        return withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    block(catalog)
                } catch (error: Exception) {
                    fallback
                }
            }
        }
    }

    /** The saved buildings (LambdaDispatcher kind 21 reads them from the catalog) but those of [excludedIds], that [keep] accepts. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadSaved(context: Context, excludedIds: List<String>, keep: (BuildingOffline) -> Boolean): List<BuildingOffline> {
        val saved = runOnIo(context, ArrayList<BuildingOffline>(), app.dispatch9.LambdaDispatcher(21)) as List<BuildingOffline>
        // excludedIds is a list, so each building is checked by a linear search; e.g. saved ids
        // [a, b, c] with excludedIds [b] and keep always true give [a, c].
        return saved.filter { it.id !in excludedIds && keep(it) }
    }

    @Throws(IOException::class, JSONException::class)
    @JvmStatic
    fun loadCatalog(context: Context): Storage? {
        // Both subdirectories are made or checked on every load; ensureDirectory only logs
        // problems, so loading goes on even if they cannot be made.
        val directoryArrayFile = File(context.filesDir, directoryArray).apply { ensureDirectory(this) }
        val directoryImageFile = File(context.filesDir, directoryImage).apply { ensureDirectory(this) }
        val filenameFile = File(context.filesDir, filename)

        val filesDir = context.filesDir
        val unifiedFile = File(filesDir, filename)
        val offlineCatalogFile = OfflineCatalogFile(unifiedFile) { content ->
            JSONObject(content as String)
        }
        val createInitialCatalog = {
            LegacyCatalogMigration.buildUnifiedCatalog(filesDir)
        }

        // Recovery order: read the main file; if that read fails, restore from the backup and keep
        // a temp copy of the damaged file, or log and return null when there is no backup. With no
        // main file, the backup is read and written back, or else a new catalog is built from the
        // legacy files and written.
        val catalogString =
            if (unifiedFile.exists()) {
                try {
                    offlineCatalogFile.read(unifiedFile)
                } catch (error: Exception) {
                    val backupFile = offlineCatalogFile.backupFile
                    if (backupFile.exists()) {
                        // An exception while reading the backup is not caught here and leaves
                        // loadCatalog.
                        val backupCatalog = offlineCatalogFile.read(backupFile)
                        // Keep a copy of the damaged catalog before restoring the backup
                        val damagedFile = File.createTempFile(
                            "offline-catalog-damaged-",
                            ".json",
                            unifiedFile.parentFile
                        )
                        // The damaged file is copied before write overwrites it with the backup
                        // content.
                        offlineCatalogFile.file.copyTo(damagedFile, overwrite = true)
                        offlineCatalogFile.write(backupCatalog)
                        backupCatalog
                    } else {
                        Logger2.error("Unreadable offline catalog", error)
                        return null
                    }
                }
            } else {
                val backupFile = offlineCatalogFile.backupFile
                if (backupFile.exists()) {
                    offlineCatalogFile.read(backupFile).also(offlineCatalogFile::write)
                } else {
                    val initialContent = createInitialCatalog()
                    offlineCatalogFile.replaceContents(initialContent)
                    initialContent
                }
            }

        // filenameFile and unifiedFile name the same path; the text is parsed here, so malformed
        // content throws JSONException.
        return Storage(
            arraysDir = directoryArrayFile,
            imagesDir = directoryImageFile,
            unifiedFile = filenameFile,
            json = JSONObject(catalogString)
        )
    }

    /**
     * Never throws: a path that exists but is not a directory, or that mkdirs cannot create, is
     * only logged. isDirectory is rechecked after mkdirs returns false, since that also happens
     * when the directory already exists by then.
     */
    fun ensureDirectory(directory: File) {
        if (directory.exists()) {
            if (!directory.isDirectory) {
                Logger2.warn("Offline catalog path is not a directory: $directory")
            }
        } else if (!directory.mkdirs() && !directory.isDirectory) {
            Logger2.warn("Cannot create offline catalog directory: $directory")
        }
    }

    @Throws(IOException::class)
    fun saveCatalog(storage: Storage, newCatalog: JSONObject) {
        val offlineCatalogFile = OfflineCatalogFile(storage.unifiedFile) { content ->
            JSONObject(content as String)
        }
        // The file is replaced first, so if that throws, storage.json still holds the old catalog.
        offlineCatalogFile.replaceContents(newCatalog.toString())
        storage.json = newCatalog
    }




    suspend fun prefetchBlocks(
        building: BuildingOnline,
        uid: String,
        isInner: Boolean,
        context: Context
    ): Boolean {
        val safeContext = context.applicationContext

        val pathFileBlocks = building.fileBlocksUrl

        // The task runs through runOnIo with false as fallback, so an unavailable catalog or an
        // exception inside the task both yield false.
        val action = BuildingTask(
            uid,
            pathFileBlocks,
            building,
            isInner
        )
        val success = runOnIo(safeContext, false, action) as Boolean

        // Registration is launched on scope and not awaited, so true may be returned before the
        // building is registered.
        if (success) {
            scope.launch {
                OfflineBuildingRegistry.add(safeContext, building)
            }
        }

        return success
    }

}
