/*
 * Finds where an installed game keeps its worlds, lets the user scan, import and create worlds
 * there, and exports a building as an add-on, logging analytics along the way. The detection
 * methods fill the shared fields gameKind, gameStoragePath, worldsFolderPath, queryPackageName and
 * the version cache. resolveWorldsPath, getActiveGamePackage and getCurrentGameVersion read those
 * fields later. onCreate restores a saved folder and starts version detection, each
 * onResumeFragments starts a scan, and a folder or file picked through onActivityResult feeds back
 * into the same fields or into an import. Export progress flows from AddonExportViewModel through
 * an observer into onExportStateChanged, which ends a successful export by returning a result
 * intent; atomic flags make background starts one-shot, and dialogs are added only while paused is
 * false.
 */
package com.talderex.isometricviewer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.provider.DocumentsContract
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import binder.ShizukuService

import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AddonEnumNames
import com.talderex.isometricviewer.addon.AddonExportViewModel
import com.talderex.isometricviewer.addon.AddonLocator
import com.talderex.isometricviewer.addon.AddonUtils
import com.talderex.isometricviewer.addon.BuildingAddonExportRequest
import com.talderex.isometricviewer.addon.JobState
import com.talderex.isometricviewer.addon.OperationFailure
import com.talderex.isometricviewer.addon.Running
import com.talderex.isometricviewer.addon.StructureLimitErrorParser
import com.talderex.isometricviewer.addon.Success
import com.talderex.isometricviewer.engine.FileOps
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import com.talderex.isometricviewer.engine.EditorMode as ScreenType
import com.talderex.isometricviewer.shizuku.ShizukuPermissionResultHandler
import com.talderex.isometricviewer.shizuku.ShizukuWorlds

import app.dispatch6.Logger2
import common.MenuCallback

import app.view.ViewUtils

import listeners.LimitDialogAction

import model.GameCompatibility
import model.ScanState

import observers.ExportStateObserver

import paths.PathUtils

import binder.ShizukuAvailability as ShizukuBridge
import com.talderex.isometricviewer.shizuku.PermissionListenerHolder

import tasks.WorldTask

import app.archive.ToastHelper

import app.buildings.DialogClickHandler
import app.buildings.AppTelemetry
import app.buildings.ThemeController
import app.buildings.applyScreenStyle

import app.archive.ToastHelper as AppUtils
import app.archive.ZipUtils

import app.worlds.BackupProgressDialogFragment
import app.worlds.CreateWorldDialogFragment
import app.worlds.GameVersion
import app.worlds.WorldEntry
import worlds.EventLogger
import app.worlds.HelpAccessDialog
import app.worlds.HintAnalytics
import app.worlds.HowToFindWorldsDialog
import app.worlds.ImportResultListener
import app.worlds.ManualCopyInstructionsFragment
import app.worlds.OnboardingTracker
import app.worlds.PackageLaunchTask
import app.worlds.ProgressDialogFragment2
import app.worlds.ShizukuSetupListener
import app.worlds.SkeletonSpec
import app.worlds.TargetVersions
import app.worlds.WorldDialogBuilder
import app.worlds.WorldEventListener
import worlds.WorldFileFilter
import app.worlds.WorldOptions
import app.worlds.FlatWorldTemplate
import app.worlds.WorldSkeleton
import app.worlds.WorldsManagerTask
import app.worlds.WorldsScreenUpdater

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Future
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Subclasses supply showWorlds, onScanFinished and refreshWorldList, and may override
 * startWorldScan, getInitialWorldsTarget, onWorldImported, onWorldCreationFailed,
 * showNoWorldsLayout and allowsGameDetectionFallback. The final lifecycle overrides
 * (onRequestPermissionsResult, onResumeFragments, setContentView) keep the scan and styling rules
 * the same for every subclass. The activity itself is the EventLogger handed to helpers such as
 * findMinecraftPackages, and it is the settings listener of the create-world dialog.
 */
abstract class WorldsManagerActivity : AppCompatActivity(), EventLogger, CreateWorldDialogFragment.SettingsListener {
    /**
     * Obtained from ViewModelProvider in onCreate, so it outlives configuration changes and an
     * export keeps running across rotation. Later code dereferences it with !!, so it must not be
     * read before onCreate.
     */
    @JvmField
    var addonExportViewModel: AddonExportViewModel? = null

    /**
     * Replaced by a fresh ScanState with an empty list and finished=false on every startWorldScan,
     * and that same object is handed to the scan's background task.
     */
    @JvmField
    var worldScanState: ScanState? = null

    /**
     * A storage document id starting with "primary:", set by the detection methods and by a custom
     * folder pick; getActiveGamePackage reads a package name out of it for "Custom" games.
     */
    @JvmField
    var gameStoragePath: String? = null

    // URI based path used for Android 11+
    @JvmField
    var worldsPrimaryPath: String? = null

    /**
     * Absolute file-system path of the game's worlds folder, or null while unknown;
     * resolveWorldPath throws for non-app worlds while it is null.
     */
    @JvmField
    var worldsFolderPath: String? = null

    /**
     * "tempWorlds" under the app's external files dir, set in onCreate; new worlds are built here,
     * and resolveWorldPath sends formatVersion 1 entries here.
     */
    @JvmField
    var tempWorldsDir: File? = null

    @JvmField
    var worldsShown = false

    /**
     * Selects the branch taken in resolveWorldsPath and getActiveGamePackage; the code here sets
     * "Minecraft", "CraftWorld", "KingCraft", "CraftingAndBuilding", "Craftsman" or "Custom".
     */
    @JvmField
    var gameKind = "Minecraft"

    /**
     * Starts true and is cleared only in onResume, so showLoadingDialog, showCreateWorldDialog and
     * the export progress dialog add no fragment before the first resume or after onPause.
     */
    @JvmField
    var paused = true

    /**
     * Package found by findMinecraftPackages as a handler for .mcworld files; changing it
     * invalidates the version cache, and it is written to the "queryPackagePrefs" preferences.
     */
    @JvmField
    var queryPackageName: String? = null

    /**
     * True when onCreate got a saved state; the "found" analytics events are then skipped, so a
     * recreated activity does not log them a second time.
     */
    @JvmField
    var restoredFromState = false

    /**
     * Both pending flags are cleared together whenever a folder pick is resolved or reported
     * unavailable; detectGameInstallFlow also clears this one when it settles on "Craftsman".
     */
    @JvmField
    var treeAccessPending = false

    @JvmField
    var folderAccessPending = false

    /**
     * Set by logMinecraftFoundOnce, so at most one detection event is logged per activity
     * instance.
     */
    @JvmField
    var minecraftFoundReported = false

    /**
     * Set after a picked folder is accepted, just before the rescan that reads it.
     */
    @JvmField
    var scopedGrantPending = false

    /**
     * Fingerprints already sent by logInstallFlowEvent; access is synchronized on the set itself
     * because logging can come from background tasks.
     */
    @JvmField
    val installFlowEvents = HashSet<String>()

    /**
     * Keys of the form "event:suffix" already sent by logPermissionOnce, guarded the same way.
     */
    @JvmField
    val queuedPackageEvents = HashSet<String>()

    /**
     * Claimed by createEmptyWorld so that a second tap cannot start a second world build; nothing
     * in this class clears it.
     */
    @JvmField
    val worldCreationInProgress = AtomicBoolean(false)

    /**
     * Makes the external-storage check started by showNoWorldsLayout run only once per instance.
     */
    @JvmField
    val storageCheckStarted = AtomicBoolean(false)

    // null = still detecting
    @Volatile
    @JvmField
    var externalStorageReady: Boolean? = null

    /**
     * Incremented for every new scan and in onDestroy. Each scan task receives the value current
     * at its start, so its result can be told apart from a newer scan's.
     */
    @JvmField
    val scanGeneration = AtomicInteger(0)

    @JvmField
    val scanLock = Any()

    /**
     * The running scan; it is cancelled with interrupt before a new one starts and again in
     * onDestroy.
     */
    @Volatile
    @JvmField
    var scanTask: Future<*>? = null

    /**
     * Makes the background version lookup (WorldsManagerTask kind 3) start at most once per
     * instance, whether onCreate or getCurrentGameVersion starts it.
     */
    @JvmField
    val versionDetectionStarted = AtomicBoolean(false)

    // Job id of the last handled export success, so a repeated success is ignored.
    @JvmField
    var lastExportToken: Long = Long.MIN_VALUE

    // Last export stage that was logged.
    @JvmField
    var exportStage: String? = "idle"

    /**
     * Lets the source recovery in exportBuildingAsAddon start at most once per instance;
     * sourceCopyRunning tells whether that copy is still in progress.
     */
    @JvmField
    val sourceCopyStarted = AtomicBoolean(false)

    /**
     * Set when the source copy starts; while it is true, the recovery branch of
     * exportBuildingAsAddon is skipped.
     */
    @Volatile
    @JvmField
    var sourceCopyRunning = false

    // Cached version of the package named by cachedVersionPackage.
    @Volatile
    @JvmField
    var versionCacheValid = false

    /**
     * Null both for an unknown version and for games whose version is not tracked;
     * versionCacheValid tells the two cases apart.
     */
    @Volatile
    @JvmField
    var cachedVersion: GameVersion? = null

    /**
     * Package the cached version belongs to; a lookup for any other package misses the cache.
     */
    @Volatile
    @JvmField
    var cachedVersionPackage: String? = null

    /**
     * Set when a folder pick fails; the next onResumeFragments clears it and reopens the
     * worlds-finding dialog.
     */
    @JvmField
    var worldAccessRetry = false

    /**
     * True only when the launching intent's "mode" extra is PLACING; it is read on each access, so
     * it follows setIntent.
     */
    val isPlacingMode: Boolean
        get() = intent.getSerializableExtra("mode") == ScreenType.PLACING

    /**
     * True for the "worldEditorMode" flag or for a "mode" extra of WORLD_EDITING;
     * canInstallAsAddon returns false in this mode.
     */
    val isWorldEditorMode: Boolean
        get() = intent.getBooleanExtra("worldEditorMode", false) ||
                intent.getSerializableExtra("mode") == ScreenType.WORLD_EDITING

