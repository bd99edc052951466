/*
 * Runs one of many single-argument callbacks, chosen by an integer tag, using two values captured
 * at construction plus the value passed at call time. Tags 0 to 10 and 14 to 17 cast the three
 * values and pass them to static helpers. The other tags handle back-callback registration,
 * finishing sign-in, and turning social-service responses into results handed to
 * SocialRepository.complete or ResultDelivery.deliver. Each social branch that captured a user or
 * uid first compares it with the signed-in uid and fails with "social_auth_changed" on a mismatch.
 * The casts are unchecked, so a tag paired with the wrong captured types throws ClassCastException
 * when invoked.
 */
package app.dispatch6

import ErrorReporter
import app.core.DisposeDispatcher
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.util.DisplayMetrics
import android.view.View
import app.actions.ResultCallback
import bn.e_2 as PendingCompletion
import bn.b_2 as Snapshot
import app.dispatch4.BackInputHandler
import app.dispatch4.BackInputListener
import com.talderex.buildingsformcpe.SortingActivity
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.b70
import com.inmobi.media.cp_2
import com.inmobi.media.qe0
import com.inmobi.media.vt_2
import com.inmobi.media.yz
import app.backhandler.BackHandlerEntry
import app.dispatch7.KeyValueReader
import e.BackHandlerOwner
import app.dispatch8.MainHandlerContext
import app.dispatch8.ResumeRunnable
import hg.ResultDelivery
import app.buildings.AuthorRef
import app.buildings.BuildingStatus
import app.buildings.BuildingUploadClaim
import app.buildings.BuildingsRouter
import app.buildings.ClaimParser
import app.buildings.FollowingAuthorsFragment
import app.buildings.LikeState
import app.buildings.LikedBuildingRef
import app.buildings.PreparedSocialMerge
import app.buildings.SocialAnalytics
import app.buildings.SocialAuth
import app.buildings.SocialJson
import app.buildings.SocialProfile
import app.buildings.SocialRepository
import app.buildings.SocialState
import app.buildings.SocialStateCallback
import app.buildings.StatusCallback
import app.buildings.UploadClaimCallback
import km.AuthResultSink
import account.AuthSession as AuthUser
import kotlin.jvm.internal.Ref
import o7.BackDispatcher
import tj.GoogleSignInCredential
import wc.SignInResponseBuilder
import xd.SignInResponse
import yads.a71
import yads.bq0
import yads.gc5
import yads.iu0
import yads.mr1
import yads.n61
import yads.pw
import yads.s01
import yads.s85
import yads.sw
import yads.t85
import yads.tx0
import yads.ux0
import yads.wz1
import yads.x71
import yads.xb5
import yads.xg1
import yads.xq_2
import yads.y61
import yads.yt_2
import yads.z23
import yads.zb5
import yads.zg1
import yd.SignInUser
import yn.CallableResult

