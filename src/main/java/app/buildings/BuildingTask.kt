/*
 * Provides one callable object for four unrelated continuations, chosen by constructor, with the
 * five fields meaning something different in each kind. Kind 0 receives a Storage, copies a
 * downloaded archive into its arrays directory and appends an entry to the offline catalog. It
 * returns true when it adds the entry, false when it skips and null when the archive is missing or
 * empty. Kinds 1 and 2 receive a Result<AuthSession> and either pass the error on or continue a
 * like, check or follow request. Kind 3 receives an archive entry path, rejects paths that escape,
 * and returns the mapped destination.
 */
package app.buildings

import com.talderex.buildingsformcpe.BuildingOnline
import com.google.android.gms.tasks.Task

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

import account.AuthSession
import ui.checkemail.FailureDispatcher
import app.dispatch6.Logger2

/**
 * Callback with four behaviours selected by [kind]: 0 adds a downloaded building to the offline
 * index, 1 and 2 continue social requests once a session is known, 3 maps archive entry paths.
 */
class BuildingTask : (Any?) -> Any?, app.core.Callback1 {

    @JvmField val kind: Int
    /**
     * Holds the catalog id in kind 0, the result callback in kind 1, the building id in kind 2 and
     * the target root File in kind 3.
     */
    @JvmField val subject: Any
    /**
     * Holds the downloaded archive path in kind 0, the key given to clearSession in kind 1, the
     * author uid in kind 2 and the default destination or prefix in kind 3.
     */
    @JvmField val text: String
    /**
     * In kind 0, true skips the copy. In kind 1 it chooses between checkBuilding and setLiked, and
     * in kind 2 it is the follow value. In kind 3 it keeps entry paths, with renames applied,
     * instead of prefixing them.
     */
    @JvmField val flag: Boolean
    @JvmField val extra: Any

    constructor(
        subject: File,
        text: String,
        flag: Boolean,
        extra: LinkedHashMap<*, *>
    ) : super() {
        this.kind = 3
        this.subject = subject
        this.text = text
        this.flag = flag
        this.extra = extra
    }

    constructor(
        text: String,
        extra: SocialAuthLambda,
        subject: String,
        flag: Boolean
    ) : super() {
        this.kind = 2
        this.text = text
        this.extra = extra
        this.subject = subject
        this.flag = flag
    }

    constructor(
        text: String,
        subject: String,
        extra: BuildingOnline,
        flag: Boolean
    ) : super() {
        this.kind = 0
        this.text = text
        this.subject = subject
        this.extra = extra
        this.flag = flag
    }