    companion object {
        @JvmField
        val VERSION_1_18_0: GameVersion = GameVersion("1.18.0.02")

        @JvmField
        val VERSION_1_19_50: GameVersion = GameVersion("1.19.50")

        @JvmField
        val VERSION_1_21_0: GameVersion = GameVersion("1.21.0")

        /**
         * The worlds-folder paths are built once, when the companion is initialized, from the
         * external storage root; detectWorldsFolderFallback probes them in a fixed order.
         */
        @JvmField
        val DEFAULT_WORLDS_PATH: String = Environment.getExternalStorageDirectory()
            .toString() + "/games/com.mojang/minecraftWorlds"

        @JvmField
        val ANDROID_DATA_WORLDS_PATH: String = Environment.getExternalStorageDirectory()
            .toString() + "/Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds"

        @JvmField
        val LEGACY_WORLDS_PATH: String = Environment.getExternalStorageDirectory()
            .toString() + "/c/a/t/v1leveling/minecraftWorlds"

        @JvmField
        val CNB_WORLDS_PATH: String = Environment.getExternalStorageDirectory()
            .toString() + "/Android/data/com.mmircil.cnb2/files/c/a/t/v1leveling/minecraftWorlds"

        @JvmField
        val CRAFT_CITY_WORLDS_PATH: String = Environment.getExternalStorageDirectory()
            .toString() + "/Android/data/com.build.vip.realm.city/files/games/IbWvCRPnVK/VIhtYcrntbfHWOT"

        @JvmField
        val KING_CRAFT_WORLDS_PATH: String = Environment.getExternalStorageDirectory()
            .toString() + "/Android/data/com.craft.earth.loki.master/files/games/KzsPXAXeqo/OVmPGNXdjxiNJHg"

        // Packages that can open a .mcworld file; with officialOnly only com.mojang ones.
        @JvmStatic
        fun findMinecraftPackages(
            activity: AppCompatActivity,
            officialOnly: Boolean,
            listener: WorldEventListener
        ): ArrayList<String> {
            // An empty file in the external cache gives the VIEW intent a real content URI ending
            // in .mcworld, so apps registered for that extension resolve. The file is created only
            // if absent and is left in place afterwards.
            val tempFile = File(activity.externalCacheDir, "AAA=.mcworld")
            val packageList = ArrayList<String>()
            try {
                if (!tempFile.exists()) {
                    tempFile.createNewFile()
                }

                val packageManager = activity.packageManager
                val intent = Intent("android.intent.action.VIEW")
                // The URI comes from the app's own FileProvider (authority packageName +
                // ".provider"), which throws if that authority does not cover the cache file. The
                // catch below then reports the error and returns the list gathered so far.
                intent.setDataAndType(
                    FileProvider.getUriForFile(activity, activity.packageName + ".provider", tempFile),
                    "application/octet-stream"
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // MATCH_ALL lists every matching activity rather than only the default-filtered
                // set.
                val activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                if (activities != null) {
                    for (candidate in activities) {
                        val name = candidate.activityInfo.packageName
                        // Skips the app itself and any package ending in "minecraftedu". The
                        // contains check keeps each package once when it has several handling
                        // activities, in resolution order; for example, resolutions a, a, b give
                        // [a, b].
                        if (name != null && !name.endsWith("minecraftedu") && activity.packageName != name) {
                            val official = name.startsWith("com.mojang")
                            if (officialOnly && !official || packageList.contains(name)) continue
                            packageList.add(name)
                        }
                    }
                    return packageList
                }
                // A null resolution list is reported through the listener and yields an empty list
                // rather than throwing.
                listener.reportError(Exception("Can't get minecraft package - resolved list is null"))
                return packageList
            } catch (exception: Exception) {
                listener.reportError(exception)
                return packageList
            }
        }

        @JvmStatic
        fun hasBedrockDatabase(folder: File): Boolean {
            // A folder counts as having a database only when db is a directory, its CURRENT file
            // is non-empty, and at least one file passes WorldFileFilter(1). listFiles returns
            // null when db is not a readable directory, and the null check covers that case.
            val db = File(folder, "db")
            val current = File(db, "CURRENT")
            val storedFiles = db.listFiles(WorldFileFilter(1))
            return db.exists() && db.isDirectory && current.exists() && current.length() > 0L &&
                    storedFiles != null && storedFiles.isNotEmpty()
        }

        @JvmStatic
        fun isWorldDirectory(dir: File): Boolean {
            // Checks only for a non-empty level.dat and a db directory, without looking inside db,
            // so it is a weaker test than hasBedrockDatabase.
            val levelDat = File(dir, "level.dat")
            val db = File(dir, "db")
            return dir.exists() && levelDat.exists() && levelDat.length() > 0L && db.exists() && db.isDirectory
        }

        @JvmStatic
        fun isIncompatibleWorldError(ex: IOException): Boolean {
            // Matches either phrase case-insensitively anywhere in the message; an exception
            // without a message is never treated as incompatible.
            val msg = ex.message
            if (msg != null) {
                val normalized = msg.lowercase(Locale.US)
                if (normalized.contains("cannot read compatible game files") ||
                    normalized.contains("no bedrock-compatible game packages")
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isVersionAtLeast1_19_50(version: String?): Boolean {
            // Null input, or text that is not dotted digits such as "1.19.50-beta", is reported
            // through Logger2 and treated as too old.
            if (version == null) {
                Logger2.illegalArgument("Version can not be null")
                return false
            }

            if (!version.matches("[0-9]+(\\.[0-9]+)*".toRegex())) {
                Logger2.illegalArgument("Invalid version format")
                return false
            }

            val current = version.split("\\.".toRegex()).toTypedArray()
            val required = VERSION_1_19_50.version.split("\\.".toRegex()).toTypedArray()

            val length = Math.max(current.size, required.size)
            for (i in 0 until length) {
                var currentNumber = 0
                if (i < current.size) {
                    currentNumber = Integer.parseInt(current[i])
                }

                var requiredNumber = 0
                if (i < required.size) {
                    requiredNumber = Integer.parseInt(required[i])
                }

                if (currentNumber < requiredNumber) {
                    return false
                }
                if (currentNumber > requiredNumber) {
                    return true
                }
            }
            return true
        }

        @JvmStatic
        fun getIntListFromMap(key: String?, root: Map<*, *>): List<Number> {
            // A List keeps its Number items as they are and parses String items as Int, dropping
            // anything else and any string that fails to parse. An IntArray is boxed element by
            // element; a missing key or any other type gives the shared immutable empty list.
            // Example: ["1", 2, "x", 3.5] gives [1, 2, 3.5].
            val objectList = root[key]
            if (objectList is List<*>) {
                val list = ArrayList<Number>(objectList.size)
                for (item in objectList) {
                    if (item is Number) {
                        list.add(item)
                        continue
                    }
                    if (item is String) {
                        try {
                            list.add(Integer.valueOf(Integer.parseInt(item)))
                        } catch (ignored: Exception) {
                        }
                    }
                }
                return list
            }
            if (objectList is IntArray) {
                val list = ArrayList<Number>(objectList.size)
                val length = objectList.size
                var i = 0
                while (i < length) {
                    list.add(objectList[i++])
                }
                return list
            }
            return Collections.emptyList()
        }

        // Replaces the LevelName string value of a level.dat; newName must already
        // carry its two-byte little-endian length prefix.
        @JvmStatic
        fun replaceLevelName(levelDatContent: ByteArray, newName: ByteArray): ByteArray {
            val nameKey = "LevelName".toByteArray(StandardCharsets.UTF_8)
            // The pattern is 12 bytes: tag id 8, the key length 9 as a little-endian short, then
            // the nine key bytes.
            val patternSize = nameKey.size + 3

            // TAG_String header followed by the key name
            val pattern = ByteArray(patternSize)
            pattern[0] = 8
            pattern[1] = (nameKey.size and 0xff).toByte()
            pattern[2] = (nameKey.size shr 8 and 0xff).toByte()
            System.arraycopy(nameKey, 0, pattern, 3, nameKey.size)

            // The search starts after the first 8 bytes and is a plain byte scan that stops at the
            // first match. If no match fits before the end, start becomes -1 and the input array
            // is returned unchanged.
            var start = 8
            search@ while (true) {
                if (start > levelDatContent.size - patternSize) {
                    start = -1
                    break
                }
                for (j in 0 until patternSize) {
                    if (levelDatContent[start + j] != pattern[j]) {
                        start++
                        continue@search
                    }
                }
                break
            }

            if (start == -1) return levelDatContent

            // The old value's length is the little-endian short right after the key, so the value
            // ends at lengthOffset + 2 + length. Example: an old name "abc" stored as 03 00 61 62
            // 63 ends 5 bytes after lengthOffset; a newName of 05 00 followed by "World" (7 bytes)
            // makes the result 2 bytes longer.
            val lengthOffset = start + patternSize
            val valueEnd = ((levelDatContent[lengthOffset].toInt() and 0xff) or
                    ((levelDatContent[lengthOffset + 1].toInt() and 0xff) shl 8)) + 2 + lengthOffset
            val suffixLength = levelDatContent.size - valueEnd

            // The output is the bytes before the length field, then newName with its length
            // prefix, then everything after the old value, copied unchanged.
            val out = ByteArray(newName.size + lengthOffset + suffixLength)
            System.arraycopy(levelDatContent, 0, out, 0, lengthOffset)
            System.arraycopy(newName, 0, out, lengthOffset, newName.size)
            System.arraycopy(levelDatContent, valueEnd, out, lengthOffset + newName.size, suffixLength)
            return out
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeWorldSettings(
            worldDirectory: File,
            settings: WorldOptions,
            engineTag: String?,
            skeleton: SkeletonSpec
        ) {
            // Without a level.dat the call logs an illegal state through Logger2 and returns
            // without writing anything, rather than throwing.
            val levelDat = File(worldDirectory, "level.dat")
            if (!levelDat.isFile) {
                Logger2.illegalState("level.dat is missing from the world skeleton")
                return
            }

            // initLevelDat rewrites level.dat from the options first. The target-version tag is
            // derived from the same engineTag and skeleton, so the two agree.
            WorldSkeleton.initLevelDat(levelDat, settings, engineTag, skeleton)
            TargetVersions.writeTargetVersion(worldDirectory, WorldSkeleton.targetVersionTag(engineTag, skeleton))

            // levelname.txt gets the raw UTF-8 name with no trailing newline, replacing any
            // existing file.
            val displayName = settings.name.toByteArray(StandardCharsets.UTF_8)
            val levelName = File(worldDirectory, "levelname.txt")
            FileOutputStream(levelName).use { output ->
                output.write(displayName)
                output.flush()
            }

            // The copy to level.dat_old runs last, so the backup holds the rewritten settings
            // rather than the skeleton's originals.
            FileOps.copyRecursively(levelDat, File(worldDirectory, "level.dat_old"), null)
        }

        /**
         * Uses the same comparison as isVersionAtLeast1_19_50, against the four-part
         * VERSION_1_18_0. Example: "1.18.0" ties on 1, 18 and 0, then its padded 0 against 2 gives
         * false; "1.18.10" gives true at 10 > 0.
         */
        @JvmStatic
        fun isVersionAtLeast1_18_0(version: String?): Boolean {
            if (version == null) {
                Logger2.illegalArgument("Version can not be null")
                return false
            }

            if (!version.matches("[0-9]+(\\.[0-9]+)*".toRegex())) {
                Logger2.illegalArgument("Invalid version format")
                return false
            }

            val current = version.split("\\.".toRegex()).toTypedArray()
            val required = VERSION_1_18_0.version.split("\\.".toRegex()).toTypedArray()

            val length = Math.max(current.size, required.size)
            for (i in 0 until length) {
                var currentNumber = 0
                if (i < current.size) {
                    currentNumber = Integer.parseInt(current[i])
                }

                var requiredNumber = 0
                if (i < required.size) {
                    requiredNumber = Integer.parseInt(required[i])
                }

                if (currentNumber < requiredNumber) {
                    return false
                }
                if (currentNumber > requiredNumber) {
                    return true
                }
            }
            return true
        }
    }

    fun showCreateWorldDialog() {
        // In placing mode the acceptance is logged as an install-flow event, deduplicated per
        // flow; otherwise it is logged as a plain event.
        if (isPlacingMode) {
            logInstallFlowEvent(null, "install_flow_create_world_accepted")
        } else {
            logEvent("permission_create_world")
        }
        // The tag lookup reuses a dialog the fragment manager restored, so a recreated activity
        // does not add a second copy. Nothing is added while paused.
        val fragment: Fragment = (supportFragmentManager.findFragmentByTag("CreateWorldDialog") as CreateWorldDialogFragment?)
            ?: CreateWorldDialogFragment()
        if (!fragment.isAdded && !paused) {
            supportFragmentManager.beginTransaction().add(fragment, "CreateWorldDialog").commit()
        }
    }

    fun buildAnalyticsBundle(result: String, reason: String): Bundle {
        // Records only whether each path and the query package are known, as "true"/"false"
        // strings, never the values themselves.
        val bundle = Bundle()
        bundle.putString("result", result)
        bundle.putString("reason", reason)
        bundle.putString("current_game", gameKind)
        bundle.putString("has_worlds_primary", (worldsPrimaryPath != null).toString())
        bundle.putString("has_current_worlds_folder", (worldsFolderPath != null).toString())
        bundle.putString("has_query_package", (queryPackageName != null).toString())
        return bundle
    }

    open fun startWorldScan() {
        // Below API 30, a missing read permission (checkSelfPermission other than 0,
        // PERMISSION_GRANTED) sends a request with code 0 instead of scanning.
        // onRequestPermissionsResult restarts the scan when the first result is granted. From API
        // 30 on, no runtime check is made here.
        if (Build.VERSION.SDK_INT < 30 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            requestPermissions(
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                0
            )
            return
        }
        // The previous task is cancelled and scanGeneration is bumped before the new state is
        // created, so only the newest scan's generation matches. The task receives that
        // generation, the new state and the tempWorldsDir captured at this moment.
        val previousTask = scanTask
        previousTask?.cancel(true)
        val generation = scanGeneration.incrementAndGet()
        val state = ScanState(0)
        state.items = ArrayList()
        state.finished = false
        worldScanState = state
        val tempDir = tempWorldsDir
        showLoadingDialog()
        // The scan runs on the AppUtils executor while the loading dialog shown just before stays
        // up.
        scanTask = AppUtils.submit(com.applovin.impl.sdk.a0_2(this, generation, state, tempDir))
    }

    fun detectMinecraftInstall(packageManager: PackageManager): Boolean {
        // Tries candidates in order of preference: the official package, then the three named
        // clones, then any other com.mojang handler for .mcworld files. The first hit sets
        // gameStoragePath, gameKind and the version cache, logs its found event once, and returns
        // true; the last stage also sets worldsFolderPath.
        try {
            val packageInfo = packageManager.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES)
            if (packageInfo != null) {
                if (isVersionAtLeast1_18_0(packageInfo.versionName)) {
                    gameStoragePath = "primary:Android/data/com.mojang.minecraftpe/files"
                } else {
                    gameStoragePath = "primary:games/com.mojang/minecraftWorlds"
                }
                gameKind = "Minecraft"
                setCachedGameVersion(packageInfo.versionName, "com.mojang.minecraftpe")
                logMinecraftFoundOnce("minecraft_found")
                return true
            }
            // A null package info is reported and ends detection with false, without trying the
            // clones.
            reportError(Exception("no package manager available"))
            return false
        } catch (ignored: PackageManager.NameNotFoundException) {
        } catch (ignored: IllegalArgumentException) {
            // A missing official package falls straight through to the clones. An
            // IllegalArgumentException first probes the fixed folders with
            // detectWorldsFolderFallback and then also falls through.
            detectWorldsFolderFallback()
        }

        if (resolveWorldsPathForPackage(
                packageManager,
                "com.build.vip.realm.city",
                "primary:Android/data/com.build.vip.realm.city/files",
                "primary:games/com.mojang/minecraftWorlds"
            )
        ) {
            // The clones' version is not tracked. Marking the cache valid with null makes
            // getCurrentGameVersion answer null without a lookup.
            logMinecraftFoundOnce("craft_world_found")
            gameKind = "CraftWorld"
            cachedVersion = null
            cachedVersionPackage = null
            versionCacheValid = true
            return true
        }
        if (resolveWorldsPathForPackage(
                packageManager,
                "com.craft.earth.loki.master",
                "primary:Android/data/com.craft.earth.loki.master/files",
                "primary:games/com.mojang/minecraftWorlds"
            )
        ) {
            logMinecraftFoundOnce("king_craft_found")
            gameKind = "KingCraft"
            cachedVersion = null
            cachedVersionPackage = null
            versionCacheValid = true
            return true
        }
        if (resolveWorldsPathForPackage(
                packageManager,
                "com.mmircil.cnb2",
                "primary:Android/data/com.mmircil.cnb2/files",
                "primary:c/a/t/v1leveling/minecraftWorlds"
            )
        ) {
            logMinecraftFoundOnce("crafting_and_building_found")
            gameKind = "CraftingAndBuilding"
            cachedVersion = null
            cachedVersionPackage = null
            versionCacheValid = true
            return true
        }

        // Fall back to another package that opens .mcworld files.
        val packages = findMinecraftPackages(this, true, this)
        // Only com.mojang handlers count here, and the first one wins. Changing the package clears
        // the cached version, which belonged to the previous package; a second handler only adds
        // the minecraft_multiple_found event.
        if (packages.isNotEmpty()) {
            val first = packages[0]
            if (first != queryPackageName) {
                queryPackageName = first
                versionCacheValid = false
                cachedVersion = null
                cachedVersionPackage = null
            }
            if (packages.size > 1) {
                logEvent("minecraft_multiple_found")
            }
        }

        // A package set earlier in this instance stays in use even when the query above found
        // nothing, and it is written to preferences either way.
        if (queryPackageName != null) {
            getSharedPreferences("queryPackagePrefs", MODE_PRIVATE)
                .edit()
                .putString("queryPackageName", queryPackageName)
                .apply()
        }

        val candidate = queryPackageName
        if (candidate != null) {
            try {
                val info = packageManager.getPackageInfo(candidate, PackageManager.GET_ACTIVITIES)
                if (info != null) {
                    // Mirrors the official branch, but uses the found package's own Android/data
                    // folder and also sets worldsFolderPath. Example: package p at 1.19.0 gives
                    // gameStoragePath "primary:Android/data/p" and a worldsFolderPath of
                    // <external>/Android/data/p/files/games/com.mojang/minecraftWorlds.
                    if (isVersionAtLeast1_18_0(info.versionName)) {
                        gameStoragePath = "primary:Android/data/$queryPackageName"
                        worldsFolderPath = Environment.getExternalStorageDirectory()
                            .toString() + "/Android/data/" + queryPackageName +
                                "/files/games/com.mojang/minecraftWorlds"
                    } else {
                        gameStoragePath = "primary:games/com.mojang/minecraftWorlds"
                        worldsFolderPath = DEFAULT_WORLDS_PATH
                    }
                    logMinecraftFoundOnce("minecraft_pirated_found")
                    gameKind = "Minecraft"
                    setCachedGameVersion(info.versionName, queryPackageName)
                    return true
                }
                reportError(Exception("no package manager available"))
            } catch (ignored: PackageManager.NameNotFoundException) {
            } catch (ignored: IllegalArgumentException) {
            }
        }
        return false
    }

    fun resolveWorldsPathForPackage(
        packageManager: PackageManager,
        packageName: String,
        scopedPath: String,
        legacyPath: String
    ): Boolean {
        // A package targeting API 30 or higher gets the scoped Android/data path; an older target
        // gets the legacy shared path. Either way, true means the package is installed. Only
        // NameNotFoundException is caught, and the !! on applicationInfo throws if that info is
        // absent.
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            if (packageInfo != null) {
                if (packageInfo.applicationInfo!!.targetSdkVersion >= 30) {
                    gameStoragePath = scopedPath
                    return true
                }
                gameStoragePath = legacyPath
                return true
            }
            reportError(Exception("no package manager available"))
            return false
        } catch (exception: PackageManager.NameNotFoundException) {
            return false
        }
    }

    fun getCurrentGameVersion(): GameVersion? {
        // Only "Minecraft" and "Custom" games yield a package here; every other kind returns null
        // at once.
        val runningPackage = getActiveGamePackage()
        if (runningPackage != null) {
            if (versionCacheValid && runningPackage == cachedVersionPackage) {
                return cachedVersion
            }
            // Off the main thread, the version is read synchronously and cached. On the main
            // thread, the lookup is only scheduled, and the answer is whatever is cached for this
            // package, which may be null until the task finishes. The task starts at most once per
            // instance, and onCreate normally starts it first.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return loadGameVersionForPackage(runningPackage)
            }
            // Main thread: read the version in the background and answer from the cache.
            if (versionDetectionStarted.compareAndSet(false, true)) {
                AppUtils.submit(WorldsManagerTask(this, 3))
            }
            if (runningPackage == cachedVersionPackage) {
                return cachedVersion
            }
        }
        return null
    }

    fun findInstalledGamePackages(): ArrayList<String> {
        // The LinkedHashSet keeps the resolution order of .mcworld handlers, with clones included
        // because officialOnly is false, and then appends the five fixed packages, each only once.
        val knownPackages = LinkedHashSet<String>(findMinecraftPackages(this, false, this))
        knownPackages.add("com.mojang.minecraftpe")
        knownPackages.add("com.craftsman.go")
        knownPackages.add("com.mmircil.cnb2")
        knownPackages.add("com.build.vip.realm.city")
        knownPackages.add("com.craft.earth.loki.master")

        val packageManager = packageManager
        val installedPackages = ArrayList<String>()

        // Each candidate other than this app is kept only if it is installed, has application
        // info, and is accepted by ShizukuWorlds.isMinecraftPackage on its label. A
        // RuntimeException for one candidate is recorded and reported, and the loop moves on to
        // the next candidate.
        for (candidate in knownPackages) {
            if (packageName == candidate) continue
            try {
                val pkgInfo = packageManager.getPackageInfo(candidate, PackageManager.GET_ACTIVITIES)
                if (pkgInfo != null) {
                    val appInfo = pkgInfo.applicationInfo ?: continue
                    val rawLabel = packageManager.getApplicationLabel(appInfo)
                    if (ShizukuWorlds.isMinecraftPackage(candidate, rawLabel?.toString())) {
                        installedPackages.add(candidate)
                    }
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            } catch (exception: RuntimeException) {
                showMessage("shizukuPackage", candidate)
                reportError(exception)
            }
        }
        return installedPackages
    }

    /**
     * The folder a restore writes [entry]'s world to (DialogActionListener kinds 7 and 8 lock it): the app's copy for a
     * world in the app's storage, else the game's worlds folder; throws while that folder is unknown.
     */
    fun resolveWorldPath(entry: WorldEntry): String {
        val name = checkNotNull(entry.name) { "World folder name is missing" }
        // Example: an entry named "w1" with formatVersion 1 resolves to <tempWorldsDir>/w1; any
        // other format version resolves under worldsFolderPath.
        if (entry.formatVersion == 1) return File(tempWorldsDir, name).path
        return File(checkNotNull(worldsFolderPath) { "Worlds folder is not known" }, name).path
    }

    fun findPersistedTreeUri(hint: String?): Uri? {
        if (hint == null) return null
        // Scans the grants kept by takePersistableUriPermission. A grant matches when its path,
        // with any leading "/tree/" removed, contains the hint or is contained in it, and the
        // first match is returned. Example: the hint "primary:Android/data/p/files" matches a
        // grant on "/tree/primary:Android". A null hint or no match gives null.
        val permissions = contentResolver.persistedUriPermissions
        if (permissions.size > 0) {
            for (permission in permissions) {
                var path = permission.uri.path
                if (path != null) {
                    if (path.startsWith("/tree/")) {
                        path = path.replaceFirst("/tree/", "")
                    }
                    if (!path.contains(hint) && !hint.contains(path)) {
                        continue
                    }
                    return permission.uri
                }
            }
        }
        return null
    }

    open fun getInitialWorldsTarget(): String? {
        return null
    }

    fun onExportStateChanged(state: JobState?) {
        // Called by the view-model observer and replayed from onResume. A Running state shows a
        // determinate, non-cancellable progress dialog under the "loadingDialog" tag it shares
        // with showLoadingDialog, so an existing loading dialog is reused and updated. While
        // paused or finishing, no fragment is touched, but the diagnostics are still recorded.
        if (state is Running) {
            val progress = state.progress
            val stage = state.stage
            if (!isFinishing && !isDestroyed && !paused) {
                var dialog = supportFragmentManager.findFragmentByTag("loadingDialog") as ProgressDialogFragment2?
                if (dialog == null) {
                    dialog = ProgressDialogFragment2()
                    val arguments = Bundle()
                    arguments.putString("arg_title", getString(R.string.addon_export_progress))
                    arguments.putBoolean("arg_show_cancel", false)
                    arguments.putBoolean("arg_is_indeterminate", false)
                    dialog.arguments = arguments
                }
                dialog.setProgress(progress)
                if (!dialog.isAdded) {
                    supportFragmentManager.beginTransaction().add(dialog, "loadingDialog").commitAllowingStateLoss()
                }
            }
            showMessage("addon_export_state", "running")
            showMessage("addon_export_stage", stage)
            showMessage("addon_export_progress", Integer.toString(progress))
            // The log line is written only when the stage changes, so repeated progress ticks of
            // one stage produce a single line.
            if (exportStage != stage) {
                exportStage = stage
                AppUtils.log("building_addon_progress stage=$stage progress=$progress")
            }
            return
        }
        // Any state that is not Running, including null, closes the progress dialog first.
        dismissLoadingDialog()
        if (state is OperationFailure) {
            val jobId = state.jobId
            val progress = state.progress
            val stage = state.stage
            val error = state.error

            // The messages of the whole cause chain are joined in lowercase, each after a space,
            // so the keyword tests below also see wrapped causes.
            val messages = StringBuilder()
            var cause: Throwable? = error
            while (cause != null) {
                val message = cause.message
                if (message != null) {
                    messages.append(' ')
                    messages.append(message.lowercase(Locale.US))
                }
                cause = cause.cause
            }
            val text = messages.toString()
            // The first matching test wins. For example, a cause "Source file missing" gives
            // source_missing even if it is also a limit failure; "native crash" gives
            // native_export_error; text containing "zip" gives packaging_error; "worker gone",
            // with no pack, zip or archive in it, gives worker_unavailable.
            val reason = if (text.contains("source") && text.contains("missing")) {
                "source_missing"
            } else if (AddonUtils.isLegacyBlockError(error)) {
                "legacy_conversion_failed"
            } else if (StructureLimitErrorParser.isLimitFailure(error)) {
                "size_limit"
            } else if (error is OutOfMemoryError) {
                "out_of_memory"
            } else if (text.contains("native")) {
                "native_export_error"
            } else if (!text.contains("pack") && !text.contains("zip") && !text.contains("archive")) {
                if (text.contains("worker")) "worker_unavailable" else "unexpected_error"
            } else {
                "packaging_error"
            }

            val limit = StructureLimitErrorParser.findLimitFailure(error)
            showMessage("addon_export_state", "failure")
            showMessage("addon_export_stage", stage)
            showMessage("addon_export_progress", Integer.toString(progress))
            showMessage("addon_export_failure_reason", reason)
            if (limit != null) {
                showMessage("addon_export_limit_type", limit.type.key)
                val actual = limit.actual
                if (actual != null) {
                    showMessage("addon_export_limit_actual", java.lang.Long.toString(actual))
                }
                val max = limit.limit
                if (max != null) {
                    showMessage("addon_export_limit_max", java.lang.Long.toString(max))
                }
            }
            AppUtils.log("building_addon_creation_result status=failure stage=$stage progress=$progress reason=$reason")
            // Legacy-block and size-limit failures are not sent to the error reporter; every other
            // failure is sent, with the original error as the cause.
            if (!AddonUtils.isLegacyBlockError(error) && !StructureLimitErrorParser.isLimitFailure(error)) {
                reportError(Exception("Building Add-On export failed at $stage ($progress%): $reason", error))
            }
            val viewModel = addonExportViewModel!!
            // Analytics are sent only when markSequence accepts the job id. The second event gets
            // a copy of the bundle, taken after "status" and "result_class" were added to it.
            if (viewModel.markSequence(jobId)) {
                val bundle = buildExportBundle()
                bundle.putString("error_type", error.javaClass.simpleName)
                bundle.putString("reason", reason)
                bundle.putString("stage", stage)
                bundle.putLong("progress", progress.toLong())
                if (limit != null) {
                    bundle.putString("limit_type", limit.type.key)
                    val actual = limit.actual
                    if (actual != null) {
                        bundle.putLong("limit_actual", actual)
                    }
                    val max = limit.limit
                    if (max != null) {
                        bundle.putLong("limit_max", max)
                    }
                }
                bundle.putLong("duration_ms", SystemClock.elapsedRealtime() - state.startedAt)
                logEventWithBundle(bundle, "building_addon_export_failed")
                bundle.putString("status", "failure")
                // Uses the same mapping as logExportPreflightFailure: the listed reasons count as
                // rejections, and anything else counts as a failure.
                val resultClass = when (reason) {
                    "game_version_too_old",
                    "size_limit",
                    "legacy_conversion_failed",
                    "supported_game_not_installed",
                    "unsupported_game_clone" -> "rejected"
                    else -> "failed"
                }
                bundle.putString("result_class", resultClass)
                logEventWithBundle(Bundle(bundle), "building_addon_creation_result")
            }
            val messageRes = if (AddonUtils.isLegacyBlockError(error)) {
                R.string.addon_export_legacy_unsupported
            } else if (StructureLimitErrorParser.isLimitFailure(error)) {
                R.string.addon_export_too_large
            } else {
                R.string.addon_export_failed
            }
            // A parsed limit opens the size dialog instead of a toast; otherwise the toast text
            // follows the same legacy, limit, generic order used above.
            if (limit != null) {
                AddonUtils.showTooLargeDialog(this, limit, LimitDialogAction(6, this, limit))
            } else {
                AppUtils.toast(this, getString(messageRes))
            }
            // The job is reset with its id on every failure path, after the user has been told.
            viewModel.resetJob(jobId)
            return
        }
        if (state is Success) {
            val jobId = state.jobToken
            // lastExportToken guards the success path, so a replayed Success for the same job does
            // not send the result or finish the activity twice.
            if (lastExportToken != jobId) {
                lastExportToken = jobId
                val result = state.result
                showMessage("addon_export_state", "success")
                showMessage("addon_export_stage", "completed")
                showMessage("addon_export_progress", "100")
                AppUtils.log("building_addon_creation_result status=success progress=100")
                if (addonExportViewModel!!.markSequence(jobId)) {
                    val bundle = buildExportBundle()
                    bundle.putLong("tile_count", result.tileCount.toLong())
                    bundle.putLong("source_volume", result.sourceVolume.toLong())
                    bundle.putLong("structure_bytes", result.structureBytes.toLong())
                    bundle.putLong("substituted_block_types", result.compatibilitySubstitutions.toLong())
                    bundle.putLong("size_x", result.sizeX.toLong())
                    bundle.putLong("size_y", result.sizeY.toLong())
                    bundle.putLong("size_z", result.sizeZ.toLong())
                    bundle.putLong("duration_ms", SystemClock.elapsedRealtime() - state.startedAtMillis)
                    logEventWithBundle(bundle, "building_addon_export_success")
                    val resultBundle = Bundle(bundle)
                    resultBundle.putString("status", "success")
                    resultBundle.putString("reason", "created")
                    resultBundle.putString("result_class", "created")
                    resultBundle.putString("stage", "completed")
                    resultBundle.putLong("progress", 100L)
                    logEventWithBundle(resultBundle, "building_addon_creation_result")
                    logEventWithBundle(Bundle(bundle), "building_addon_created")
                }
                // The result intent carries all of the launching intent's extras plus the export
                // path. The display name falls back from buildingDisplayName to buildingKey to
                // fileName to "Building", skipping blank values, and the activity then finishes
                // with RESULT_OK.
                val resultIntent = Intent()
                resultIntent.putExtras(intent)
                resultIntent.putExtra("addonExportReady", true)
                resultIntent.putExtra("addonExportPath", result.file.absolutePath)
                var displayName = intent.getStringExtra("buildingDisplayName")
                if (displayName == null || displayName.trim().isEmpty()) {
                    displayName = intent.getStringExtra("buildingKey")
                }
                if (displayName == null || displayName.trim().isEmpty()) {
                    displayName = intent.getStringExtra("fileName")
                }
                resultIntent.putExtra(
                    "addonExportDisplayName",
                    if (displayName == null || displayName.trim().isEmpty()) "Building" else displayName
                )
                resultIntent.putExtra("installFlowStage", "addon_export_ready")
                resultIntent.putExtra("installFlowReason", "addon_export_success")
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    fun onDocumentTreeUnavailable(source: String) {
        // Clears both pending flags so a later pick can start again, and logs the source. If the
        // activity is still alive, it also shows a long toast and the manual-copy instructions.
        treeAccessPending = false
        folderAccessPending = false
        val bundle = Bundle()
        bundle.putString("source", source)
        logEventWithBundle(bundle, "permission_document_tree_unavailable")
        if (!isFinishing && !isDestroyed) {
            ToastHelper.create(1, this, getString(R.string.unable_to_access_worlds_folder_create_an_empty_world))
                .show()
            showFileManagerInstructions()
        }
    }

    fun dismissHelpAccessDialog() {
        // Each dismiss helper looks up its tag and dismisses only a fragment that is added, so
        // calling one when nothing is shown does nothing.
        val dialog = supportFragmentManager.findFragmentByTag("HelpAccessDialog") as HelpAccessDialog?
        if (dialog != null && dialog.isAdded) {
            dialog.dismiss()
        }
    }

    fun dismissLoadingDialog() {
        val dialog = supportFragmentManager.findFragmentByTag("loadingDialog") as ProgressDialogFragment2?
        if (dialog != null && dialog.isAdded) {
            dialog.dismiss()
        }
    }

    fun dismissWorldsFindingDialog() {
        val dialog = supportFragmentManager.findFragmentByTag("WorldsFindingDialogTag") as HowToFindWorldsDialog?
        if (dialog != null && dialog.isAdded) {
            dialog.dismiss()
        }
    }

    fun importWorldFromUri(uri: Uri?, checkVersion: Boolean) {
        // A null URI or a finishing activity does nothing. With checkVersion, the current game
        // version (possibly null, and possibly taken from the cache on the main thread) is passed
        // along with the import; ImportResultListener receives the outcome.
        if (uri != null && !isFinishing && !isDestroyed) {
            showLoadingDialog()
            val listener = ImportResultListener(this, checkVersion)
            if (checkVersion) {
                val version = getCurrentGameVersion()
                FileOps.submitImport(uri, this, listener, true, version?.version)
                return
            }
            FileOps.submitImport(uri, this, listener, false, null)
        }
    }

    fun openWorldFilePicker() {
        try {
            logEvent("ImportWorldFile")
            // Opens the document picker for any openable file, starting at the primary storage
            // root; the result returns to onActivityResult under code 21235. When no picker app
            // exists, the user is told to use a file manager and the error is reported.
            val pickIntent = Intent("android.intent.action.OPEN_DOCUMENT")
            pickIntent.addCategory("android.intent.category.OPENABLE")
            pickIntent.type = "*/*"
            pickIntent.putExtra(
                "android.provider.extra.INITIAL_URI",
                Uri.parse("content://com.android.externalstorage.documents/document/primary:")
            )
            startActivityForResult(pickIntent, 21235)
        } catch (exception: ActivityNotFoundException) {
            AppUtils.toast(this, getString(R.string.please_use_external_file_manager_to_open_your_mcworld_file))
            reportError(exception)
        }
    }

    // Maps a picked folder to the worlds folder of the current game.
    fun resolveWorldsPath(uri: Uri): String? {
        // The last path segment tells how far the picked folder is from the worlds folder, and the
        // missing tail for the current gameKind is appended. A segment that already names the
        // worlds folder returns the path unchanged; an unknown segment returns null. Example: for
        // "Minecraft", "/tree/primary:Android/data" becomes
        // "primary:Android/data/com.mojang.minecraftpe/files/games/com.mojang/minecraftWorlds". A
        // top-level pick such as "primary:games" has no slash, so the whole id becomes the
        // segment.
        var path = uri.path ?: return null
        if (path.startsWith("/tree/")) {
            path = path.replaceFirst("/tree/", "")
        }
        val folder = path.substring(path.lastIndexOf("/") + 1)
        if ("CraftWorld" == gameKind) {
            when (folder) {
                "VIhtYcrntbfHWOT", "minecraftWorlds" -> {
                }
                "IbWvCRPnVK" -> return "$path/VIhtYcrntbfHWOT"
                "data" -> return "$path/com.build.vip.realm.city/files/games/IbWvCRPnVK/VIhtYcrntbfHWOT"
                "files" -> return "$path/games/IbWvCRPnVK/VIhtYcrntbfHWOT"
                "games" -> return "$path/IbWvCRPnVK/VIhtYcrntbfHWOT"
                "com.mojang" -> return "$path/minecraftWorlds"
                "com.build.vip.realm.city" -> return "$path/files/games/IbWvCRPnVK/VIhtYcrntbfHWOT"
                else -> return null
            }
        } else if ("CraftingAndBuilding" == gameKind) {
            when (folder) {
                "com.mmircil.cnb2" -> return "$path/files/c/a/t/v1leveling/minecraftWorlds"
                "minecraftWorlds" -> {
                }
                "a" -> return "$path/t/v1leveling/minecraftWorlds"
                "c" -> return "$path/a/t/v1leveling/minecraftWorlds"
                "t" -> return "$path/v1leveling/minecraftWorlds"
                "data" -> return "$path/com.mmircil.cnb2/files/c/a/t/v1leveling/minecraftWorlds"
                "files" -> return "$path/c/a/t/v1leveling/minecraftWorlds"
                "com.mojang", "v1leveling" -> return "$path/minecraftWorlds"
                else -> return null
            }
        } else if ("KingCraft" == gameKind) {
            when (folder) {
                "OVmPGNXdjxiNJHg", "minecraftWorlds" -> {
                }
                "data" -> return "$path/com.craft.earth.loki.master/files/games/KzsPXAXeqo/OVmPGNXdjxiNJHg"
                "files" -> return "$path/games/KzsPXAXeqo/OVmPGNXdjxiNJHg"
                "games" -> return "$path/KzsPXAXeqo/OVmPGNXdjxiNJHg"
                "KzsPXAXeqo" -> return "$path/OVmPGNXdjxiNJHg"
                "com.craft.earth.loki.master" -> return "$path/files/games/KzsPXAXeqo/OVmPGNXdjxiNJHg"
                "com.mojang" -> return "$path/minecraftWorlds"
                else -> return null
            }
        } else {
            // Every gameKind other than the three clones lands here, using queryPackageName or the
            // official package. With a query package set, an unrecognized segment is taken to be
            // that package's folder; for example, ".../Android/data/p" gets
            // "/files/games/com.mojang/minecraftWorlds" appended.
            val gamePackage = queryPackageName ?: "com.mojang.minecraftpe"
            if ("data" == folder) {
                return "$path/$gamePackage/files/games/com.mojang/minecraftWorlds"
            }
            if (gamePackage == folder) {
                return "$path/files/games/com.mojang/minecraftWorlds"
            }
            if ("files" == folder) {
                return "$path/games/com.mojang/minecraftWorlds"
            }
            if ("games" == folder || "primary:games" == folder) {
                return "$path/com.mojang/minecraftWorlds"
            }
            if ("com.mojang" == folder) {
                return "$path/minecraftWorlds"
            }
            if ("minecraftWorlds" != folder) {
                if (queryPackageName != null) {
                    return "$path/files/games/com.mojang/minecraftWorlds"
                }
                return null
            }
        }
        // Reached when the segment already names the worlds folder itself.
        return path
    }

    fun exportBuildingAsAddon() {
        val intent = intent
        // Runs the checks in a fixed order: game compatibility, structure size, then the source
        // file. Each failed check logs a preflight failure and shows a toast. The attempt event is
        // logged before any check, with the compatibility and size data attached.
        val compatibility = AddonLocator.findBestAddon(this)
        val bottomY = intent.getIntExtra("bottomY", 0)
        val topY = intent.getIntExtra("topY", 0)
        // When the intent has no crop extras, the crop bounds default to the building's full
        // bottomY and topY.
        val cropBottomY = intent.getIntExtra("cropBottomY", bottomY)
        val cropTopY = intent.getIntExtra("cropTopY", topY)
        val sizeCheck = AddonUtils.measureStructure(
            cropTopY,
            cropBottomY,
            intent.getIntExtra("chunksOnX", 0),
            intent.getIntExtra("chunksOnY", 0)
        )
        val bundle = buildExportBundle()
        compatibility.putInto(bundle)
        sizeCheck.writeToBundle(bundle)
        logEventWithBundle(bundle, "building_addon_creation_attempt")
        showMessage("addon_export_source", "find_worlds")
        showMessage("addon_export_state", "attempted")
        val buildingKey = bundle.getString("building_key")
        if (buildingKey != null) {
            showMessage("addon_export_building_key", buildingKey)
        }
        AppUtils.log("building_addon_creation_attempt source=find_worlds")
        val gamePackage = compatibility.gamePackage as String?
        showMessage("addon_export_game_package", gamePackage ?: "none")
        if (!compatibility.isSupported()) {
            // GameCompatibility.STATUS_NAMES' indexes map to analytics reasons; any other value becomes
            // "supported".
            val reason = when (compatibility.status - 1) {
                // Example: status 3 gives index 2 and game_version_too_old; status 7 gives index 6
                // and supported_game_not_installed.
                1 -> "supported_unverified_package"
                2 -> "game_version_too_old"
                3 -> "game_version_unknown"
                4 -> "official_game_addon_handler_missing"
                5 -> "unsupported_game_clone"
                6 -> "supported_game_not_installed"
                else -> "supported"
            }
            showMessage("addon_export_game_status", GameCompatibility.STATUS_NAMES[compatibility.status - 1])
            val gameVersion = compatibility.gameVersion as String?
            showMessage("addon_export_game_version", gameVersion ?: "unknown")
            logExportPreflightFailure(reason, compatibility)
            // Every unsupported status shows the same toast text, whatever the reason.
            AppUtils.toast(this, getString(R.string.addon_export_requires_minecraft_12190))
            return
        }
        if (!sizeCheck.compatible) {
            logExportPreflightFailure("size_limit", compatibility)
            AppUtils.toast(this, getString(R.string.addon_export_too_large))
            return
        }
        val filePath = intent.getStringExtra("filePath")
        val fileName = intent.getStringExtra("fileName")
        // A source file needs both extras. If either is missing, file is null, the recovery below
        // is skipped, and the method ends with source_metadata_missing.
        val file: File? = if (filePath != null && fileName != null) File(filePath, fileName) else null
        if (file != null && file.exists()) {
            var displayName = intent.getStringExtra("buildingDisplayName")
            val key = intent.getStringExtra("buildingKey")
            if (displayName == null || displayName.trim().isEmpty()) {
                displayName = key
            }
            val title = if (displayName != null && displayName.trim().isNotEmpty()) displayName else fileName
            // The source key prefers the building key and otherwise uses the absolute file path;
            // nextPackVersion derives the pack slot from it, so repeated exports of one building
            // share a key. Example: the key "tower" gives "building:tower".
            val sourceKey = "building:" + (if (key == null || key.trim().isEmpty()) file.absolutePath else key)
            val exportSlot = AddonUtils.nextPackVersion(this, sourceKey)
            val externalCacheDir = externalCacheDir
            // The finished add-on goes to the external cache, so export stops with
            // external_cache_unavailable when that storage is missing; working files go to the
            // internal cache.
            if (externalCacheDir == null) {
                logExportPreflightFailure("external_cache_unavailable", null)
                AppUtils.toast(this, getString(R.string.addon_export_failed))
                return
            }
            val workDir = File(cacheDir, "building_addon_exports")
            val outputDir = File(externalCacheDir, "building_addons")
            val request = BuildingAddonExportRequest(
                filePath,
                fileName,
                intent.getIntExtra("buildingWorldTop", 0),
                cropTopY,
                cropBottomY,
                intent.getIntExtra("chunksOnX", 0),
                intent.getIntExtra("chunksOnY", 0),
                intent.getIntExtra("maxSupportedBlock", 99999999),
                PlacementSettingsUi.currentSettings(this),
                title,
                sourceKey,
                exportSlot,
                workDir,
                outputDir
            )
            // startExport returns false when a job is already running; that case logs
            // worker_already_running and shows no toast.
            if (addonExportViewModel!!.startExport(applicationContext, request)) {
                val clickBundle = buildExportBundle()
                compatibility.putInto(clickBundle)
                logEventWithBundle(clickBundle, "building_addon_export_clicked")
                return
            }
            logExportPreflightFailure("worker_already_running", null)
            return
        }
        // The source file is gone: copy it back out of the building archive once.
        run copySource@{
            // Recovery needs a non-blank filePath and fileName and a buildingZipPath naming a file
            // larger than 22 bytes, the size of an empty ZIP archive. It is refused when the
            // archive is the target directory or lies inside it, or when canonical paths cannot be
            // resolved. Those cases fall through to the missing-source message.
            if (!sourceCopyRunning && filePath != null && filePath.trim().isNotEmpty() && fileName != null &&
                fileName.trim().isNotEmpty()
            ) {
                val zipPath = intent.getStringExtra("buildingZipPath")
                if (zipPath != null && zipPath.trim().isNotEmpty()) {
                    val zipFile = File(zipPath)
                    val sourceDir = File(filePath)
                    if (zipFile.isFile && zipFile.length() > 22L) {
                        try {
                            val canonicalZip = zipFile.canonicalFile
                            val canonicalDir = sourceDir.canonicalFile
                            if (canonicalZip == canonicalDir) {
                                return@copySource
                            }
                            if (canonicalZip.path.startsWith(canonicalDir.path + File.separator)) {
                                return@copySource
                            }
                        } catch (exception: IOException) {
                            return@copySource
                        }
                        // Only the first recovery per instance proceeds; a later call returns from
                        // the whole method without a message. The loading dialog stays up while
                        // the background task works with the archive, the target directory and the
                        // file name.
                        if (!sourceCopyStarted.compareAndSet(false, true)) {
                            return
                        }
                        sourceCopyRunning = true
                        showLoadingDialog()
                        AppUtils.submit(com.ysocorp.ysonetwork.f_2(this, zipFile, sourceDir, fileName, 16))
                        return
                    }
                }
            }
        }
        // source_metadata_missing means the extras did not name a file; source_file_missing means
        // the named file did not exist.
        logExportPreflightFailure(if (file == null) "source_metadata_missing" else "source_file_missing", null)
        AppUtils.toast(this, getString(R.string.addon_export_source_missing))
    }

    fun getActiveGamePackage(): String? {
        // "Minecraft" uses the query package or the official one. "Custom" derives a package from
        // gameStoragePath, then worldsPrimaryPath, then worldsFolderPath, and accepts it only if
        // it is the official package or equals queryPackageName. Every other kind, clones
        // included, returns null, so no version is looked up for it.
        if ("Minecraft" == gameKind) {
            return queryPackageName ?: "com.mojang.minecraftpe"
        }
        if ("Custom" != gameKind) {
            return null
        }
        var runningPackage = PathUtils.packageFromPath(gameStoragePath)
        if (runningPackage == null) {
            runningPackage = PathUtils.packageFromPath(worldsPrimaryPath)
        }
        if (runningPackage == null) {
            runningPackage = PathUtils.packageFromPath(worldsFolderPath)
        }
        if ("com.mojang.minecraftpe" != runningPackage &&
            (runningPackage == null || runningPackage != queryPackageName)
        ) {
            return null
        }
        return runningPackage
    }

    fun detectWorldsFolderFallback() {
        // Probes fixed folders in this order: official Android/data, the CraftWorld clone, the
        // KingCraft clone, the shared games folder, the CNB clone, then the legacy folder. The
        // first one that exists sets both paths, and gameKind is left unchanged.
        var fallback: String
        fallback = ANDROID_DATA_WORLDS_PATH
        if (File(fallback).exists()) {
            gameStoragePath = "primary:Android/data/com.mojang.minecraftpe/files"
            worldsFolderPath = fallback
            return
        }

        fallback = CRAFT_CITY_WORLDS_PATH
        if (File(fallback).exists()) {
            gameStoragePath = "primary:Android/data/com.build.vip.realm.city/files"
            worldsFolderPath = fallback
            return
        }

        fallback = KING_CRAFT_WORLDS_PATH
        if (File(fallback).exists()) {
            gameStoragePath = "primary:Android/data/com.craft.earth.loki.master/files"
            worldsFolderPath = fallback
            return
        }

        fallback = DEFAULT_WORLDS_PATH
        if (File(fallback).exists()) {
            gameStoragePath = "primary:games/com.mojang/minecraftWorlds"
            worldsFolderPath = fallback
            return
        }

        fallback = CNB_WORLDS_PATH
        if (File(fallback).exists()) {
            gameStoragePath = "primary:Android/data/com.mmircil.cnb2/files"
            worldsFolderPath = fallback
            return
        }

        fallback = LEGACY_WORLDS_PATH
        if (File(fallback).exists()) {
            gameStoragePath = "primary:c/a/t/v1leveling/minecraftWorlds"
            worldsFolderPath = fallback
            return
        }

        // When no folder exists and a plain VIEW intent resolves, package-based detection is
        // tried. If that also fails, the screen is updated on the UI thread with whether any game
        // packages are installed. When no VIEW handler exists, nothing further happens.
        val packageManager = packageManager
        if (Intent("android.intent.action.VIEW").resolveActivity(packageManager) != null &&
            !detectMinecraftInstall(packageManager)
        ) {
            if (!restoredFromState) {
                logEvent("no_minecraft_games_found")
            }
            val empty = findInstalledGamePackages().isEmpty()
            runOnUiThread(WorldsScreenUpdater(this, empty, 1))
        }
    }

    /** The create-world dialog's request: a new world of that name, seed, mode and flat template. */
    override fun onSettingsApplied(result: settings.SettingsResult) {
        createEmptyWorld(WorldOptions(result.name, result.seed, FlatWorldTemplate.valueOf(result.templateKey).presetJson,
            result.creative, result.flat, result.hardcore))
    }

    fun createEmptyWorld(options: WorldOptions) {
        // Only one creation runs at a time; a call made while the flag is set returns silently.
        if (!worldCreationInProgress.compareAndSet(false, true)) {
            return
        }
        // presetJson carries the seed text here and is normalized to a decimal long string. Blank
        // text draws a random long, redrawn while it is Long.MIN_VALUE or MIN_VALUE + 1. Numeric
        // text is canonicalized, so " 0042 " gives "42". Any other text uses its String hash, so
        // "abc" gives "96354".
        val rawSeed = options.presetJson
        var seed = rawSeed?.trim() ?: ""
        if (seed.isEmpty()) {
            var nextLong: Long
            do {
                nextLong = ThreadLocalRandom.current().nextLong()
            } while (nextLong == Long.MIN_VALUE || nextLong == -9223372036854775807L)
            seed = java.lang.Long.toString(nextLong)
        } else {
            seed = try {
                java.lang.Long.toString(java.lang.Long.parseLong(seed))
            } catch (exception: NumberFormatException) {
                Integer.toString(seed.hashCode())
            }
        }
        options.presetJson = seed
        // Outside placing mode, options.hidden selects the flat event, and one fixed seed value
        // selects the survival event.
        val placing = isPlacingMode
        if (!placing) {
            if (options.hidden) {
                logEvent("create_empty_world_flat")
            } else if (options.presetJson == "-5524721142008212222") {
                logEvent("create_empty_world_surv")
            } else {
                logEvent("create_empty_world_surv_seeded")
            }
        }
        // World names are "CREATED-", or "CREATED-CREATIVE-" for editable options, followed by 8
        // random characters. The copy dir is a sibling named after the world plus its own random
        // suffix, and WorldTask builds the world off the main thread.
        val worldName = (if (options.editable) "CREATED-CREATIVE-" else "CREATED-") + ZipUtils.randomAlphanumeric(8)
        val worldDir = File(tempWorldsDir, worldName)
        val copyDir = File(tempWorldsDir, "$worldName.copy-" + ZipUtils.randomAlphanumeric(8))
        showLoadingDialog()
        AppUtils.submit(WorldTask(this, worldDir, copyDir, options, worldName, placing, 3))
    }

    open fun onWorldImported(worldLocation: File, levelName: String, options: WorldOptions) {
        // By default the screen rescans so the new world shows up; subclasses may override this.
        startWorldScan()
    }

    open fun onWorldCreationFailed(options: WorldOptions) {}

    fun openShizukuStorePage() {
        // Tries the store app's market link first and the web store page second. Only when neither
        // can be opened is the error reported, with the first failure attached as suppressed,
        // followed by a generic error toast.
        try {
            startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=moe.shizuku.privileged.api")
                )
            )
        } catch (exception: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=moe.shizuku.privileged.api")
                    )
                )
            } catch (fallbackException: ActivityNotFoundException) {
                fallbackException.addSuppressed(exception)
                reportError(fallbackException)
                AppUtils.toast(this, getString(R.string.error))
            }
        }
    }

    fun logExportPreflightFailure(reason: String, compatibility: GameCompatibility?) {
        // Records a failure from before any export job started, so the stage is always "preflight"
        // and progress is 0; compatibility data is added when given.
        showMessage("addon_export_state", "preflight_failure")
        showMessage("addon_export_failure_reason", reason)
        AppUtils.log("building_addon_creation_result status=failure reason=$reason")
        val bundle = buildExportBundle()
        bundle.putString("status", "failure")
        bundle.putString("reason", reason)
        val resultClass = when (reason) {
            "game_version_too_old",
            "size_limit",
            "legacy_conversion_failed",
            "supported_game_not_installed",
            "unsupported_game_clone" -> "rejected"
            else -> "failed"
        }
        bundle.putString("result_class", resultClass)
        bundle.putString("stage", "preflight")
        bundle.putLong("progress", 0L)
        compatibility?.putInto(bundle)
        logEventWithBundle(bundle, "building_addon_creation_result")
    }

    fun loadGameVersionForPackage(packageName: String): GameVersion? {
        // Negative results are cached too. A missing package or a failing lookup stores null as a
        // valid entry, so the package manager is not asked again about this package until another
        // package replaces the cache. Unexpected errors are also reported.
        if (versionCacheValid && packageName == cachedVersionPackage) {
            return cachedVersion
        }
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return setCachedGameVersion(packageInfo?.versionName, packageName)
        } catch (exception: PackageManager.NameNotFoundException) {
            cachedVersion = null
            cachedVersionPackage = packageName
            versionCacheValid = true
            return null
        } catch (exception: Exception) {
            showMessage("minecraftVersionCheck", packageName)
            reportError(exception)
            cachedVersion = null
            cachedVersionPackage = packageName
            versionCacheValid = true
            return null
        }
    }

