/*
 * Turns incoming push data messages into system notifications. Search-match pushes are first
 * checked against the signed-in user's stored saved searches and de-duplicated per batch. Author
 * batch pushes are de-duplicated by a derived key. Messages that pass are tracked, given localized
 * text, an intent and a channel, and then posted. Two SharedPreferences files hold the week-long
 * receipt lists that keep repeat deliveries silent, each guarded by its own lock. Analytics
 * records the stages in order: received, then either suppressed with a reason or shown.
 */
package com.talderex.buildingsformcpe

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import app.buildings.KeyTimestamp
import app.buildings.SavedSearch
import app.buildings.SearchSubscriptions
import app.buildings.SocialRepository
import app.buildings.SubscriptionHelper
import app.buildings.TrackingKeys

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import java.net.URLEncoder
import java.util.Comparator
import java.util.regex.Pattern

import kotlin.math.max

import org.json.JSONArray

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {

        /**
         * Process-wide lock that serializes the read-modify-write of the "author_push_dedup"
         * preferences, so two messages handled at once cannot both miss each other's key.
         */
        @JvmField
        val dedupLock = Any()

        /**
         * Returns the first argument that still has characters after trimming, or an empty string
         * if none does. The value comes back untrimmed: firstNonBlank(null, "  ", " x") gives "
         * x". Trimming drops every character up to and including a space, so control characters
         * alone also count as blank.
         */
        @JvmStatic
        fun firstNonBlank(vararg values: String?): String {
            for (v in values) {
                if (v != null && v.trim { it <= ' ' }.isNotEmpty()) return v
            }
            return ""
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        if (remoteMessage.data.isNotEmpty()) {
            // Copied into a mutable map so the search branch can add "query" and "deeplink" before
            // the rest of the method reads them.
            val data = HashMap(remoteMessage.data)

            val isSearchPush = "search_match" == data["type"]
            if (isSearchPush) {
                // Any early null from this block drops the whole message. The lock is the
                // SearchSubscriptions class object, so the receipt update below cannot interleave
                // with another search push processed under it.
                val resolvedQuery = synchronized(SearchSubscriptions::class.java) {
                    val firebaseAuth = SearchSubscriptions.auth ?: return@synchronized null
                    val user = firebaseAuth.d() ?: return@synchronized null
                    val uid = user.d.c ?: return@synchronized null
                    val prefs = getSharedPreferences("search_subscriptions", MODE_PRIVATE)
                    // The stored subscriptions must belong to the signed-in uid, otherwise another
                    // account's saved searches could trigger a push.
                    if (prefs.getString("owner", null) != uid) return@synchronized null
                    val queryId = data["queryId"] ?: return@synchronized null
                    val publishedAtVal = data["publishedAt"] ?: return@synchronized null
                    val publishedAt = publishedAtVal.toLongOrNull() ?: return@synchronized null
                    // A zero or negative time is rejected, and so is text that is not a number,
                    // such as "abc".
                    if (publishedAt <= 0) return@synchronized null

                    // Unparseable "items" JSON becomes null, which makes stored null and drops the
                    // push.
                    val arr = runCatching {
                        JSONArray(prefs.getString("items", "[]"))
                    }.getOrNull()
                    val stored = arr?.let { a ->
                        var found: SavedSearch? = null
                        // The loop does not stop at a match, so when ids repeat, the last matching
                        // entry wins. A missing "notifications" flag counts as enabled.
                        for (i in 0 until a.length()) {
                            val obj = a.optJSONObject(i) ?: continue
                            if (obj.optString("id") == queryId) {
                                found = SavedSearch(
                                    queryId, obj.optString("query"),
                                    obj.optLong("createdAt"), obj.optBoolean("notifications", true)
                                )
                            }
                        }
                        found
                    }
                    // Pushes whose publishedAt is earlier than the subscription's createdAt are
                    // dropped, as are subscriptions with notifications turned off.
                    if (stored == null || stored.id != queryId || !stored.notifications || publishedAt < stored.createdAt) return@synchronized null

                    val batchIdVal = data["batchId"] ?: return@synchronized null
                    // Only exactly 64 lowercase hex characters are accepted, and matches()
                    // requires the whole string. Uppercase hex or a 63-character id drops the
                    // push.
                    val batchId = if (Pattern.compile("[a-f0-9]{64}").matcher(batchIdVal).matches()) batchIdVal else return@synchronized null

                    val now = System.currentTimeMillis()
                    val receiptKey = "$uid/$batchId"
                    val existingReceipts = prefs.getStringSet("receipts", emptySet()) ?: emptySet()
                    // Receipts are stored as "timestamp:uid/batchId" and expire after a week
                    val pruned = existingReceipts.map { entry ->
                        val parts = entry.split(':', limit = 2)
                        val ts = parts.firstOrNull()?.toLongOrNull()
                        // An entry is discarded if it does not parse, lies in the future, or is
                        // older than 604,800,000 ms (7 days). For example, "1000:u1/ab…" gives ts
                        // 1000 and key "u1/ab…".
                        if (ts == null || parts.size != 2 || ts > now || now - ts > 604_800_000L) null else Pair(ts, parts[1])
                    }.filterNotNull()
                    // The same uid/batch already received within the week counts as a duplicate,
                    // so nothing is written or shown.
                    if (pruned.any { it.second == receiptKey }) return@synchronized null
                    // Stores the kept receipts plus the new one, newest first, capped at the 256
                    // most recent. apply() writes asynchronously, but the in-memory preferences
                    // already reflect the change for the next message.
                    prefs.edit()
                        .putStringSet(
                            "receipts",
                            (pruned + Pair(now, receiptKey))
                                .sortedWith(compareByDescending<Pair<Long, String>> { it.first })
                                .take(256)
                                .map { "${it.first}:${it.second}" }
                                .toSet()
                        )
                        .apply()
                    stored.query
                }
                if (resolvedQuery == null) {
                    // Not a live subscription of the signed-in user, or this batch was already received
                    return
                }
                data["query"] = resolvedQuery
                // The query is URL-encoded, so a query "red house" becomes "red+house". This
                // deeplink replaces any sent in the payload, so no mid or campaign is read from it
                // later.
                data["deeplink"] = "https://app.example/browse/?search=${URLEncoder.encode(resolvedQuery, "UTF-8")}&sort=newest&refer=search_push"
            }

            // True when this author batch was already received within the last week
            val handled = run {
                // Only author batch pushes are de-duplicated here; every other type passes through
                // as not handled.
                if ("author_upload_batch" != data["type"]) return@run false

                val explicitBatchId = firstNonBlank(data["batchId"])
                val authorUid = firstNonBlank(data["authorUid"])
                val buildingKey = firstNonBlank(data["buildingKey"])
                val buildingCount = firstNonBlank(data["buildingCount"])
                // With authorUid "a1", buildingKey "b7" and buildingCount "3", the key is
                // "a1/b7/3". A blank count gives "a1/b7/". If either of the first two is blank,
                // the explicit batchId is used instead. An empty key skips de-duplication.
                val dedupKey = if (authorUid.isNotEmpty() && buildingKey.isNotEmpty()) {
                    "$authorUid/$buildingKey/$buildingCount"
                } else {
                    explicitBatchId
                }
                if (dedupKey.isEmpty()) return@run false

                val now = System.currentTimeMillis()
                synchronized(dedupLock) {
                    val prefs = getSharedPreferences("author_push_dedup", MODE_PRIVATE)
                    val existing = prefs.getStringSet("batch_ids", null)
                    val kept = mutableListOf<KeyTimestamp>()
                    var present = false
                    for (raw in existing ?: emptySet()) {
                        // Entries are stored as "timestamp:key"
                        val parsed = raw?.let { s ->
                            val idx = s.indexOf(':')
                            // Rejects entries with no colon, a leading colon, or nothing after the
                            // colon, before the timestamp is parsed.
                            if (idx <= 0 || idx == s.length - 1) return@let null
                            val t = s.substring(0, idx).toLongOrNull() ?: return@let null
                            KeyTimestamp(s.substring(idx + 1), t)
                        } ?: continue
                        // Same one-week window as the search receipts. Future-dated or expired
                        // entries are dropped from storage as a side effect.
                        if (parsed.timestamp <= now && now - parsed.timestamp <= 604_800_000L) {
                            kept.add(parsed)
                            if (dedupKey == parsed.key) present = true
                        }
                    }
                    // A key already present keeps its original timestamp, so repeat deliveries do
                    // not extend its week.
                    if (!present) kept.add(KeyTimestamp(dedupKey, now))
                    // Sorts by negated timestamp, which puts the newest first so the cap below
                    // keeps the most recent 64.
                    kept.sortWith(
                        Comparator.comparingLong<KeyTimestamp> { -it.timestamp }
                    )
                    val bounded = HashSet<String>()
                    for (i in 0 until minOf(64, kept.size)) {
                        val k = kept[i]
                        bounded.add("${k.timestamp}:${k.key}")
                    }
                    prefs.edit().putStringSet("batch_ids", bounded).apply()
                    present
                }
            }
            if (handled) return

            val googleMessageId = remoteMessage.messageId
            val notificationType = data["type"]
            // Builds the tracking parameters only when the type has a label in TrackingKeys and a
            // subscription id and a batch id resolve. Otherwise this is null, and the events below
            // are tracked with null parameters.
            val notificationKey = run {
                val type = notificationType ?: return@run null
                val subscriptionType = TrackingKeys.labelMap[type] ?: return@run null
                val subscriptionId = TrackingKeys.resolveKey(
                    subscriptionType,
                    data[if (subscriptionType == "search") "queryId" else "authorUid"]
                ) ?: return@run null
                // The payload batchId is preferred, and the delivery's message id is the fallback.
                val batchId = data["batchId"]?.takeIf { it.isNotBlank() } ?: googleMessageId?.takeIf { it.isNotBlank() }
                    ?: return@run null
                buildMap<String, Any> {
                    put("subscription_type", subscriptionType)
                    put("subscription_id", subscriptionId)
                    // The NUL separators keep adjacent fields from running together before
                    // hashing.
                    put("notification_id", TrackingKeys.hashKey("$subscriptionType\u0000$subscriptionId\u0000$batchId"))
                    put("push_type", type)
                    put("source", if (subscriptionType == "search") "search_push" else "author_push")
                    // A count below 1, or one that is missing or not a number, is reported as 1.
                    put("building_count", data["buildingCount"]?.toLongOrNull()?.takeIf { it >= 1 } ?: 1L)
                    data["buildingKey"]?.takeIf { it.isNotBlank() }?.let { put("building_key", it.take(80)) }
                }
            }
            // The map only ever holds String and Long values, so these two branches cover every
            // entry.
            val safeParams = notificationKey?.let { params -> Bundle().apply { params.forEach { (key, value) -> when (value) { is String -> putString(key, value); is Long -> putLong(key, value) } } } }
            // Recorded before any permission or channel check, so every processed message counts
            // as received even if it is later suppressed.
            SubscriptionHelper.trackNotificationEvent(this, "received", safeParams, null)

            val receivedParams = Bundle()
            // For non-search pushes, mid and campaign come from the payload's own deeplink. A
            // parameter that is absent is stored as null.
            data["deeplink"]?.let { url ->
                val parsedUri = Uri.parse(url)
                receivedParams.putString("mid", parsedUri.getQueryParameter("mid"))
                receivedParams.putString("campaign", parsedUri.getQueryParameter("campaign"))
            }
            receivedParams.putString("type", data["type"])
            AppSingleton.analytics.logEvent(receivedParams, "push_received")

            val pushType = data["type"]
            val isAuthorPush = "author_upload" == pushType || "author_upload_batch" == pushType
            val isBatchPush = "author_upload_batch" == pushType
            val isSearchMatch = "search_match" == pushType
            var notifTitle = data["title"]
            var notifBody = data["body"]

            // The query here is the resolved stored query set above, not payload text.
            if (isSearchMatch) {
                notifTitle = getString(R.string.push_search_match_title, data["query"])
                // Fall back to the app name when the building name is missing
                notifBody = firstNonBlank(data["buildingName"], getString(R.string.app_name))
            }

            if (isAuthorPush) {
                val authorName =
                    firstNonBlank(data["authorName"], data["displayName"], getString(R.string.anonymous))
                val buildingName =
                    firstNonBlank(data["buildingName"], data["name"], getString(R.string.app_name))

                if (isBatchPush) {
                    // Batch count: "5" gives 5, "0" is raised to 1, and a missing or non-numeric
                    // value gives 2.
                    val buildingCount: Int = try {
                        max(1, data["buildingCount"]?.toInt() ?: 2)
                    } catch (e: NumberFormatException) {
                        2
                    } catch (e: NullPointerException) {
                        2
                    }
                    // The count selects the plural form and is also passed as the first format
                    // argument, before the author name.
                    notifTitle = resources.getQuantityString(
                        R.plurals.push_author_upload_batch_title, buildingCount,
                        buildingCount, authorName
                    )
                    notifBody = getString(R.string.push_author_upload_batch_body, buildingName)
                } else {
                    notifTitle = getString(R.string.push_author_upload_title, authorName)
                    notifBody = getString(R.string.push_author_upload_body, buildingName)
                }
            }

            val destinationUrl = data["deeplink"]
            var pushIntent: Intent

            if (destinationUrl != null) {
                val uri = Uri.parse(destinationUrl)
                pushIntent = Intent(Intent.ACTION_VIEW, uri)
                // Social pushes open the link inside this app
                if (isSearchMatch || isAuthorPush) {
                    pushIntent.setClass(this, BuildingsTabsActivity::class.java)
                }
            } else {
                pushIntent = Intent(this, BuildingsTabsActivity::class.java)
            }
            // CLEAR_TOP reuses an existing BuildingsTabsActivity in the task instead of stacking
            // another one on top of it.
            pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (notificationKey != null) pushIntent.putExtra("com.talderex.buildingsformcpe.NOTIFICATION_ANALYTICS", safeParams)

            // Request code derives from the push identity, with a fixed fallback
            // when the payload has no identity fields.
            val pIntentReqCode = firstNonBlank(
                if (isSearchMatch) data["queryId"] else null,
                data["buildingKey"],
                destinationUrl,
                "social_push",
            ).hashCode()
            // With FLAG_UPDATE_CURRENT, a later push with the same request code replaces the
            // extras of the earlier pending intent. Two pushes for the same building therefore
            // share one intent.
            val pendingIntent = PendingIntent.getActivity(this, pIntentReqCode, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // Each kind of push gets its own channel, which the user can mute separately.
            val channelId = when {
                isSearchMatch -> "search_updates"
                isAuthorPush -> "following_updates"
                else -> "default_channel"
            }
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            notificationBuilder.setContentTitle(notifTitle ?: "New notification")
            notificationBuilder.setContentText(notifBody)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(pendingIntent)
            // Search updates share one group and alert only once when the notification is updated.
            if (isSearchMatch) {
                notificationBuilder.setOnlyAlertOnce(true)
                notificationBuilder.setGroup("search_updates")
            }

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Creating a channel that already exists leaves the importance the user chose
            // unchanged, so this runs on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = if (isSearchMatch) {
                    getString(R.string.search_updates_channel_name)
                } else if (isAuthorPush) {
                    getString(R.string.following_updates_channel_name)
                } else {
                    "General Notifications"
                }
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }

            // A result other than 0 (granted) means the runtime notification permission, required
            // from API 33, is missing.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                SubscriptionHelper.trackNotificationEvent(this, "suppressed", safeParams, "permission_denied")
                return
            }

            // Checked after the permission check, so the reported reason matches the first check
            // that failed.
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) { SubscriptionHelper.trackNotificationEvent(this, "suppressed", safeParams, "app_disabled"); return }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val ch = notificationManager.getNotificationChannel(channelId)
                // A channel the user set to no importance posts nothing, so the push is reported
                // as suppressed rather than shown.
                if (ch != null && ch.importance == NotificationManager.IMPORTANCE_NONE) { SubscriptionHelper.trackNotificationEvent(this, "suppressed", safeParams, "channel_disabled"); return }
            }
            // The permission may be revoked between the checks above and notify()
            try {
                // Identity keys, or the current time when the payload has none
                notificationManager.notify(
                    "buildings_social",
                    firstNonBlank(
                        if (isSearchMatch) data["queryId"] else null,
                        data["buildingKey"],
                        destinationUrl,
                        System.currentTimeMillis().toString(),
                    ).hashCode(),
                    notificationBuilder.build()
                )
                // Only reached when notify() did not throw, so "shown" follows an actual post.
                SubscriptionHelper.trackNotificationEvent(this, "shown", safeParams, null)
                val shownParams = Bundle().apply {
                    putString("type", data["type"])
                    destinationUrl?.let { u ->
                        val shownUri = Uri.parse(u)
                        putString("mid", shownUri.getQueryParameter("mid"))
                        putString("campaign", shownUri.getQueryParameter("campaign"))
                    }
                }
                // Carries the type, plus mid and campaign when a deeplink exists, under the
                // "push_shown" event.
                AppSingleton.analytics.logEvent(shownParams, "push_shown")
            } catch (_: SecurityException) {
                SubscriptionHelper.trackNotificationEvent(this, "suppressed", safeParams, "permission_changed")
            }
        }
    }

    /**
     * Called when pending messages were deleted before delivery. This renews the topic
     * subscription and hands an s_2 built from true and 5 to SocialRepository.enqueue.
     */
    override fun onDeletedMessages() {
        FirebaseMessaging.getInstance().subscribeToTopic("push_search_query2")
        SocialRepository.enqueue(
            s_2(true, 5),
        )
    }
}