    constructor(
        flag: Boolean,
        extra: BuildingOnline,
        subject: (Any?) -> Any?,
        text: String
    ) : super() {
        this.kind = 1
        this.flag = flag
        this.extra = extra
        this.subject = subject
        this.text = text
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val metadata = subject as String
                val building = extra as BuildingOnline
                val data = value as Storage
                // Parsing a string copy means the edits below work on a separate object, and
                // nothing reaches storage until saveCatalog runs.
                val content = data.json.toString()
                val catalogJson = JSONObject(content)
                // A catalog with no buildings array is treated as empty.
                val buildings = catalogJson.optJSONArray("buildings") ?: JSONArray()
                val existingNames = ArrayList<String>(buildings.length())
                var index = 0
                val length = buildings.length()
                while (index < length) {
                    val item = buildings.getJSONObject(index)
                    existingNames.add(item.optString("id"))
                    index += 1
                }

                val archive = File(text)
                // The destination is <id>.zip inside arraysDir, so id "house" gives
                // arraysDir/house.zip.
                val imagesDir = File(data.arraysDir, metadata + ".zip")
                val key = building.getKey()
                // When flag is true, the call returns false before any check or copy.
                if (flag) {
                    return false
                }
                if (existingNames.isNotEmpty()) {
                    var present = false
                    for (item in existingNames) {
                        // The building counts as present when any catalog id equals either its key
                        // or the given id. Example: ids ["a","b"] with key "b" return false.
                        if (item == key || item == metadata) {
                            present = true
                            break
                        }
                    }
                    if (present) {
                        return false
                    }
                }
                // An existing zip also blocks the import, even when the catalog has no entry for
                // it.
                if (imagesDir.exists()) {
                    return false
                }
                // A missing or zero-length archive returns null and is logged, which callers can
                // tell apart from a false skip.
                if (!archive.isFile || archive.length() <= 0L) {
                    val message = "Downloaded building ZIP is missing or empty: $archive"
                    Logger2.error(message)
                    return null
                }
                // With overwrite false, copyTo throws if the destination appears between the
                // exists check and the copy.
                archive.copyTo(imagesDir, false)
                val entry = JSONObject()
                entry.put("name", building.getName())
                // The entry stores the given id rather than the key, so a later call with the same
                // id is caught by the duplicate scan.
                entry.put("id", metadata)
                entry.put("bottomY", building.getBottomY())
                entry.put("topY", building.getTopY())
                entry.put("chunksOnX", building.getChunksOnX())
                entry.put("chunksOnY", building.getChunksOnY())
                entry.put("worldTop", building.getWorldTop())
                buildings.put(entry)
                catalogJson.put("buildings", buildings)
                // The catalog is written back through saveCatalog; only then is true returned.
                OfflineCatalog.saveCatalog(data, catalogJson)
                return true
            }
            1 -> {
                val building = extra as BuildingOnline
                // Kind 1: on a valid session, flag selects checkBuilding (which continues through
                // SocialAuthLambda) or a direct setLiked.
                val callback = subject as (Any?) -> Any?
                val result = value as Result<AuthSession>
                val auth = AccountManager
                val error = result.exceptionOrNull()
                val metadata = text
                if (error == null) {
                    val session = result.getOrThrow()
                    val refresh = flag
                    if (refresh) {
                        // The check path hands the session, building, flag, callback and key to a
                        // SocialAuthLambda that continues after checkBuilding.
                        auth.checkBuilding(session, building, false,
                            SocialAuthLambda(session, building, refresh, callback as (Any?) -> Unit, metadata))
                    } else {
                        // The like path casts the callback to a Result<Unit> consumer.
                        auth.setLiked(session, building, refresh, callback as (Result<Unit>) -> Unit, true)
                    }
                } else {
                    // A failed session lookup clears the session stored under text and passes the
                    // same error to the callback.
                    AccountManager.clearSession(metadata)
                    SocialRepository.deliver(callback, Result.failure<Any?>(error))
                }
                return Unit
            }
            2 -> {
                val task = extra as SocialAuthLambda
                val buildingId = subject as String
                val result = value as Result<AuthSession>
                val accounts = AccountManager
                val error = result.exceptionOrNull()
                if (error == null) {
                    val auth = result.getOrThrow()
                    val author = text
                    // Acting on one's own author uid is refused with social_invalid_author before
                    // any request is made.
                    if (author == auth.user.uid) {
                        val failure = IllegalArgumentException("social_invalid_author")
                        AccountManager.deliver(task, Result.failure(failure))
                    } else {
                        val uid = auth.user.uid
                        // The session store is checked twice, before building the request and
                        // right before sending it. A sign-out or user switch in between therefore
                        // fails with social_auth_changed instead of sending under another user.
                        val current = AccountManager.sessionStore().current()
                        if ((current?.user?.uid) != uid) {
                            val failure = IllegalStateException("social_auth_changed")
                            AccountManager.deliver(task, Result.failure(failure))
                        } else {
                            val follow = flag
                            val body = mapOf(Pair("authorUid", author), Pair("follow", follow))
                            val currentSession = AccountManager.sessionStore().current()
                            if (currentSession != null && currentSession.user.uid == uid) {
                                // Calls setFollow with authorUid and follow. Success goes through
                                // handler code 11, wrapping a new SocialAuthLambda, and failure
                                // goes through dispatcher code 10; both report to the same task.
                                val request: Task<*> = accounts.callFunction(currentSession, "setFollow", body)
                                val success = SocialAuthLambda(uid, task, follow, buildingId, author)
                                request.addOnSuccessListener(AuthResultHandler(success, 11))
                                    .addOnFailureListener(FailureDispatcher(task, 10))
                            } else {
                                val failure = IllegalStateException("social_auth_changed")
                                AccountManager.deliver(task, Result.failure(failure))
                            }
                        }
                    }
                } else {
                    AccountManager.deliver(task, Result.failure(error))
                }
                return Unit
            }
            else -> {
                val root = subject as File
                val renames = extra as Map<String, *>
                val entryPath = value as String
                // Splitting on both separators lets backslash paths be checked as well.
                val segments = entryPath.split('/', '\\')
                // Rejects absolute paths, any ".." segment and a first segment containing a colon.
                // Examples: "../x" and "C:/x" throw, while "a/b" passes.
                if (entryPath.startsWith("/") || entryPath.startsWith("\\") ||
                    segments.any { it == ".." } || (segments.firstOrNull()?.contains(':') == true)
                ) {
                    throw IllegalArgumentException("Archive entry is outside the target directory: $entryPath")
                }
                // Only '/' marks the top-level name, so "dir/a.txt" gives "dir", and a path
                // without '/' is its own top level.
                val topLevel = entryPath.substringBefore('/')
                var mapped = text
                // When root is not a directory, text is returned unchanged whatever the entry
                // path.
                if (root.isDirectory) {
                    // Example: renames {"dir": "new"} map "dir/a.txt" to "new/a.txt". With flag
                    // false and text "out", "a.txt" becomes "out/a.txt".
                    if (flag && renames.containsKey(topLevel)) {
                        val replacement = renames.getValue(topLevel)
                        val rest = entryPath.removePrefix(topLevel)
                        mapped = "$replacement$rest"
                    } else if (flag) {
                        mapped = entryPath
                    } else {
                        mapped = text + "/" + entryPath
                    }
                }
                return mapped
            }
        }
    }
}