    fun logPermissionOnce(eventName: String, suffix: String) {
        // The suffix only widens the deduplication key; the event is logged under its name alone,
        // once per key per instance.
        val key = "$eventName:$suffix"
        synchronized(queuedPackageEvents) {
            if (!queuedPackageEvents.add(key)) return
        }
        logEvent(eventName)
    }

    fun logMinecraftFoundOnce(eventName: String) {
        // Only the first detection event of an instance is logged, and none for an instance
        // recreated from saved state.
        if (!restoredFromState && !minecraftFoundReported) {
            minecraftFoundReported = true
            logEvent(eventName)
        }
    }

    fun logInstallFlowEvent(bundle: Bundle?, eventName: String) {
        // Works only in placing mode. For the world-access result, the reason is left out of the
        // fingerprint, so only the first reason per result and flow is logged; other events
        // include the reason.
        if (!isPlacingMode) return
        val flowId = intent.getStringExtra("installFlowId")
        val result = if (bundle == null) "" else bundle.getString("result", "")
        val reason = if (bundle == null) "" else bundle.getString("reason", "")
        val fallbackFlow = flowId ?: "no_flow"
        val eventFingerprint = if ("install_flow_world_access_result" == eventName) {
            "$eventName:$fallbackFlow:$result"
        } else {
            "$eventName:$fallbackFlow:$result:$reason"
        }
        // The in-memory set deduplicates within this instance. With a flow id, a flag in the
        // "installFlowAnalyticsDedupe" preferences also deduplicates across instances and
        // restarts. Without a flow id, only the in-memory check applies, and the bundle may be
        // null.
        synchronized(installFlowEvents) {
            if (!installFlowEvents.add(eventFingerprint)) {
                return
            }
        }
        if (flowId == null) {
            logEventWithBundle(bundle, eventName)
            return
        }
        val prefs = getSharedPreferences("installFlowAnalyticsDedupe", MODE_PRIVATE)
        if (!prefs.getBoolean(eventFingerprint, false)) {
            prefs.edit().putBoolean(eventFingerprint, true).apply()
            logEventWithBundle(bundle, eventName)
        }
    }

