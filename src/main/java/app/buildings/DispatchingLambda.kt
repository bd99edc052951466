/*
 * Packs many small callbacks into one function object: invoke switches on id and casts first and
 * second to the types that branch needs. The branches merge server like counts into the catalog
 * adapter, drop pending request and preview callbacks, and reset the preview carousel after a
 * slide. Others finish a topic sync, walk a ScatterSet, deliver HTTP/2 streams and settings to the
 * connection listener, and extract a URL path. The rest locate a preferences DataStore file, build
 * serialization descriptors and name maps, and search a slot table for an object. Arguments that
 * do not fit the id fail with ClassCastException at the first cast.
 */
@file:OptIn(okhttp3.internal.OkHttpInternalApi::class, kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.buildings

import android.content.Context
import androidx.collection.ScatterSet
import androidx.datastore.dataStoreFile
import account.AuthSession
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.PreviewCarouselView
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import java.io.IOException
import kotlin.jvm.internal.Ref

/** Function object whose behaviour is selected by [id]. */
class DispatchingLambda(val id: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Branches without an explicit return give Unit; branches 6 and 11 to 14 and the default
     * return values, and the default handles every id not listed.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                first as BuildingCatalogAdapter
                second as Map<String, LikeState>
                val updatedStates = first.stateByKey
                // Like counts per item key: blank keys are ignored, and an empty remainder returns
                // before any notification.
                val counts = second.filterKeys { !it.isBlank() }
                if (counts.isEmpty()) return Unit
                val changedKeys = mutableSetOf<String>()
                first.items.toList().forEach { item ->
                    item ?: return@forEach
                    val key = item.key?.takeIf { it in counts } ?: return@forEach
                    val server = counts.getValue(key)
                    // A state already held for the session wins over the server; otherwise one is
                    // built from the server state with a count of at least 1, e.g. a server count
                    // of 0 becomes 1.
                    val merged = first.sessionStates[key] ?: LikeState.copy(server, maxOf(server.count, 1), 0L, 5)
                    // Only keys whose stored state changed are reported, but every matched item
                    // gets its count and revision and is marked loaded.
                    if (updatedStates[key] != merged) {
                        updatedStates[key] = merged
                        changedKeys += key
                    }
                    item.likesCount = merged.count
                    item.likesRevision = merged.revision
                    first.loadedKeys += key
                }
                first.notifyKeysChanged(changedKeys)
            }
            1 -> {
                first as Ref.LongRef
                second as PendingRequestQueue
                // An element of 0 means nothing to remove, so the lock is skipped.
                if (first.element != 0L) {
                    synchronized(second.lock) {
                        second.callbacks.remove(first.element)
                    }
                }
            }
            2 -> {
                first as PreviewCarouselView
                second as SessionState
                first.isSliding = false
                first.slideBitmap = null
                first.slideOffset = 0f
                // The background colour is cleared only when retryCount equals the number of
                // carousel items.
                if (second.retryCount == first.items.size) first.backgroundColor = null
            }
            3 -> {
                first as CatalogSource
                second as (PreviewMetadata?) -> Any?
                synchronized(PreviewLoader.lock) {
                    // Removes just this callback from the waiters for the source's key, under the
                    // shared loader lock.
                    PreviewLoader.waiters[first.toKey()]?.remove(second)
                }
            }
            4 -> {
                // Calls every collected callback with the same metadata, which may be null.
                first as ArrayList<(PreviewMetadata?) -> Any?>
                second as PreviewMetadata?
                first.forEach { it.invoke(second) }
            }
            5 -> {
                first as String
                second as Result<Set<String>>
                // Takes and empties the queued topic changes under the lock, and clears the
                // syncing user only if it is this sync's user.
                val pending = synchronized(AccountManager.lock) {
                    if (AccountManager.syncingUserId == first) AccountManager.syncingUserId = null
                    val changes = AccountManager.pendingTopicChanges
                    val snapshot = changes.toMap()
                    changes.clear()
                    snapshot
                }
                // If the signed-in user changed during the sync, the result is ignored and a sync
                // starts for the current user.
                if (AccountManager.authState().value?.user?.id != first) {
                    AccountManager.syncTopics(AccountManager.authState().value?.user?.id, false)
                } else {
                    second.getOrNull()?.let { enabledTopics ->
                        val sessionState = AccountManager.topicsState()
                        // The result applies only to topic state of the same user that is loaded
                        // and has no error.
                        if (sessionState.userId == first && sessionState.error == null && !sessionState.loading) {
                            // The server set is capped at 1920 topics; queued enables are added
                            // only while below the cap or when already present, and queued
                            // disables are always removed. With 1920 selected, enabling a new
                            // topic is skipped.
                            val selected = LinkedHashSet(enabledTopics.take(1920))
                            pending.forEach { (topic, enabled) ->
                                if (enabled) {
                                    if (selected.size < 1920 || topic in selected) {
                                        selected += topic
                                    }
                                } else {
                                    selected -= topic
                                }
                            }
                            // A full resync replaces the pending set; otherwise the new selection
                            // is added to what was still pending.
                            val included = if (sessionState.fullResync) selected else sessionState.pendingTopics + selected
                            // The state stays dirty when it differs from the last synced set or
                            // anything is pending, and is saved right after.
                            AccountManager.setTopicsState(
                                sessionState.copy(
                                    followedTopics = selected,
                                    pendingTopics = included,
                                    loaded = true,
                                    dirty = sessionState.syncedTopics != selected || included.isNotEmpty(),
                                    fullResync = false,
                                )
                            )
                            AccountManager.saveTopicsState()
                        }
                    }
                    second.exceptionOrNull()?.let { exception ->
                        // Put the unsent changes back so a later sync can retry them.
                        synchronized(AccountManager.lock) {
                            // putIfAbsent lets a change queued during the sync win over the older
                            // unsent one.
                            pending.forEach { (topic, enabled) ->
                                AccountManager.pendingTopicChanges.putIfAbsent(topic, enabled)
                            }
                        }
                        ErrorLogger.logFailureOnce("sync_follow_topics", "background", exception, null)
                    }
                }
            }
            6 -> {
                first as AuthSession
                second as () -> Boolean
                // Returns the user id when the predicate is true, else null.
                return first.user.id.takeIf { second() }
            }
            7 -> {
                first as ScatterSet<*>
                second as n0.v_2
                val values = first.elements
                val metadata = first.metadata
                // Metadata holds eight one-byte slots per long; lastIndex is metadata.size minus
                // 2, and a negative value means there is nothing to scan.
                val lastIndex = metadata.size - 2
                // Visit every occupied slot of the set.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // A word that fails this test is skipped whole.
                        if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                            // Full words give 8 slots and the last word 7: with lastIndex 2, index
                            // 0 gives (0 - 2).inv() ushr 31 = 0, so 8, while index 2 gives 1, so
                            // 7.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slotIndex in 0 until count) {
                                // A low byte below 128 marks an occupied slot; its element sits at
                                // index * 8 + slotIndex and is passed to second.v.
                                if ((slot and 0xFFL) < 128L) {
                                    second.v(values[(index shl 3) + slotIndex])
                                }
                                slot = slot shr 8
                            }
                            // Only the last word yields fewer than 8, so this ends the scan after
                            // it.
                            if (count != 8) break
                        }
                        if (index == lastIndex) break
                        index++
                    }
                }
            }
            8 -> {
                first as Http2Connection
                second as Http2Stream
                try {
                    // An IOException from the listener is logged and the stream closed with
                    // PROTOCOL_ERROR; a failing close is ignored.
                    first.listener.onStream(second)
                } catch (connectionError: IOException) {
                    Platform.get().log("Http2Connection.Listener failure for ${first.connectionName}", 4, connectionError)
                    try {
                        second.close(ErrorCode.PROTOCOL_ERROR, connectionError)
                    } catch (streamError: IOException) {
                        // The stream is being torn down anyway.
                    }
                }
            }
            9 -> {
                first as Http2Connection.ReaderRunnable
                second as Settings
                // The library's own settings step: merged with the peer's, written and acknowledged, the
                // window of open streams grown, and the listener told (kind 10's work).
                first.applyAndAckSettings(false, second)
            }
            10 -> {
                first as Http2Connection
                second as Ref.ObjectRef<Settings>
                // Hands the settings held in the reference to the connection listener.
                first.listener.onSettings(first, second.element)
            }
            11 -> {
                first as ArrayList<*>
                second as io.ktor.http.Url
                val url: String = second.toString()
                return if (first.isEmpty()) ""
                else {
                    val start = url.indexOf('/', second.protocol.name.length + 3)
                    if (start != -1) {
                        val end = url.indexOfAny(charArrayOf('?', '#'), start, false)
                        if (end == -1) url.substring(start) else url.substring(start, end)
                    } else ""
                }
            }
            12 -> {
                // Resolves the file named after second's a value plus .preferences_pb in the
                // datastore directory under the app's files directory.
                return (first as Context).dataStoreFile("${(second as p4.a_2).a}.preferences_pb")
            }
            13 -> {
                first as ru.a_2
                second as String
                // A descriptor already held in first.c is returned as is; otherwise a new enum
                // descriptor named second gets one non-optional element per entry of first.b, in
                // order.
                var descriptor: SerialDescriptor? = first.c as EnumDescriptor?
                if (descriptor == null) {
                    val names = first.b
                    val enumDescriptor = EnumDescriptor(second, names.size)
                    names.forEach { name ->
                        enumDescriptor.addElement(name.name, false)
                    }
                    descriptor = enumDescriptor
                }
                return descriptor
            }
            14 -> {
                val names = mutableMapOf<String, Int>()
                val builtinAnnotations = first as SerialDescriptor
                second as Json
                xu.p_2.m(builtinAnnotations, second)
                // Only elements with exactly one JsonNames annotation count, since singleOrNull
                // gives null for none or several.
                for (index in 0 until builtinAnnotations.elementsCount) {
                    builtinAnnotations.getElementAnnotations(index).filterIsInstance<JsonNames>()
                        .singleOrNull()
                        ?.names?.forEach { name ->
                            val type = if (builtinAnnotations.kind == SerialKind.ENUM) "enum value" else "property"
                            // Each alternative name maps to the first element that declared it; a
                            // second element using the same name throws with a message naming both
                            // elements.
                            if (!names.containsKey(name)) names[name] = index
                            else {
                                val duplicateIndex = names.getValue(name)
                                throw ru.h_2(
                                    "The suggested name '$name' for $type ${builtinAnnotations.getElementName(index)} is already one of the names for $type ${builtinAnnotations.getElementName(duplicateIndex)}" + "" + builtinAnnotations
                                )
                            }
                        }
                }
                // With no names the shared empty map is returned instead of the mutable one.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            else -> {
                first as y0.b_2
                val target = second
                val composer = first.c
                val table = composer.c
                var result: Any? = emptyList<Any?>()
                // The search runs only when composer.B is true; otherwise the result stays an
                // empty list.
                if (composer.B) {
                    var found: y0.g_2? = null
                    val reader = table.c()
                    // Find the first group whose node or slot holds the target.
                    try {
                        var group = 0
                        // Groups are scanned in index order up to table.d, checking the group's
                        // node and then its slots. The first identity match, direct or through an
                        // s1_2's a, ends both loops.
                        search@ while (group < table.d) {
                            if (reader.l(group)) {
                                val node = reader.n(group)
                                if (node === target || (node as? n0.s1_2)?.a === target) {
                                    found = y0.g_2(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.b
                            val slotStart = n0.z1_2.b(group, groups)
                            val next = group + 1
                            // A group's slots run from its start to the next group's start, read
                            // from groups at next * 5 + 4, or to reader.e for the last group.
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                            for (slot in 0 until slotCount) {
                                val value = reader.h(group, slot)
                                if (value === target || (value as? n0.s1_2)?.a === target) {
                                    found = y0.g_2(group, slot)
                                    break@search
                                }
                            }
                            group = next
                        }
                    } finally {
                        // Runs in finally, so it happens even when the scan throws.
                        reader.c()
                    }
                    if (found != null) {
                        val groupIndex = found.a
                        val slotIndex = found.b
                        // composer.B is checked again before reading the match's slot data; the
                        // list from composer.E() is then prepended to that result.
                        if (composer.B) {
                            val slotReader = table.c()
                            try {
                                result = android.support.v4.media.session.b_2.M(slotReader, groupIndex, slotIndex)
                            } finally {
                                slotReader.c()
                            }
                        }
                        result = (composer.E() as Iterable<Any?>) + (result as Collection<Any?>)
                    }
                }
                return result
            }
        }
        return Unit
    }
}
