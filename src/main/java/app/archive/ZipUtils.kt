/*
 * Packs a directory tree into a ZIP and unpacks ZIPs into directories, keeping a ".previous" copy
 * beside the archive so a failed write or extraction can fall back to the last good one. Writing
 * runs from the addPathToZip/addFileToZip recursion into a randomly named temporary file, then
 * verifyZipFile, then a rename over the destination, with the old archive parked as ".previous"
 * until the new one is installed. Extraction runs extractWithBackup, then extractToDirectory, then
 * extractZipFile, which checks every entry name, the entry count and the declared sizes before
 * writing anything, then checks each file's size and CRC. Entry names read back from an archive go
 * through sanitizeEntryName, and byte counts feed an optional BuildResult or LongConsumer for
 * progress.
 */
package app.archive

import app.core.BuildResult
import app.dispatch6.Logger2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.function.LongConsumer
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ZipUtils {
	/**
	 * One shared SecureRandom, used only by randomAlphanumeric to pick temporary file suffixes.
	 */
	@JvmField
	val random = SecureRandom()

	/**
	 * Uses default compression, verifies the installed archive and keeps entry names as they are,
	 * with no progress reporting.
	 */
	@JvmStatic
	fun zipDirectory(sourceDirectory: String?, destinationZip: String?, deleteAfterZipping: Boolean, callback: ArchiveCallback?) {
		zipDirectoryWithOptions(sourceDirectory, destinationZip, deleteAfterZipping, callback, null, null,
			ARCHIVE_FLAG_DEFAULT_COMPRESSION or ARCHIVE_FLAG_VERIFY or ARCHIVE_FLAG_DEFAULT_NAME_MAPPER)
	}

	// The bits of flags choose the default compression level, the check of the installed ZIP and the default entry name mapper.
	@JvmStatic
	fun zipDirectoryWithOptions(sourceDirectory: String?, destinationZip: String?, deleteAfterZipping: Boolean, callback: ArchiveCallback?,
	                            progressCallback: app.core.Callback1?, nameMapper: app.core.Callback1?, flags: Int) {
		// -1 is the Deflater default level; without the flag, level 1 favours speed over size.
		val compressionLevel = if ((flags and ARCHIVE_FLAG_DEFAULT_COMPRESSION) != 0) -1 else 1
		val verifyInstalled = (flags and ARCHIVE_FLAG_VERIFY) != 0
		// With the flag set, the identity mapper replaces any nameMapper passed in; otherwise the
		// caller's mapper is used as given.
		val entryNameMapper = if ((flags and ARCHIVE_FLAG_DEFAULT_NAME_MAPPER) != 0) app.core.Callback1 { it } else nameMapper
		val destination = File(destinationZip!!)
		val parent = destination.absoluteFile.parentFile
		if (parent == null) {
			Logger2.error("ZIP destination has no parent: $destinationZip")
			return
		}

		// The check on exists() lets an existing parent through even though mkdirs() returns false
		// for it.
		if (!parent.exists() && !parent.mkdirs()) {
			throw IOException("Cannot create ZIP destination directory: $parent").also { callback?.onError(it) }
		}

		val previous = File(parent, "${destination.name}.previous")
		// The random 8-character suffix makes it unlikely that two runs writing the same
		// destination share a temporary file.
		val temporary = File(parent, "${destination.name}.tmp-${randomAlphanumeric(8)}")
		// finished marks full success. archiveCompleted marks that the ZIP is installed and the
		// source handled. previousActive marks the window in which the old archive sits in
		// ".previous" and must be moved back on failure.
		var finished = false
		var archiveCompleted = false
		var previousActive = false

		try {
			var result: BuildResult? = null

			if (progressCallback != null) {
				// The progress total is the source's file bytes, skipping the fixed-name folder as
				// addPathToZip does. They are counted once while writing, once while verifying the
				// temporary file and once more for the installed check when that is on: 10 MB of
				// files gives a 30 MB total with verification and 20 MB without.
				result = BuildResult(File(sourceDirectory!!).walkTopDown()
					.onEnter { it.name != ".shizuku-working-copy" }
					.filter { it.isFile }
					.sumOf {
						it.length()
					} * (if (verifyInstalled) 3 else 2), progressCallback)
			}

			// A ".previous" left by an interrupted run is settled first, because the line after
			// verification deletes ".previous" while it might still be the only good copy.
			recoverPreviousZip(destination, previous)
			temporary.delete()
			FileOutputStream(temporary).use { fileOutputStream ->
				BufferedOutputStream(fileOutputStream, ZIP_BUFFER_SIZE).use { bufferedOutputStream ->
					ZipOutputStream(bufferedOutputStream).use { zipOutputStream ->
						zipOutputStream.setLevel(compressionLevel)
						// An empty currentPath puts the directory's contents at the archive root,
						// without the directory's own name.
						addPathToZip("", sourceDirectory!!, zipOutputStream, result, entryNameMapper)
						zipOutputStream.flush()
					}
				}
			}

			// The temporary file is checked before anything is renamed, so a bad archive never
			// replaces the destination.
			verifyZipFile(temporary, result)
			previous.delete()

			// The old archive is renamed rather than deleted, so the catch block can put it back
			// if installing or checking the new one fails.
			if (destination.exists()) {
				if (!destination.renameTo(previous)) {
					throw IOException("Cannot preserve previous ZIP: $destination")
				}
				previousActive = true
			}

			if (!temporary.renameTo(destination)) {
				throw IOException("Cannot install completed ZIP: $destination")
			}

			// This second check reads the file at its final name, after the rename.
			if (verifyInstalled) {
				verifyZipFile(destination, result)
			}
			previous.delete()
			// Once the new ZIP is installed, later failures no longer restore the previous one
			previousActive = false

			if (deleteAfterZipping) {
				deleteRecursively(File(sourceDirectory!!))
			}
			archiveCompleted = true

			// If BuildResult's progress stayed below 100, it is set to 100 and its callback is
			// told 100 directly.
			result?.let { buildResult ->
				if (100 > buildResult.progress) {
					buildResult.progress = 100
					(buildResult.callback as app.core.Callback1).invoke(100)
				}
			}

			finished = true
		} catch (error: Exception) {
			// Inside the window, a failure deletes whatever sits at the destination and moves the
			// parked archive back; a failed move is attached to the error as suppressed.
			if (previousActive) {
				destination.delete()
				if (previous.exists() && !previous.renameTo(destination)) {
					error.addSuppressed(IOException("Cannot restore previous ZIP: $destination"))
				}
			}

			// An exception thrown by onError is attached to the original error, so the original is
			// still the one rethrown.
			if (callback != null) {
				try {
					callback.onError(error)
				} catch (callbackError: Exception) {
					error.addSuppressed(callbackError)
				}
			}

			throw error
		} finally {
			// On any failure the temporary file is removed; onFinished then fires only in the
			// narrow case named below, after onError has already run in the catch block.
			if (!finished) {
				temporary.delete()
				// Only a failure after the archive was completed still reports completion
				if (archiveCompleted && callback != null) {
					callback.onFinished()
				}
			}
		}

		// After success the temporary file has been renamed away, so this delete normally finds
		// nothing, and onFinished is reported once here.
		temporary.delete()
		callback?.onFinished()
	}

	/** Unpacks [zipFile] into [destFolder] as extractWithBackup does; false when there is no zip to unpack. */
	fun unzip(zipFile: String, destFolder: String, onProgress: LongConsumer?): Boolean {
		val zip = File(zipFile)
		// A missing path, a directory or a zero-length file returns false without touching
		// destFolder.
		if (!zip.isFile || zip.length() == 0L) return false
		extractWithBackup(zipFile, destFolder, onProgress)
		return true
	}

	@JvmStatic
	/** True when the zip did not unpack and its previous copy was unpacked instead (a salvaged archive). */
	fun extractWithBackup(zipPath: String, destinationPath: String, progressCallback: LongConsumer?): Boolean {
		val zip = File(zipPath)
		// The backup is the ".previous" file that zipDirectoryWithOptions leaves next to the
		// archive.
		val backup = File(zip.parentFile, "${zip.name}.previous")
		val destination = File(destinationPath)

		try {
			// After a successful extraction the backup is no longer needed and is dropped; the
			// return value false means the main zip was used.
			extractToDirectory(destination, zip, progressCallback)
			if (backup.exists()) {
				backup.delete()
			}
			return false
		} catch (error: Exception) {
			// Without a backup, the original failure goes to the caller unchanged.
			if (!backup.exists()) {
				throw error
			}

			try {
				extractToDirectory(destination, backup, progressCallback)
				// The salvaged backup takes the zip's name only once the failed zip is gone, so a
				// good archive is never overwritten by the rename.
				if (zip.delete() || !zip.exists()) {
					backup.renameTo(zip)
				}
				return true
			} catch (restoreError: Exception) {
				error.addSuppressed(restoreError)
				throw error
			}
		}
	}

	fun extractToDirectory(directory: File, zip: File, progressCallback: LongConsumer?) {
		// Any existing contents of the target directory are wiped before extracting, so the result
		// holds only the archive's files.
		if (directory.exists()) {
			deleteRecursively(directory)
		}

		if (!directory.mkdirs() && !directory.isDirectory) {
			Logger2.error("Cannot create unzip directory: $directory")
			return
		}

		try {
			extractZipFile(zip, directory, null, progressCallback)
		} catch (error: Exception) {
			deleteRecursively(directory)
			// A partial extraction is removed, and failures of any type reach callers as
			// IOException.
			throw if (error is IOException) error else IOException(error)
		}
	}

	/**
	 * Reads the archive as a stream in entry order, with no checks on entry count, duplicates or
	 * space; names that sanitizeEntryName rejects are skipped.
	 */
	fun extractZipStream(zipFile: File, destinationFolder: File) {
		try {
			FileInputStream(zipFile).use { `in` ->
				BufferedInputStream(`in`, ZIP_BUFFER_SIZE).use { buffer ->
					ZipInputStream(buffer).use { zipInputStream ->
						val data = ByteArray(ZIP_BUFFER_SIZE)

						var entry = zipInputStream.nextEntry
						while (entry != null) {
							val entryName = sanitizeEntryName(entry!!.name)

							if (entryName != null) {
								val entryFile = File(destinationFolder, entryName)

								// A trailing slash counts as a directory even when the entry is
								// not flagged as one.
								if (entry!!.isDirectory || entryName.endsWith("/")) {
									entryFile.mkdirs()
								} else {
									val parent = entryFile.parentFile
									if (parent != null) {
										parent.mkdirs()
									}

									BufferedOutputStream(FileOutputStream(entryFile),
											ZIP_BUFFER_SIZE).use { `out` ->
										var count: Int

										// read returns -1 at the end of the current entry, not the
										// end of the archive, so each file gets only its own
										// bytes.
										while ((zipInputStream.read(data, 0, ZIP_BUFFER_SIZE).also {
											count = it
										}) != -1) {
											`out`.write(data, 0, count)
										}
									}
								}

								zipInputStream.closeEntry()
							}

							entry = zipInputStream.nextEntry
						}
					}
				}
			}
		} catch (error: Exception) {
			// Extraction stops quietly at the first failure
		}
	}

	/**
	 * Makes two passes over the central directory: first it validates names, count and declared
	 * size, then it writes files. A rejected archive therefore leaves nothing written.
	 */
	@Throws(IOException::class)
	fun extractZipFile(zip: File, destinationFolder: File, progressCallback: app.core.Callback1?,
	                   progressCallback2: LongConsumer?) {
		ZipFile(zip).use { zipFile ->
			val names = HashSet<String?>()
			var entryCount = 0
			var declaredBytes = 0L
			var entries = zipFile.entries()
			while (entries.hasMoreElements()) {
				progressCallback2?.accept(0L)

				val entry = entries.nextElement()
				val entryName = sanitizeEntryName(entry.getName())
				if (entryName == null) {
					continue
				}

				if (!names.add(entryName)) {
					throw ZipException("Duplicate ZIP entry: $entryName")
				}

				// The counter rises before the comparison, so the 1,000,001st kept entry is the
				// first to be refused.
				if (1000000 < ++entryCount) {
					throw ZipException("ZIP contains too many entries")
				}

				// Entries whose size is unknown (-1) or zero add nothing; the overflow test runs
				// before the addition, so the sum never wraps.
				if (!entry.isDirectory && 0 < entry.size) {
					if (Long.MAX_VALUE - declaredBytes < entry.size) {
						throw ZipException("ZIP uncompressed size overflow")
					}

					declaredBytes += entry.size
				}
			}

			// Only entries that passed sanitizeEntryName are counted, so an archive whose names
			// were all rejected is also "empty".
			if (entryCount == 0) {
				throw ZipException("ZIP archive is empty")
			}

			val usableSpace = destinationFolder.usableSpace
			// A usable space of 0 is treated as unknown and skips the check. Otherwise 64 MiB
			// stays free: with 100 MiB usable, at most 36 MiB may be declared. Below 64 MiB the
			// limit becomes 0, so any non-empty content fails.
			if (0L < usableSpace) {
				val reservedSpace = usableSpace - ZIP_MIN_FREE_SPACE
				if (declaredBytes > (if (0L <= reservedSpace) reservedSpace else 0L)) {
					throw IOException("Not enough storage space to extract the world")
				}
			}

			entries = zipFile.entries()
			val data = ByteArray(ZIP_BUFFER_SIZE)

			var extractedBytes = 0L
			var lastProgress = 0

			while (entries.hasMoreElements()) {
				// A zero-byte tick per entry lets a LongConsumer observe activity even for empty
				// or directory entries.
				progressCallback2?.accept(0L)

				val entry = entries.nextElement()
				val entryName = sanitizeEntryName(entry.getName())
				if (entryName == null) {
					continue
				}

				val entryFile = File(destinationFolder, entryName)

				if (entry.isDirectory || entryName.endsWith("/")) {
					if (!entryFile.mkdirs() && !entryFile.isDirectory) {
						throw IOException("Cannot create ZIP directory: $entryName")
					}

					continue
				}

				val crc = CRC32()
				val parent = entryFile.parentFile
				// The isDirectory fallback accepts a parent that already exists, since mkdirs()
				// returns false for it.
				if (parent != null && !parent.mkdirs() && !parent.isDirectory) {
					throw IOException("Cannot create ZIP parent directory: $entryName")
				}

				var entryBytes = 0L

				zipFile.getInputStream(entry).use { entryInputStream ->
					BufferedOutputStream(FileOutputStream(entryFile), ZIP_BUFFER_SIZE).use { `out` ->
						var read: Int

						// Bytes go to disk, the CRC and both counters together. The percentage is
						// whole-archive: 3 MB extracted of 12 MB declared gives 25, and only
						// rising values reach the callback.
						while ((entryInputStream.read(data)
									.also { read = it }) > 0
						) {
							`out`.write(data, 0, read)
							crc.update(data, 0, read)
							entryBytes += read.toLong()
							extractedBytes += read.toLong()
							progressCallback2?.accept(read.toLong())

							if (progressCallback != null && 0L < declaredBytes) {
								val progress = (100 * extractedBytes / declaredBytes).toInt()
								if (lastProgress < progress) {
									lastProgress = progress
									progressCallback.invoke(progress)
								}
							}
						}
					}

					// The output stream is already closed here; a mismatch throws, and
					// extractToDirectory then deletes the partly written directory.
					if (entryBytes != entry.getSize() || crc.getValue() != entry.getCrc()) {
						throw ZipException("ZIP entry size/CRC mismatch: " + entry.getName())
					}
				}
			}
		}
	}

	@Throws(IOException::class)
	fun verifyZipFile(zipFile: File, progress: BuildResult?) {
		// A missing or zero-length file is only logged, and the method returns without throwing.
		if (!zipFile.isFile || zipFile.length() <= 0L) {
			Logger2.error("ZIP file is missing or empty: $zipFile")
			return
		}

		var verifiedEntries = 0
		ZipFile(zipFile).use { source ->
			val buffer = ByteArray(ZIP_BUFFER_SIZE)
			val entries = source.entries()

			while (entries.hasMoreElements()) {
				val entry = entries.nextElement()
				// Directory entries are skipped before the name check, so only file names can make
				// the archive fail as unsafe.
				if (entry.isDirectory) {
					continue
				}

				// Unlike extraction, which skips rejected names, verification refuses the whole
				// archive.
				val entryName = sanitizeEntryName(entry.getName())
				if (entryName == null) {
					throw IOException("Unsafe ZIP entry: " + entry.getName())
				}

				verifiedEntries += 1
				val crc = CRC32()
				var total = 0L
				source.getInputStream(entry).use { `in` ->
					var read: Int
					// Each entry is decompressed in full; the decompressed bytes are added to
					// progress and must match the recorded size and CRC.
					while ((`in`.read(buffer).also { read = it }) >= 0) {
						crc.update(buffer, 0, read)
						total += read.toLong()
						progress?.addProgress(read.toLong())
					}
				}

				if (total != entry.getSize() || crc.getValue() != entry.getCrc()) {
					throw ZipException("ZIP entry size/CRC mismatch: " + entry.getName())
				}
			}

			// An archive holding only directories fails verification.
			if (verifiedEntries == 0) {
				throw IOException("ZIP has no files: $zipFile")
			}
		}
	}

	/**
	 * Deletes depth first, children before their parent, because File.delete removes only empty
	 * directories. Failed deletes are not reported.
	 */
	@JvmStatic
	fun deleteRecursively(fileOrDirectory: File) {
		if (fileOrDirectory.isDirectory) {
			val files = fileOrDirectory.listFiles()
			if (files != null) {
				for (child in files) {
					deleteRecursively(child)
				}
			}
		}

		fileOrDirectory.delete()
	}

	// Tells whether the error looks like a truncated or damaged ZIP.
	fun isTruncatedZipError(error: Exception): Boolean {
		// EOFException and ZipException always count. Any other exception counts only if its
		// message contains "END header" or "Unexpected end of ZLIB", ignoring case.
		if (error !is EOFException && error !is ZipException) {
			val message = error.message
			if (message == null || !message.contains("END header", true)) {
				val secondMessage = error.message
				if (secondMessage == null || !secondMessage.contains("Unexpected end of ZLIB", true)) {
					return false
				}
			}
		}

		return true
	}

	fun recoverPreviousZip(destination: File, previous: File) {
		if (!previous.exists()) {
			return
		}

		// The current destination is kept only if it verifies; otherwise the parked copy takes its
		// name.
		try {
			verifyZipFile(destination, null)
		} catch (ignored: Exception) {
			destination.delete()
			if (!previous.renameTo(destination)) {
				Logger2.error("Cannot recover previous ZIP: $destination")
			}
			return
		}

		previous.delete()
	}

	@JvmStatic
	fun randomAlphanumeric(length: Int): String {
		val builder = StringBuilder(length)
		val `valueSet` = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

		for (i in 0 until length) {
			builder.append(`valueSet`[random.nextInt((`valueSet`.length).toInt())])
		}

		return builder.toString()
	}

	fun sanitizeEntryName(entryName: String?): String? {
		// Backslashes become slashes first, so both separators are caught by the checks below. The
		// name must not be null.
		var normalized = entryName!!.replace('\\', '/')
		// Leading slashes are stripped, so "//a/b" becomes "a/b" and stays inside the target
		// folder.
		while (normalized.startsWith("/")) {
			normalized = normalized.substring(1)
		}

		if (normalized.isEmpty()) {
			return null
		}

		// Rejects any ".." path segment and drive-letter forms such as "C:x". For example, "\..\x"
		// becomes "/../x", then "../x", and returns null. "." segments and ordinary names pass
		// through.
		if (normalized.startsWith("../") || normalized.contains("/../") || normalized.endsWith("/..") || normalized == ".." || (2 <= normalized.length && normalized.get(
				1
			) == ':')
		) {
			return null
		}

		return normalized
	}

	fun addFileToZip(currentPath: String, filePath: String, zipOutputStream: ZipOutputStream?, progress: BuildResult?,
	                 nameMapper: app.core.Callback1?) {
		val file = File(filePath)
		if (file.isDirectory) {
			addPathToZip(currentPath, filePath, zipOutputStream, progress, nameMapper)
		} else {
			FileInputStream(filePath).use { input ->
				BufferedInputStream(input, ZIP_BUFFER_SIZE).use { bufferedInputStream ->
					val zipEntry = ZipEntry(nameMapper!!.invoke(currentPath) as String)
					zipOutputStream!!.putNextEntry(zipEntry)

					var length = 0
					val buffer = ByteArray(ZIP_BUFFER_SIZE)

					// Progress counts raw source bytes, which matches the total computed in
					// zipDirectoryWithOptions.
					while ((bufferedInputStream.read(buffer)
							.also { length = it }) >= 0
					) {
						zipOutputStream.write(buffer, 0, length)
						if (progress != null) {
							progress.addProgress(length.toLong())
						}
					}

					zipOutputStream.closeEntry()
				}
			}
		}
	}

	@Throws(IOException::class)
	fun addPathToZip(currentPath: String, filePath: String, zipOutputStream: ZipOutputStream?, progress: BuildResult?,
	                 nameMapper: app.core.Callback1?) {
		val file = File(filePath)

		// Only files produce entries, so empty directories do not appear in the archive.
		if (file.isDirectory) {
			val files = file.list()
			if (files != null) {
				for (name in files) {
					if (name == ".shizuku-working-copy") {
						continue
					}

					// Paths inside the archive are always joined with "/", whatever the platform's
					// separator.
					val childCurrentPath = if (currentPath.isEmpty()) name else "$currentPath/$name"
					addFileToZip(childCurrentPath, "$filePath/$name", zipOutputStream, progress, nameMapper)
				}
			} else {
				Logger2.error("Cannot list ZIP source directory: $file")
			}
		} else {
			// A plain file given as the root is stored under its own name.
			addFileToZip(if (currentPath.isEmpty()) file.name else currentPath, filePath, zipOutputStream, progress, nameMapper)
		}
	}

	/**
	 * Only the name mapper flag is set, so level 1 compression is used, the installed copy is not
	 * re-checked, and no callback or progress is given.
	 */
	@Throws(Exception::class)
	fun zipFileTo(sourceFile: File, destinationZip: File) {
		zipDirectoryWithOptions(
			sourceFile.path,
			destinationZip.path,
			false,
			null,
			null,
			null,
			ARCHIVE_FLAG_DEFAULT_NAME_MAPPER
		)
	}

	fun scheduleTask(sourceDirectory: String?, destinationZip: String?, callback: ArchiveCallback?) {
		ActionRequest.execute(TaskRunnable(sourceDirectory, destinationZip, callback))
	}

	@Throws(Exception::class)
	suspend fun runInBackground(sourceDirectory: String?, destinationZip: String?, progressCallback: app.core.Callback1?): Any? {
		// Runs the blocking archive work on the IO dispatcher; the value returned is Unit.
		return withContext(Dispatchers.IO) {
			zipDirectoryWithOptions(sourceDirectory, destinationZip, false, null, progressCallback, null,
				ARCHIVE_FLAG_DEFAULT_COMPRESSION or ARCHIVE_FLAG_VERIFY or ARCHIVE_FLAG_DEFAULT_NAME_MAPPER)
		}
	}

	/**
	 * Runs zipDirectory without a callback, then reports success or failure to its own callback
	 * itself.
	 */
	private class TaskRunnable(private val sourceDirectory: String?, private val destinationZip: String?, private val callback: ArchiveCallback?) : Runnable {
		override fun run() {
			try {
				zipDirectory(sourceDirectory, destinationZip, false, null)
				callback!!.onFinished()
			} catch (error: IOException) {
				callback!!.onError(error)
			} catch (exception: Exception) {
				callback!!.onError(exception)
			}
		}
	}

	/**
	 * 128 KiB (131072 bytes) is used both for stream buffers and for copy arrays.
	 */
	const val ZIP_BUFFER_SIZE: Int = 128 * 1024
	const val ZIP_MIN_FREE_SPACE: Long = 64L * 1024L * 1024L

	/**
	 * Each flag is a separate bit, so flags are combined with "or" and tested with "and".
	 */
	const val ARCHIVE_FLAG_DEFAULT_COMPRESSION: Int = 32
	const val ARCHIVE_FLAG_VERIFY: Int = 64
	private const val ARCHIVE_FLAG_DEFAULT_NAME_MAPPER: Int = 128
}