    fun logWorldAccessResult(result: String, reason: String) {
        // Logs only "worlds_found" and "no_worlds_found", and only in placing mode.
        if (!isPlacingMode || "worlds_found" != result && "no_worlds_found" != result) {
            return
        }
        logInstallFlowEvent(buildAnalyticsBundle(result, reason), "install_flow_world_access_result")
    }

    open fun showNoWorldsLayout() {
        // Replaces the whole content view. The main button becomes "find worlds", and the add-on
        // button is shown only when canInstallAsAddon holds.
        setContentView(R.layout.world_list_no_worlds)
        val button = findViewById<Button>(R.id.create_world_btn)
        button.setText(R.string.find_worlds)
        button.setOnClickListener(PackageLaunchTask(this, 1))
        val addonButton: View? = findViewById<Button>(R.id.install_as_addon_btn)
        if (addonButton != null) {
            addonButton.visibility = if (canInstallAsAddon()) View.VISIBLE else View.GONE
            addonButton.setOnClickListener(PackageLaunchTask(this, 2))
        }
        // externalStorageReady is null until a check finishes. The first call starts the
        // background check (WorldsManagerTask kind 4) once; when the result is true, the
        // screenshot switches to the external-storage image, and false keeps the default image.
        val storageReady = externalStorageReady
        if (storageReady != null) {
            if (storageReady) {
                val screenshot = findViewById<ImageView>(R.id.minecraft_screen)
                if (screenshot != null) {
                    screenshot.setImageResource(R.drawable.profile_external)
                }
            }
        } else if (storageCheckStarted.compareAndSet(false, true)) {
            AppUtils.submit(WorldsManagerTask(this, 4))
        }
    }

