package com.talderex.isometricviewer.engine

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class EditorSession(val context: Context, intent: Intent) : DownloadResponseCallback.SessionFolder {
	/**
	 * Writes [json] to the session file only when [request] is still the latest sequence.
	 *
	 * @param request the monotonic request number taken from [sequence]
	 * @param json the serialized session json written to disk when the request is still latest
	 */
	fun writeSession(request: Long, json: String) = synchronized(sequence()) {
		if (sequence().get() == request) sessionFile.writeJson(JSONObject(json))
	}

	/**
	 * Returns whether a failed history operation has blocked the session.
	 * @return true when the session is marked as blocked.
	 */
	fun isBlocked(): Boolean = state.optBoolean("blocked")

	fun referencedVolumes(): Set<String?> {
		val preview = state.optJSONObject("preview")
		val picker = state.optJSONObject("blocksPicker")
		return setOf(
			state.optString("clipboard"),
			preview?.optString("volume"),
			state.optString("exportVolume"),
			state.optString("installVolume"),
			state.optString("heightVolume"),
			state.optJSONObject("overlays")?.optString("heightVolume"),
			picker?.optString("volume"),
		)
	}

	fun getLock() = monitors.getOrPut(sessionId) { Any() }

	fun sequence(): AtomicLong = sequences.getOrPut(sessionId) { AtomicLong() }

	suspend fun saveSuspend() {
		val json = state.toString()
		val request = sequence().incrementAndGet()
		withContext(Dispatchers.IO) { writeSession(request, json) }
	}

	fun advanceCursor(forward: Boolean): JSONObject {
		val undo = state.getJSONObject("pending")
		state.put("cursor", cursor() + if (forward) 1 else -1)
		state.put("node", undo.getString(if (forward) "next" else "previous"))
		state.put("selection", undo.getJSONObject(if (forward) "after" else "before"))
		storeDocument(undo.getJSONObject(if (forward) "after" else "before"))
		state.remove("pending")
		save()
		return undo.getJSONObject(if (forward) "after" else "before")
	}

	fun history(): JSONArray = state.getJSONArray("history")

	fun storeDocument(selection: JSONObject) {
		val d = selection.optJSONObject("document") ?: return
		val left = d.getInt("left"); val right = d.getInt("right")
		val front = d.getInt("front"); val rear = d.getInt("rear")
		val bottom = d.getInt("bottom"); val top = d.getInt("top")
		val visibleBottom = d.getInt("visibleBottom"); val visibleTop = d.getInt("visibleTop")
		// Invalid bounds throw before state is touched. A selection without a document leaves the
		// stored document unchanged.
		require(left <= right && front <= rear && bottom <= top)
		require(bottom <= visibleBottom && visibleBottom <= top && visibleBottom <= visibleTop && visibleTop <= top)
		state.put("document", JSONObject()
			.put("left", left).put("right", right).put("front", front).put("rear", rear)
			.put("bottom", bottom).put("top", top).put("visibleBottom", visibleBottom).put("visibleTop", visibleTop))
	}

	fun getDocument(): BuildingBounds? {
		val d = state.optJSONObject("document") ?: return null
		return BuildingBounds(
			d.getInt("left"), d.getInt("right"), d.getInt("front"), d.getInt("rear"),
			d.getInt("bottom"), d.getInt("top"), d.getInt("visibleBottom"), d.getInt("visibleTop"),
		)
	}

	fun canRedo(): Boolean = cursor() < history().length() && !isBlocked()

	fun cursor(): Int = state.getInt("cursor")

	/**
	 * Undoing back to the saved node reports unmodified again.
	 */
	fun isModified(): Boolean = state.getString("node") != state.getString("saved")

	fun isWorking(): Boolean = state.optBoolean("working")

	/** The session was closed (saved or left); nothing more is edited in it. */
	fun isDone(): Boolean = state.optBoolean("closed")

	/** A new edit may be recorded: the session is not blocked and no edit is pending (recordEdit's condition). */
	fun isReady(): Boolean = !isBlocked() && !state.has("pending")

	fun resolveJournalFile(name: String): File {
		// The name must be one path component, keeping the result directly in sessionDir. For
		// example, "../x" fails because its name is "x".
		require(name.isNotEmpty() && File(name).name == name && name != "." && name != "..")
		return File(sessionDir, name)
	}

	/** Finishes or rolls back a pending history operation on [world] and restores the selection into [controller]. */
	fun restore(world: World, controller: SelectionState) {
		val undo = state.optJSONObject("pending")
		if (undo != null) {
			val kind = undo.getString("kind")
			val file = resolveJournalFile(undo.getString("file"))
			try {
				// An interrupted edit's journal may be partly written, so only undo and redo
				// records are validated.
				if (kind != "edit") validateJournal(undo)
				val complete = undo.optBoolean("metadataOnly")
				// An edit is replayed in the undo direction, rolling it back. Undo and redo are
				// finished in their own direction. Journals under 4 bytes are not replayed.
				if (!complete && file.exists() && file.length() >= 4) EditorNative.replay(world.handle, file.path, kind == "redo")
				if (undo.optJSONObject("after")?.optBoolean("wholeChunks") == true) EditorNative.resetChunkTerrain(world.handle)
				val selection = if (kind == "edit") {
					state.put("selection", undo.getJSONObject("before"))
					storeDocument(undo.getJSONObject("before")); state.remove("pending"); save(); undo.getJSONObject("before")
				} else advanceCursor(kind == "redo")
				controller.applyJson(selection); state.remove("blocked"); save()
				if (kind == "edit" && (0 until history().length()).none { history().getJSONObject(it).optString("file") == file.name }) file.delete()
			} catch (e: Exception) {
				// The blocked flag is persisted before rethrowing, so undo and redo stay disabled
				// across restarts.
				state.put("blocked", true); save(); throw e
			}
		} else {
			val restored = NativeRuntime.loadEditorState(context, sessionId)
			// Without a pending operation, the stored selection is applied only when the native
			// history node differs from this session's node, or when nothing was restored.
			if (restored?.getString("editor_history_node") != state.getString("node")) state.optJSONObject("selection")?.let { controller.applyJson(it) }
		}
	}

	/**
	 * On a failed write, in-memory state is reloaded from disk to match what was last persisted.
	 * If no file exists yet, the changes stay in memory.
	 */
	fun save() { val json = state.toString(); val request = sequence().incrementAndGet(); try { writeSession(request, json) } catch (e: Exception) { if (sessionFile.exists()) state = JSONObject(sessionFile.readText(Charsets.UTF_8)); throw e } }

	/**
	 * Schedules a session save on [executor]; it is written only if its sequence is still the latest.
	 */
	fun saveAsync(executor: LifecycleCoroutineScope) {
		val json = state.toString(); val request = sequence().incrementAndGet()
		executor.launch(Dispatchers.IO) { writeSession(request, json) }
	}

	/**
	 * A world directory outside sessionDir is removed separately. Blocked sessions are kept.
	 */
	fun deleteIfClosed() = synchronized(getLock()) { if (state.optBoolean("closed") && !isBlocked()) { if (getWorldFile().parentFile != sessionDir) getWorldFile().parentFile?.deleteRecursively(); sessionDir.deleteRecursively() } }

	/**
	 * Journals must exceed 4 bytes. The checksum and length are compared only when a checksum was
	 * recorded at commit.
	 */
	fun validateJournal(record: JSONObject) { if (record.optBoolean("metadataOnly")) return; try { val file = resolveJournalFile(record.getString("file")); check(file.isFile && file.length() > 4) { "Editor history file is missing or incomplete" }; if (record.has("journalSha256")) check(file.length() == record.getLong("journalBytes") && NativeRuntime.fileSha256(file) == record.getString("journalSha256")) { "Editor history checksum mismatch" } } catch (e: Exception) { state.put("blocked", true); save(); throw e } }

	/**
	 * The copy through toString leaves the caller's object untouched.
	 */
	fun withDocument(selection: JSONObject): JSONObject = JSONObject(selection.toString()).apply { getDocument()?.let { put("document", it.toJson()) } }

	fun prepareUndoRedo(redo: Boolean): JSONObject {
		// Parsed as `redo ? canRedo() : (cursor > 0 && !blocked)`.
		check(if (redo) canRedo() else cursor() > 0 && !isBlocked())
		// Redo applies the entry at the cursor. Undo reverts the one just before it.
		val record = history().getJSONObject(if (redo) cursor() else cursor() - 1)
		// The pending record is saved before the caller replays, so restore can finish an
		// interrupted undo or redo.
		validateJournal(record); state.put("pending", JSONObject(record.toString()).put("kind", if (redo) "redo" else "undo")); save(); return record
	}

	/**
	 * Commits the pending edit to the history when [replayed] is true, then clears the pending
	 * operation and preview and deletes journal files that the history no longer references.
	 * @param replayed true to append the pending edit to the history.
	 */
	fun commitPending(replayed: Boolean) {
		val pending = state.getJSONObject("pending")
		if (replayed) {
			val journal = resolveJournalFile(pending.getString("file"))
			if (!pending.optBoolean("metadataOnly")) { if (journal.length() <= 4) error("Editor journal is incomplete"); pending.put("journalBytes", journal.length()); pending.put("journalSha256", NativeRuntime.fileSha256(journal)) }
			// Entries at or after the cursor are discarded. With cursor 3 and 5 entries, entries
			// 0-2 plus the new edit remain.
			val committed = JSONArray(); for (i in 0 until cursor()) committed.put(history().get(i)); committed.put(pending)
			// Lengths are taken before trimming. A metadata-only entry whose file does not exist
			// counts as 0 bytes.
			val files = (0 until committed.length()).map { resolveJournalFile(committed.getJSONObject(it).getString("file")).length() }; var bytes = files.sum(); var drop = 0
			// Keep at most 10 entries and 256 MiB of journals, always keeping the newest one.
			while (drop < files.size - 1 && (files.size - drop > 10 || bytes > 256L shl 20)) bytes -= files[drop++]; repeat(drop) { committed.remove(0) }
			state.put("history", committed).put("cursor", committed.length()).put("node", pending.getString("next"))
			state.put("selection", pending.getJSONObject("after")); storeDocument(pending.getJSONObject("after"))
		}
		state.remove("pending"); state.remove("preview"); save()
		val kept = (0 until history().length()).map { history().getJSONObject(it).getString("file") }.toSet()
		// Runs after save, so the stored state never points at a deleted journal. An abandoned
		// edit's journal is removed here too.
		sessionDir.listFiles()?.filter { it.name.startsWith("change-") && it.extension == "bin" && it.name !in kept }?.forEach { it.delete() }
	}

	/**
	 * Records a new pending edit and returns the journal file it should be written to.
	 *
	 * @param before the selection state before the edit
	 * @param after the selection state after the edit
	 * @param dimension the dimension the edit applies to
	 * @param metadataOnly true when the edit has no journal data
	 */
	fun recordEdit(before: JSONObject, after: JSONObject, dimension: Int, metadataOnly: Boolean): File {
		// Only one pending operation can exist at a time.
		check(!isBlocked() && !state.has("pending"))
		val journal = resolveJournalFile("change-" + UUID.randomUUID() + ".bin")
		state.put("pending", JSONObject().put("kind", "edit").put("file", journal.name).put("before", before).put("after", after).put("dimension", dimension).put("metadataOnly", metadataOnly)
			.put("previous", state.getString("node")).put("next", UUID.randomUUID().toString())); save(); return journal
	}

	fun getSourceIntent(): Intent = Intent.parseUri(state.getString("sourceIntent"), 0)
	fun isBuildingSession() = state.optString("sessionType") == "building"
	fun getWorldFile(): File = if (isBuildingSession() || !getSourceIntent().getBooleanExtra("shizukuWorldSyncEnabled", false)) File(sessionDir, "world") else File(context.getExternalFilesDir(null), "editor_sessions/$sessionId/world")

	/** Deletes volume directories that the session state no longer references. */
	fun cleanVolumes() = synchronized(getLock()) { val kept = referencedVolumes(); sessionDir.listFiles()?.filter { it.isDirectory && it.name.startsWith("volume-") && it.name !in kept }?.forEach { it.deleteRecursively() } }

	fun newVolumeDir(): File = resolveJournalFile("volume-" + UUID.randomUUID())

	/** The overlays the session shows over the world (the height volume while a building's height is set), kept in its state. */
	val overlays: JSONObject get() = state.optJSONObject("overlays") ?: JSONObject().also { state.put("overlays", it) }

	override fun folder(): File = sessionDir

	/** The session edits a building, whose blocks it keeps in the compact building file rather than world chunks. */
	fun isCompactFormat(): Boolean = isBuildingSession()

	/** Keeps the session's state after its overlays or document changed. */
	fun refresh() = save()

	/** A session opened for app/task2's loadVolumeTask starts from [selection]; [close] ends it and lets it go. */
	fun open(selection: JSONObject) { state.put("selection", selection); storeDocument(selection); save() }
	fun close() { state.put("closed", true); save(); release() }

	// worlds: the editor's teardown (TeardownCoroutine) lets go of the session's process-wide lock and write sequence.
	fun release() {
		monitors.remove(sessionId)
		sequences.remove(sessionId)
	}

	companion object {
		@JvmField val sequences = ConcurrentHashMap<String, AtomicLong>()
		/** Logs how an editor operation from [source] ended ([outcome], with [reason]) and how long it took. */
		@JvmStatic
		fun trackOperationResult(startMs: Long, isResize: Boolean, controller: EditorController, source: String, outcome: String, reason: String?) {
			controller.analytics.logEvent(source, outcome, reason, android.os.Bundle().apply {
				putLong("duration_ms", System.currentTimeMillis() - startMs)
				putBoolean("resizing", isResize)
			})
		}
		private val monitors = ConcurrentHashMap<String, Any>()

		/** The edited world's thumbnail (world_icon.jpeg, as the game keeps one) from the scene drawn at the save. */
		@JvmStatic
		fun saveThumbnail(controller: EditorController, bitmap: android.graphics.Bitmap?) {
			bitmap ?: return
			File(controller.session.getWorldFile(), "world_icon.jpeg").outputStream().use {
				bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
			}
		}
	}

	val sessionId: String
	val sessionDir: File
	val sessionFile: File
	var state: JSONObject

	init {
		// Only a parsable UUID is accepted as the id, since it becomes a path. A new id is written
		// back to the intent so re-creation reuses it.
		sessionId = intent.getStringExtra("world_editor_session_id")?.takeIf { runCatching { UUID.fromString(it) }.isSuccess } ?: UUID.randomUUID().toString().also { intent.putExtra("world_editor_session_id", it) }
		sessionDir = File(context.noBackupFilesDir, "world_editor/$sessionId").also(File::mkdirs)
		sessionFile = File(sessionDir, "session.json")
		// A new session starts with node equal to saved, so isModified is false.
		state = if (sessionFile.exists()) JSONObject(sessionFile.readText(Charsets.UTF_8)) else JSONObject().put("sourceIntent", intent.toUri(0)).put("history", JSONArray()).put("cursor", 0)
			.put("sessionType", if (intent.getSerializableExtra("mode") == ScreenType.BUILDING_EDITING) "building" else "world")
			.put("node", "initial").put("saved", "initial")
	}

	// engine2: the key that finds the session's screen (AddonScreens.screenFor, r_2 kind 18)
	val screenKey: String get() = sessionId
}