/**
 * Runs one of several small callbacks, chosen by [type], with the two captured values [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
class LambdaDispatcher(val type: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /**
     * The tag alone decides how first, second and input are cast. Each branch returns the helper's
     * result, Unit, a DisposeDispatcher, or null on the unreachable path of tag 11. Any tag above
     * 28 falls to the final branch.
     */
    override fun invoke(input: Any?): Any? {
        when (type) {
            // For the forwarding tags the argument order is always first, second, then input, and
            // the cast types must match what the creator captured for that tag.
            0 -> return iu0.a(first as bq0, second as (Any?) -> Any?, input as xb5)
            1 -> return n61.a(first as n61, second as a71, input as y61)
            2 -> return pw.a(first as sw, second as pw, input as Throwable)
            3 -> return s01.a(first as mr1, second as DisplayMetrics, input as Long)
            4 -> return t85.a(first as Ref.ObjectRef<Any?>, second as s85, input as xb5)
            5 -> return tx0.a(first as tx0, second as View, input as Double)
            6 -> return x71.a(first as x71, second as (Any?) -> Any?, input as Editable)
            7 -> return xq_2.b(first as ux0, second as yt_2, input as View)
            8 -> return z23.a(first as Context, second as String, input as String)
            9 -> return zb5.a(first as zb5, second as gc5, input as String)
            10 -> return zg1.a(first as wz1, second as String, input as xg1)
            11 -> {
                val owner = first as BackHandlerOwner
                val entry = second as BackHandlerEntry
                // Tag 11 registers the entry's back callback with the owner's own dispatcher when
                // it has one. Otherwise it goes through the host's dispatcher.
                val dispatcher = owner.dispatcher
                if (dispatcher != null) {
                    BackDispatcher.addCallback(dispatcher, entry.callback)
                } else {
                    val host = owner.host
                    if (host == null) {
                        // With neither a dispatcher nor a host, the failure is reported and null
                        // is returned instead of a disposer, so callers get nothing to dispose.
                        ErrorReporter.fail("Unreachable")
                        return null
                    }
                    // Without a dispatcher of its own, the entry's input is bridged into the host's dispatcher.
                    val backInput = entry.input
                    val handler = BackInputHandler(null, backInput)
                    val listener = BackInputListener(backInput, handler)
                    // The listener joins the input's listener list before it is added to the
                    // host's dispatcher, so it is already wired to the input when the dispatcher
                    // can first call it.
                    backInput.listeners.add(listener)
                    BackDispatcher.addCallback(host.owner().dispatcher, listener)
                }
                // Both paths return a DisposeDispatcher with tag 5 that captures the same owner
                // and entry the registration used.
                return DisposeDispatcher(5, owner, entry)
            }
            12 -> {
                val response = first as SignInResponse
                val activity: Activity = second as AuthMethodPickerActivity
                val sink = input as AuthResultSink
                // Tag 12 hands an already built response to the sink, then finishes the picker
                // activity. Delivery happens before finish.
                KickoffActivity.i.i(response, sink)
                activity.finish()
                return Unit
            }
            13 -> {
                val credential = first as GoogleSignInCredential
                val activity: Activity = second as AuthMethodPickerActivity
                val sink = input as AuthResultSink
                // Tag 13 builds the response itself from the credential's "email" value and its id
                // token. The other three user fields are left null.
                val email = credential.data.getString("email")
                val user = SignInUser("google.com", email, null, null, null)
                val builder = SignInResponseBuilder(user)
                builder.token = credential.idToken
                val response = builder.build()
                KickoffActivity.i.i(response, sink)
                activity.finish()
                return Unit
            }
            14 -> return cp_2.a(first as cp_2, second as yz, input as b70)
            15 -> return vt_2.a(first as vt_2, second as InMobiAdRequestStatus, input as InMobiNative)
            16 -> return vt_2.a(first as vt_2, second as AdMetaInfo, input as InMobiNative)
            17 -> return vt_2.a(first as vt_2, second as qe0, input as InMobiNative)
            18 -> {
                val context = first as MainHandlerContext
                val block = second as ResumeRunnable
                // Tag 18 only removes pending posts of the captured block from the context's
                // handler. It posts nothing.
                context.handler.removeCallbacks(block)
                return Unit
            }
            19 -> {
                val completion = first as PendingCompletion
                val fallback = second
                // Only a stored value of exactly true completes with null. False, a missing value
                // or a value that does not read as Boolean all complete with the captured
                // fallback.
                if ((input as Snapshot).getValue(Boolean::class.java) == true) {
                    completion.complete(null)
                } else {
                    completion.complete(fallback)
                }
                return Unit
            }
            20 -> {
                val category = first as Ref.ObjectRef<Any?>
                val order = second as Ref.ObjectRef<Any?>
                val activity = input as SortingActivity
                // The ObjectRef elements are read when the callback runs, not when it was built,
                // so later assignments to category or order are what get passed on.
                BuildingsRouter.openSorted(activity, category.element as String?, order.element as String?)
                return Unit
            }
            21 -> {
                val status = first as BuildingStatus
                val key = second as String
                val available = input as Boolean
                // The availability flag is written before the request starts, so the
                // StatusCallback built on the same status object sees the new value.
                status.available = available
                BuildingsRouter.request(key, StatusCallback(status, 0))
                return Unit
            }
            22 -> {
                val fragment = first as FollowingAuthorsFragment
                val author = second as AuthorRef
                val result = input as Result<*>
                // A detached fragment or one without a view skips everything. There is no
                // empty-view update, no rollback and no analytics.
                if (fragment.isAdded && fragment.view != null) {
                    if (result.isSuccess) {
                        // The empty view shows only while refreshing and with an empty list. A
                        // success in any other state hides it.
                        fragment.empty.visibility =
                            if (fragment.refreshing && fragment.isListEmpty()) View.VISIBLE else View.GONE
                        SocialAnalytics.logSuccess("unfollow", "following_list")
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        // The unfollow failed, so the author is shown as followed again.
                        SocialRepository.applyFollowState(author, true, true)
                        SocialAnalytics.logFailure("unfollow", "following_list", error, null)
                    }
                }
                return Unit
            }
            23 -> {
                val expectedUid = first as String
                val next = second as LambdaDispatcher
                val snapshot = input as Snapshot
                // A signed-out user gives a null uid, which never equals the non-null expected
                // uid, so that case also fails as an auth change.
                val currentUid = SocialAuth.auth?.d()?.info?.uid
                if (currentUid != expectedUid) {
                    val callback = next.first as ResultCallback
                    SocialRepository.complete(
                        callback,
                        Result.failure<Set<String>>(IllegalStateException("social_auth_changed"))
                    )
                } else {
                    val entries = SocialAuth.children(snapshot)
                    // Only active children count. Because `+` on a set keeps insertion order,
                    // existing keys come first. For example, existing {a, b} plus keys {b, c}
                    // gives {a, b, c}.
                    val keys = entries.filter { it.active }.map { it.key() }.toSet()
                    val callback = next.first as ResultCallback
                    val existing = next.second as LinkedHashSet<String>
                    SocialRepository.complete(callback, Result.success(existing + keys))
                }
                return Unit
            }
            24 -> {
                val last = first as Ref.ObjectRef<String>
                val counter = second as Ref.IntRef
                val name = input as String
                last.element = name
                // Every name becomes the last seen value, but only an exact "callable" raises the
                // counter. The sequence "x", "callable", "callable" leaves last = "callable" and
                // counter = 2.
                if (name == "callable") {
                    counter.element++
                }
                return Unit
            }
            25 -> {
                val uid = first as String
                val callback = second as com.moloco.sdk.acm.http.a_2
                val snapshot = input as Snapshot
                // Unlike tags 23, 27 and 28, this branch does no uid check. A snapshot that parses
                // to no profile becomes a "social_profile_missing" failure.
                val profile = SocialJson.parseProfile(snapshot.rawValue(), uid)
                if (profile == null) {
                    SocialRepository.complete(
                        callback,
                        Result.failure<SocialProfile>(NoSuchElementException("social_profile_missing"))
                    )
                } else {
                    SocialRepository.complete(callback, Result.success(profile))
                }
                return Unit
            }
            26 -> {
                val callback = first as ResultCallback
                val existing = second as LinkedHashSet<String>
                val result = input as Result<Set<String>>
                // A failed result passes through unchanged. A success is merged after the existing
                // keys, keeping their order first.
                SocialRepository.complete(callback, result.map { existing + it })
                return Unit
            }
            27 -> {
                val user = first as AuthUser
                val callback = second as SocialStateCallback
                val response = input as CallableResult
                val current = SocialRepository.auth().d()
                // Tag 27 drops the whole response if the signed-in uid changed since the call was
                // made.
                if (current?.info?.uid != user.info.uid) {
                    SocialRepository.complete(
                        callback,
                        Result.failure<SocialState>(IllegalStateException("social_auth_changed"))
                    )
                } else {
                    val uid = user.info.uid
                    var root = SocialJson.asMap(response.data)
                    // The payload may wrap everything in a "state" object.
                    val nested = root["state"] as? Map<*, *>
                    if (nested != null) {
                        root = SocialJson.asMap(nested)
                    }
                    val profileValue = root["profile"]
                    // "publicProfile" is used only when "profile" is absent or null.
                    val profile = SocialJson.parseProfile(profileValue ?: root["publicProfile"], uid)

                    // Following may come as a list of objects or as a map keyed by uid. Any other
                    // type leaves the followed list empty.
                    val following = root["following"] ?: root["subscriptions"]
                    // Keying by uid means a repeated author keeps the position of its first
                    // appearance but the values of its last.
                    val authors = LinkedHashMap<String, Pair<AuthorRef, Boolean>>()
                    if (following is Collection<*>) {
                        for (item in following) {
                            val entry = SocialJson.asMap(item)
                            val authorUid = SocialJson.firstString(entry, "uid", "authorUid", "key")
                            if (!authorUid.isBlank()) {
                                val displayName =
                                    SocialJson.firstString(entry, "displayName", "authorName", "handle", "name")
                                // A blank display name falls back to the uid, so every kept author
                                // has a non-empty name.
                                val name = if (displayName.isBlank()) authorUid else displayName
                                val author = AuthorRef(authorUid, name, true, 0L, 0L)
                                val notify =
                                    SocialJson.firstBoolean(entry, true, "notifications", "notificationsEnabled")
                                authors[authorUid] = Pair(author, notify)
                            }
                        }
                    } else if (following is Map<*, *>) {
                        for ((key, value) in following) {
                            val entry = SocialJson.asMap(value)
                            var authorUid = SocialJson.firstString(entry, "uid", "authorUid")
                            if (authorUid.isBlank()) {
                                // The map key stands in for the uid when the entry names none. For
                                // example, {"u1": {...}} gives uid "u1".
                                authorUid = key?.toString() ?: ""
                            }
                            if (!authorUid.isBlank()) {
                                val displayName =
                                    SocialJson.firstString(entry, "displayName", "authorName", "handle", "name")
                                val name = if (displayName.isBlank()) authorUid else displayName
                                // A bare boolean value is the notification flag itself. For
                                // example, {"u1": false} gives author u1 with notifications off.
                                val notify = if (value is Boolean) value
                                else SocialJson.firstBoolean(entry, true, "notifications", "notificationsEnabled")
                                val author = AuthorRef(authorUid, name, true, 0L, 0L)
                                authors[authorUid] = Pair(author, notify)
                            }
                        }
                    }
                    val followingList = authors.values.toList()

                    // Liked buildings are read from "likedBuildings", then "likes", then
                    // "favorites", whichever is non-null first.
                    val likes = root["likedBuildings"] ?: root["likes"] ?: root["favorites"]
                    val liked = LinkedHashMap<String, LikedBuildingRef>()
                    if (likes is Collection<*>) {
                        for (item in likes) {
                            val entry = SocialJson.asMap(item)
                            val buildingKey = SocialJson.firstString(entry, "key", "buildingKey", "id")
                            val categoryId = SocialJson.firstString(entry, "category", "categoryId")
                            // A missing or blank category becomes "unsorted". Entries without a
                            // building key are dropped.
                            val category = if (categoryId.isBlank()) "unsorted" else categoryId
                            if (!buildingKey.isBlank()) {
                                liked[buildingKey] = LikedBuildingRef(buildingKey, category)
                            }
                        }
                    } else if (likes is Map<*, *>) {
                        for ((key, value) in likes) {
                            val entry = SocialJson.asMap(value)
                            var buildingKey = SocialJson.firstString(entry, "key", "buildingKey")
                            if (buildingKey.isBlank()) {
                                buildingKey = key?.toString() ?: ""
                            }
                            // In the map form a bare string value is the category. For example,
                            // {"b7": "castles"} gives LikedBuildingRef("b7", "castles").
                            val categoryId = if (value is String) value
                            else SocialJson.firstString(entry, "category", "categoryId")
                            val category = if (categoryId.isBlank()) "unsorted" else categoryId
                            if (!buildingKey.isBlank()) {
                                liked[buildingKey] = LikedBuildingRef(buildingKey, category)
                            }
                        }
                    }
                    val likedList = liked.values.toList()

                    val likeStates = SocialJson.asMap(root["buildingLikeStates"])
                    val likeCounts = SocialJson.asMap(root["buildingLikes"])
                    val likeFlags = SocialJson.booleanMap(root["likeStates"])
                    val likeRevisions = SocialJson.asMap(root["buildingLikeRevisions"])
                    // The key set is the union of all four maps, in order of first appearance. A
                    // building known only from counts or revisions still gets a LikeState.
                    val keys = LinkedHashSet<String>()
                    keys.addAll(likeStates.keys)
                    keys.addAll(likeCounts.keys)
                    keys.addAll(likeFlags.keys)
                    keys.addAll(likeRevisions.keys)
                    val entries = ArrayList<Pair<String, LikeState>>()
                    for (key in keys) {
                        val entry: Pair<String, LikeState>?
                        if (key.isBlank()) {
                            entry = null
                        } else {
                            val state = SocialJson.asMap(likeStates[key])
                            val rawLiked = state["liked"]
                            // Numbers count as liked when non-zero, and strings when "true" (any
                            // case) or "1". Anything else defers to the "likeStates" flag, then to
                            // false.
                            val likedFlag: Boolean? = when (rawLiked) {
                                is Boolean -> rawLiked
                                is Number -> rawLiked.toInt() != 0
                                is String -> rawLiked.equals("true", ignoreCase = true) || rawLiked == "1"
                                else -> null
                            }
                            val isLiked = likedFlag ?: likeFlags[key] ?: false
                            // Count and revision each prefer the per-building state object, then
                            // the separate map, then 0.
                            val count = SocialJson.firstLong(state, "likesCount", "count")
                                ?: (likeCounts[key] as? Number)?.toLong()
                                ?: 0L
                            val revision = SocialJson.firstLong(state, "likesRevision", "revision")
                                ?: (likeRevisions[key] as? Number)?.toLong()
                                ?: 0L
                            // Counts are clamped into the Int range. For example, -3 becomes 0 and
                            // 5000000000 becomes 2147483647.
                            val clampedCount = count.coerceIn(0L, 2147483647L).toInt()
                            // Negative revisions are raised to 0. Large ones are kept, since the
                            // revision stays a Long.
                            val safeRevision = if (revision < 0L) 0L else revision
                            entry = Pair(key, LikeState(safeRevision, clampedCount, isLiked))
                        }
                        if (entry != null) {
                            entries.add(entry)
                        }
                    }
                    val likeStateMap = entries.toMap()
                    val truncated = SocialJson.asMap(root["truncated"])
                    val followedAuthors = followingList.map { it.first }
                    // Only authors whose notification flag is true go into the notified set, in
                    // following order.
                    val notified = followingList.filter { it.second }.mapTo(LinkedHashSet()) { it.first.uid }
                    val storedFlags = SocialJson.booleanMap(root["likeStates"])
                    // With map `+` the right side wins, so each resolved LikeState flag replaces
                    // the raw stored flag for the same key.
                    val likedFlags = storedFlags + likeStateMap.mapValues { it.value.liked }
                    val followStates = SocialJson.booleanMap(root["followStates"])
                    // Truncation flags default to false when "truncated" lacks them.
                    val likesTruncated = SocialJson.firstBoolean(truncated, false, "likes")
                    val followingTruncated = SocialJson.firstBoolean(truncated, false, "following")
                    val socialState = SocialState(
                        profile,
                        followedAuthors,
                        likedList,
                        notified,
                        likedFlags,
                        likeStateMap,
                        followStates,
                        likesTruncated,
                        followingTruncated
                    )
                    SocialRepository.complete(callback, Result.success(socialState))
                }
                return Unit
            }
            28 -> {
                val uid = first as String
                val callback = second as UploadClaimCallback
                val response = input as CallableResult
                val current = SocialRepository.auth().d()
                // Tag 28 fails as an auth change when the current uid differs from the one
                // captured.
                if (current?.info?.uid != uid) {
                    SocialRepository.complete(
                        callback,
                        Result.failure<BuildingUploadClaim>(IllegalStateException("social_auth_changed"))
                    )
                } else if (SocialRepository.booleanValue("claimed", SocialRepository.asMap(response.data)) == false) {
                    SocialRepository.complete(
                        callback,
                        Result.failure<BuildingUploadClaim>(IllegalStateException("social_upload_claim_rejected"))
                    )
                } else {
                    val payload = ClaimParser.toMapOrNull(response.data)
                    // The claim may sit at the top level or inside "data" or "result".
                    val claim: BuildingUploadClaim? = run {
                        if (payload != null) {
                            // Candidates are tried in the order top level, "data", then "result".
                            // The first one with a usable generation and expiry wins.
                            val candidates = buildList<Map<*, *>> {
                                add(payload)
                                val data = ClaimParser.toMapOrNull(payload["data"])
                                if (data != null) {
                                    add(data)
                                }
                                val result = ClaimParser.toMapOrNull(payload["result"])
                                if (result != null) {
                                    add(result)
                                }
                            }
                            for (candidate in candidates) {
                                val rawClaimed = candidate["claimed"]
                                val claimed: Boolean? = when (rawClaimed) {
                                    is Boolean -> rawClaimed
                                    is Number -> rawClaimed.toInt() != 0
                                    is String -> if (rawClaimed.equals("true", ignoreCase = true) || rawClaimed == "1") {
                                        true
                                    } else if (rawClaimed.equals("false", ignoreCase = true) || rawClaimed == "0") {
                                        false
                                    } else {
                                        null
                                    }
                                    else -> null
                                }
                                // A "claimed" of false in any candidate ends the search with no
                                // claim. That reports "social_upload_generation_missing" rather
                                // than a rejection.
                                if (claimed == false) {
                                    break
                                }
                                // The first key whose read gives a non-blank value supplies the
                                // generation. Blank values are skipped in favour of later keys.
                                val generation = sequenceOf("uploadGeneration", "generation", "claimGeneration")
                                    .mapNotNull(KeyValueReader(candidate, 1) as (String) -> String?)
                                    .firstOrNull { !it.isBlank() }
                                    ?: ""
                                // The first non-null expiry is taken as it is. A zero there fails
                                // the candidate even if "claimExpiresAt" holds a positive value.
                                val expiresAt = sequenceOf("expiresAt", "claimExpiresAt")
                                    .mapNotNull(KeyValueReader(candidate, 2) as (String) -> Long?)
                                    .firstOrNull()
                                    ?: 0L
                                // A candidate needs both a non-blank generation and a positive
                                // expiry, or the loop moves on.
                                if (!generation.isBlank() && expiresAt > 0L) {
                                    return@run BuildingUploadClaim(generation, expiresAt)
                                }
                            }
                        }
                        null
                    }
                    // Running out of candidates, including when the payload is not a map, ends
                    // with the generation-missing failure.
                    if (claim == null) {
                        SocialRepository.complete(
                            callback,
                            Result.failure<BuildingUploadClaim>(IllegalStateException("social_upload_generation_missing"))
                        )
                    } else {
                        SocialRepository.complete(callback, Result.success(claim))
                    }
                }
                return Unit
            }
            else -> {
                val user = first as AuthUser
                val callback = second as (Any?) -> Any?
                val response = input as CallableResult
                val payload = SocialRepository.asMap(response.data)
                // "mergeTicket" takes precedence, and "ticket" is read only when it is absent or
                // null.
                var ticket = payload["mergeTicket"]?.toString()
                if (ticket == null) {
                    ticket = payload["ticket"]?.toString()
                }
                val mergeTicket = (ticket ?: "").trim()
                // The old uid is trimmed before the comparison, so " u1 " matches a user whose uid
                // is "u1".
                val oldUid = (payload["oldUid"]?.toString() ?: "").trim()
                val expiresAt = SocialRepository.longValue(payload, "expiresAt") ?: 0L
                val current = SocialRepository.auth().d()
                // The auth-change and invalid-ticket failures go through ResultDelivery.deliver,
                // while the success goes through SocialRepository.complete.
                if (current?.info?.uid != user.info.uid) {
                    ResultDelivery.deliver(
                        Result.failure<PreparedSocialMerge>(IllegalStateException("social_auth_changed")),
                        callback
                    )
                } else if (!mergeTicket.isBlank() && oldUid == user.info.uid && expiresAt > 0L) {
                    val merge = PreparedSocialMerge(mergeTicket, oldUid, expiresAt)
                    SocialRepository.complete(callback, Result.success(merge))
                } else {
                    ResultDelivery.deliver(
                        Result.failure<PreparedSocialMerge>(IllegalStateException("social_merge_ticket_invalid")),
                        callback
                    )
                }
                return Unit
            }
        }
    }
}