    /**
     * When this returns false, detectGameInstallFlow still changes its state but posts no screen
     * update.
     */
    open fun allowsGameDetectionFallback(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 66 is the worlds-folder pick and is handled only on API 30 and later. A
        // recognized folder stores the resolved worlds path. An unrecognized one stores the raw
        // tree document id and switches gameKind to "Custom". Either way the choice is saved under
        // "customWorldsPrimary", which onCreate reads back.
        if (requestCode == 66 && Build.VERSION.SDK_INT >= 30) {
            if (resultCode == RESULT_OK && data != null) {
                val treeUri = data.data
                if (treeUri != null) {
                    worldsPrimaryPath = resolveWorldsPath(treeUri)
                    if (worldsPrimaryPath == null) {
                        val treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri)
                        // A pick without a usable tree id cannot be used. The user is told, and
                        // worldAccessRetry makes the next resume reopen the worlds-finding dialog.
                        if (treeDocumentId == null || treeDocumentId.trim().isEmpty()) {
                            try {
                                // If ToastHelper fails with a RuntimeException, the platform toast
                                // shows the same text instead.
                                ToastHelper.create(
                                    1,
                                    this,
                                    getString(R.string.unable_to_access_worlds_folder_create_an_empty_world)
                                ).show()
                            } catch (exception: RuntimeException) {
                                Toast.makeText(
                                    this,
                                    getString(R.string.unable_to_access_worlds_folder_create_an_empty_world),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            treeAccessPending = false
                            folderAccessPending = false
                            worldAccessRetry = true
                            return
                        }
                        worldsPrimaryPath = treeDocumentId
                        gameStoragePath = treeDocumentId
                        gameKind = "Custom"
                        getSharedPreferences("customWorldsPrefs", MODE_PRIVATE).edit()
                            .putString("customWorldsPrimary", treeDocumentId).apply()
                    } else {
                        logEvent("permission_scoped_granted")
                        getSharedPreferences("customWorldsPrefs", MODE_PRIVATE).edit()
                            .putString("customWorldsPrimary", worldsPrimaryPath).apply()
                    }
                    treeAccessPending = false
                    folderAccessPending = false
                    // The flags are masked to the read and write grants (1 and 2). The grant is
                    // persisted only when FLAG_GRANT_PERSISTABLE_URI_PERMISSION (0x40) is set and
                    // at least one of those grants is present. A SecurityException here only logs
                    // the provider, and the scan still starts.
                    val permissionFlags = data.flags and 3
                    try {
                        if ((data.flags and 0x40) != 0 && permissionFlags != 0) {
                            contentResolver.takePersistableUriPermission(treeUri, permissionFlags)
                        }
                    } catch (exception: SecurityException) {
                        val bundle = Bundle()
                        bundle.putString("provider", treeUri.authority)
                        logEventWithBundle(bundle, "permission_scoped_persist_rejected")
                    }
                    DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, worldsPrimaryPath)
                    scopedGrantPending = true
                    startWorldScan()
                    return
                }
                // A successful result without a URI is handled like a cancel, but it is also
                // reported as an error.
                treeAccessPending = false
                folderAccessPending = false
                worldAccessRetry = true
                ToastHelper.create(1, this, getString(R.string.unable_to_access_worlds_folder_create_an_empty_world))
                    .show()
                reportError(Exception("requested uri is null"))
                return
            }
            // A cancelled pick clears the pending flags, shows the toast, and schedules the
            // worlds-finding dialog for the next resume.
            treeAccessPending = false
            folderAccessPending = false
            ToastHelper.create(1, this, getString(R.string.unable_to_access_worlds_folder_create_an_empty_world))
                .show()
            worldAccessRetry = true
            return
        }
        // Request 21235 comes from openWorldFilePicker. The file is imported without a version
        // check, and a result without a URI shows the not-an-mcworld toast.
        if (requestCode == 21235 && resultCode == RESULT_OK && data != null) {
            val worldUri = data.data
            if (worldUri != null) {
                importWorldFromUri(worldUri, false)
                return
            }
            ToastHelper.create(0, this, getString(R.string.this_is_not_a_mcworld_file)).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so the first views created already use it.
        if (ThemeController.themePreferences != null) {
            ThemeController.applyTheme(this, false)
        }
        super.onCreate(savedInstanceState)
        // The observer feeds onExportStateChanged. Because it is bound to this lifecycle, it
        // delivers states only while the activity is at least started.
        val viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(AddonExportViewModel::class.java)
        addonExportViewModel = viewModel
        viewModel.state.observe(this, ExportStateObserver(this, 1))
        ViewUtils.applyInsets(findViewById<View>(android.R.id.content), false)
        if (savedInstanceState != null) {
            restoredFromState = true
        }
        tempWorldsDir = File(getExternalFilesDir(null), "tempWorlds")
        // A custom folder saved by an earlier pick is restored before any scan, so the picked
        // location survives restarts.
        worldsPrimaryPath = getSharedPreferences("customWorldsPrefs", MODE_PRIVATE).getString("customWorldsPrimary", null)
        PlacementSettingsUi.initialize(this)
        // Version detection starts here once, so main-thread calls to getCurrentGameVersion do not
        // have to start it.
        if (versionDetectionStarted.compareAndSet(false, true)) {
            AppUtils.submit(WorldsManagerTask(this, 3))
        }
    }

    override fun onDestroy() {
        // The generation is bumped before cancelling, so any late result of the running scan no
        // longer matches; clearing scanTask drops the reference.
        scanGeneration.incrementAndGet()
        val task = scanTask
        scanTask = null
        task?.cancel(true)
        super.onDestroy()
    }

    override fun onPause() {
        // Set before super, so any dialog request made during the rest of the pause is skipped.
        paused = true
        super.onPause()
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 is the storage request from startWorldScan. When the first permission is granted
        // (0 is PERMISSION_GRANTED), the scan restarts; a denial starts nothing here.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            startWorldScan()
        }
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // The current export state is replayed because the Running branch skips the progress
        // dialog while paused; now that paused is false, the dialog can appear.
        val viewModel = addonExportViewModel
        val state: JobState? = if (viewModel == null) null else viewModel.state.value as JobState?
        if (state != null) {
            onExportStateChanged(state)
        }
        // A backup restore is matched to this screen by class name in BackupsListActivity's shared
        // restoreState, read under its lock. While that restore is active, this instance becomes
        // its target, and the progress dialog is reopened if it is missing and fragments can still
        // be committed.
        val name = javaClass.name
        val fragment = supportFragmentManager.findFragmentByTag("dialog")
        val restoreState = BackupsListActivity.restoreState
        val restoring = synchronized(restoreState) {
            if (restoreState.active) {
                val trimmed = name.trim().ifEmpty { null }
                trimmed != null && trimmed == restoreState.activityName as String?
            } else {
                false
            }
        }
        if (restoring) {
            BackupsListActivity.activeActivity = WeakReference(this)
            if (this is BackupsListActivity) {
                this.restoreDialogShown = false
            }
            if (fragment !is BackupProgressDialogFragment && !supportFragmentManager.isStateSaved &&
                !isFinishing && !isDestroyed
            ) {
                BackupsListActivity.showRestoreProgress(this)
            }
        } else {
            // When the restore is no longer active but still names this class, it is finished here
            // and the method returns. Otherwise, a leftover backup progress dialog is dismissed.
            val pending = synchronized(restoreState) {
                var matched = false
                if (restoreState.activityName as String? != null) {
                    val trimmed = name.trim().ifEmpty { null }
                    if (trimmed != null && trimmed == restoreState.activityName as String?) {
                        matched = true
                    }
                }
                matched
            }
            if (pending) {
                BackupsListActivity.activeActivity = WeakReference(this)
                BackupsListActivity.finishRestore(this)
                return
            }
            if (fragment is BackupProgressDialogFragment) {
                fragment.dismiss()
            }
        }
    }

    final override fun onResumeFragments() {
        // Runs after fragments are resumed, so the retry dialog can be added. Every resume starts
        // a new scan, which cancels any scan still running.
        super.onResumeFragments()
        if (!isFinishing && !isDestroyed) {
            if (worldAccessRetry) {
                worldAccessRetry = false
                showWorldsFindingDialog()
            }
            startWorldScan()
        }
    }

    fun showFileManagerInstructions() {
        // Reuses the tagged fragment and adds it only once. commitAllowingStateLoss lets this run
        // even after state is saved, at the cost of the dialog possibly being lost.
        val fragment: Fragment =
            (supportFragmentManager.findFragmentByTag("FileManagerInstructions") as ManualCopyInstructionsFragment?)
                ?: ManualCopyInstructionsFragment()
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(fragment, "FileManagerInstructions")
                .commitAllowingStateLoss()
        }
    }

    fun showShizukuOnboarding(state: String, includeOpenAction: Boolean) {
        // The one-element hintHolder lets the button listeners and the dismiss listener, which are
        // created before the hint, reach the hint shown afterwards. Dismissing the dialog by any
        // route closes the hint with "dialog_dismissed". includeOpenAction picks the not-running
        // text and open button; otherwise the not-installed text and install button are used.
        if (!isFinishing && !isDestroyed) {
            val bundle = Bundle()
            bundle.putString("state", state)
            logEventWithBundle(bundle, "shizuku_onboarding_shown")

            val hintHolder = arrayOfNulls<OnboardingTracker>(1)
            val builder = WorldDialogBuilder(this)
            builder.setTitle(R.string.shizuku_onboarding_title)
            builder.setMessage(
                if (includeOpenAction) {
                    R.string.shizuku_onboarding_not_running
                } else {
                    R.string.shizuku_onboarding_not_installed
                }
            )
            val dialog = builder
                .setPositiveButton(
                    if (includeOpenAction) R.string.shizuku_open_action else R.string.shizuku_install_action,
                    ShizukuSetupListener(this, includeOpenAction, state, hintHolder)
                )
                .setNegativeButton(android.R.string.cancel, DialogClickHandler(1, this, state, hintHolder))
                .show()
            hintHolder[0] = HintAnalytics.showHint(this, "world_access_v1", "shizuku_setup_v1", "dialog", null)
            dialog.setOnDismissListener { hintHolder[0]?.dismiss("dialog_dismissed") }
        }
    }

    fun showLoadingDialog() {
        // Shares the "loadingDialog" tag with the export progress, so an existing progress dialog
        // is kept rather than duplicated. Nothing is shown while paused or finishing.
        if (!isFinishing && !isDestroyed && !paused) {
            val fragment: Fragment = (supportFragmentManager.findFragmentByTag("loadingDialog") as ProgressDialogFragment2?)
                ?: ProgressDialogFragment2()
            if (!fragment.isAdded) {
                supportFragmentManager.beginTransaction().add(fragment, "loadingDialog").commitAllowingStateLoss()
            }
        }
    }

    final override fun setContentView(layoutResID: Int) {
        // Final, so every layout set by this class or a subclass gets the "worlds" screen style
        // right after inflation.
        super.setContentView(layoutResID)
        AppTelemetry.applyScreenStyle(
            findViewById<View>(android.R.id.content),
            "worlds"
        )
    }

    fun checkShizukuAccess() {
        // Gathers diagnostics first (whether the Shizuku package is installed, whether its binder
        // answers, the access mode and the candidate game count) and logs them on every click,
        // even below API 30, where the feature only shows a toast.
        var shizukuInstalled: Boolean
        try {
            shizukuInstalled = packageManager.getPackageInfo("moe.shizuku.privileged.api", 0) != null
        } catch (ignored: PackageManager.NameNotFoundException) {
            shizukuInstalled = false
        }

        var isBinderAlive = false
        try {
            isBinderAlive = ShizukuBridge.pingBinder()
        } catch (ignored: Throwable) {
        }

        val candidates = findInstalledGamePackages()

        val bundle = Bundle()
        bundle.putString("installed", shizukuInstalled.toString())
        bundle.putString("running", isBinderAlive.toString())
        bundle.putString(
            "access_mode",
            AddonEnumNames.accessModeName(ShizukuWorlds.readAccessMode(this)).lowercase(Locale.US)
        )
        bundle.putLong("candidate_game_count", candidates.size.toLong())
        logEventWithBundle(bundle, "shizuku_access_clicked")

        if (Build.VERSION.SDK_INT < 30) {
            val message = getString(R.string.shizuku_access_failed)
            ToastHelper.createCustom(
                this,
                message,
                getDrawable(R.drawable.location),
                ToastHelper.WHITE,
                ToastHelper.INDIGO,
                1
            ).show()
            return
        }

        // The guards run in order: not installed opens the install onboarding, a binder that does
        // not answer opens the start onboarding, and no compatible game shows a toast. Only after
        // these is permission sought.
        if (!shizukuInstalled) {
            showShizukuOnboarding("not_installed", false)
            return
        }
        if (!isBinderAlive) {
            showShizukuOnboarding("not_running", true)
            return
        }
        if (candidates.isEmpty()) {
            logEvent("shizuku_no_compatible_games")
            ToastHelper.create(1, this, getString(R.string.shizuku_no_compatible_games)).show()
            return
        }

        // Each remaining path ends in one outcome code passed to MenuCallback: 3 when the binder
        // is gone, 1 when permission is already granted, 2 when a rationale is needed, 4 for a
        // legacy server or a server version below 10, and 5 for any throwable, including the
        // rewrapped RemoteExceptions. A permission request reports its outcome later, through
        // ShizukuPermissionResultHandler.
        val outcomeCallback = MenuCallback(20, this, candidates)
        try {
            ShizukuWorlds.ensureListenerRegistered()
            if (!ShizukuBridge.pingBinder()) {
                outcomeCallback.onOutcome(3)
            } else {
                if (!ShizukuBridge.legacyServer) {
                    // A serverVersion of -1 means not yet known. A fetched version is cached on
                    // ShizukuBridge, while a SecurityException leaves -1, which then counts as too
                    // old.
                    var serverVersion = ShizukuBridge.serverVersion
                    if (serverVersion == -1) {
                        try {
                            serverVersion = (ShizukuBridge.requireService() as ShizukuService).getVersion()
                            ShizukuBridge.serverVersion = serverVersion
                        } catch (exception: RemoteException) {
                            throw RuntimeException(exception)
                        } catch (exception: SecurityException) {
                            serverVersion = -1
                        }
                    }
                    if (serverVersion >= 10) {
                        if (ShizukuBridge.checkSelfPermission() == 0) {
                            outcomeCallback.onOutcome(1)
                            return
                        }
                        var showRationale: Boolean
                        // Once fetched, the rationale answer is cached in rationaleRequired;
                        // rationaleDisabled skips the query entirely.
                        if (ShizukuBridge.rationaleDisabled) {
                            showRationale = false
                        } else if (ShizukuBridge.rationaleRequired) {
                            showRationale = true
                        } else {
                            try {
                                showRationale = (ShizukuBridge.requireService() as ShizukuService)
                                    .shouldShowRequestPermissionRationale()
                                ShizukuBridge.rationaleRequired = showRationale
                            } catch (exception: RemoteException) {
                                throw RuntimeException(exception)
                            }
                        }
                        if (showRationale) {
                            outcomeCallback.onOutcome(2)
                            return
                        }
                        // The handler goes into handlerHolder, which it also receives, and is
                        // registered under listenerLock before requestPermission is sent. This
                        // order means a listener already exists when the permission result
                        // arrives.
                        val handlerHolder = arrayOfNulls<ShizukuPermissionResultHandler>(1)
                        val handler = ShizukuPermissionResultHandler(handlerHolder, this, outcomeCallback)
                        handlerHolder[0] = handler
                        synchronized(ShizukuBridge.listenerLock) {
                            ShizukuBridge.listeners.add(PermissionListenerHolder(handler))
                        }
                        try {
                            (ShizukuBridge.requireService() as ShizukuService).requestPermission()
                            return
                        } catch (exception: RemoteException) {
                            throw RuntimeException(exception)
                        }
                    }
                }
                outcomeCallback.onOutcome(4)
            }
        } catch (ignored: Throwable) {
            outcomeCallback.onOutcome(5)
        }
    }

    fun buildExportBundle(): Bundle {
        // Adds building_key from buildingKey, or from fileName when buildingKey is blank, trimmed
        // and cut to its last 80 characters; a 100-character key keeps characters 20 to 99.
        // Without either extra, the bundle holds only source.
        val bundle = Bundle()
        bundle.putString("source", "find_worlds")
        var buildingKey = intent.getStringExtra("buildingKey")
        if (buildingKey == null || buildingKey.trim().isEmpty()) {
            buildingKey = intent.getStringExtra("fileName")
        }
        if (buildingKey != null && buildingKey.trim().isNotEmpty()) {
            val trimmed = buildingKey.trim()
            bundle.putString("building_key", trimmed.substring(Math.max(0, trimmed.length - 80)))
        }
        return bundle
    }

    fun showWorldsFindingDialog() {
        // Closes the help dialog first so the two dialogs are not stacked. It logs the prompt, per
        // flow in placing mode and once per instance otherwise, and adds the tagged dialog only
        // when it is not already added and the activity is not paused.
        dismissHelpAccessDialog()
        if (isPlacingMode) {
            logInstallFlowEvent(null, "install_flow_create_world_prompt")
        } else {
            logPermissionOnce("permission_ask_if_create_world", "prompt")
        }
        val fragment: Fragment =
            (supportFragmentManager.findFragmentByTag("WorldsFindingDialogTag") as HowToFindWorldsDialog?)
                ?: HowToFindWorldsDialog()
        if (gameKind != "Craftsman") {
            val version = getCurrentGameVersion()
            if (version != null) {
                version.compareVersion(VERSION_1_21_0) >= 0
            }
        }
        if (!fragment.isAdded && !paused) {
            supportFragmentManager.beginTransaction().add(fragment, "WorldsFindingDialogTag").commit()
        }
    }

    fun setCachedGameVersion(versionName: String?, packageName: String?): GameVersion? {
        // Always marks the cache valid for packageName, even when the version is null or
        // unparseable, so loadGameVersionForPackage does not retry a bad version string.
        var version: GameVersion?
        if (versionName != null) {
            try {
                version = GameVersion(versionName)
            } catch (exception: RuntimeException) {
                showMessage("minecraftVersionInvalid", versionName)
                reportError(exception)
                version = null
            }
        } else {
            version = null
        }
        cachedVersion = version
        cachedVersionPackage = packageName
        versionCacheValid = true
        return version
    }

    fun canInstallAsAddon(): Boolean {
        // Qualifies only in placing mode outside the world editor, with a non-blank filePath and
        // fileName. It does not check that the file exists; exportBuildingAsAddon checks that
        // later.
        if (isWorldEditorMode) {
            return false
        }
        if (!isPlacingMode) {
            return false
        }
        val filePath = intent.getStringExtra("filePath")
        val fileName = intent.getStringExtra("fileName")
        return filePath != null && filePath.trim().isNotEmpty() && fileName != null && fileName.trim().isNotEmpty()
    }

    fun detectGameInstallFlow() {
        // Package detection is attempted only when a plain VIEW intent resolves. Otherwise the
        // failure is reported and the fixed folders are probed instead.
        val packageManager = packageManager
        if (Intent("android.intent.action.VIEW").resolveActivity(packageManager) != null) {
            if (detectMinecraftInstall(packageManager)) {
                if (allowsGameDetectionFallback()) {
                    runOnUiThread(WorldsManagerTask(this, 0))
                }
                return
            }
            // When no supported game is found, the Craftsman package is the last candidate. Its
            // version is not tracked, so the cache is marked valid with null.
            var craftsmanInstalled = false
            try {
                if (packageManager.getPackageInfo("com.craftsman.go", PackageManager.GET_ACTIVITIES) != null) {
                    craftsmanInstalled = true
                } else {
                    reportError(Exception("no package manager available"))
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            // When neither is found and the subclass allows it, the screen is updated with whether
            // any game packages are installed at all.
            if (!craftsmanInstalled) {
                if (allowsGameDetectionFallback()) {
                    val empty = findInstalledGamePackages().isEmpty()
                    runOnUiThread(WorldsScreenUpdater(this, empty, 1))
                }
                return
            }

            if (!restoredFromState) {
                logEvent("craftsman_found")
            }
            gameKind = "Craftsman"
            cachedVersion = null
            cachedVersionPackage = null
            versionCacheValid = true
            treeAccessPending = false
            // allowsGameDetectionFallback gates only the UI update posted on the UI thread, not
            // the state changes made above.
            if (allowsGameDetectionFallback()) {
                runOnUiThread(WorldsManagerTask(this, 0))
            }
            return
        }
        reportError(Exception("no package manager available"))
        detectWorldsFolderFallback()
    }

    abstract fun showWorlds()

    abstract fun onScanFinished()

    abstract fun refreshWorldList()
}
