/*
 * Keeps per-user like records and liked-key membership snapshots in in-memory maps, backed by the
 * SharedPreferences file "social_like_state_overlay" under keys derived from a SHA-256 digest of
 * the trimmed user key. Records are read through getLikeMap, which serves the in-memory bucket
 * until its earliest expiry. After that it drops records older than seven days, or it loads and
 * sanitizes the stored JSON. storeLikes then writes the result both to memory and to preferences.
 * putRecords merges new records in and caps them at 200. collect moves one key's records into
 * another key. Membership snapshots are only used while under one day old.
 */
package app.buildings;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import app.dispatch3.StringUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LikeStateCache {
    /**
     * Guards both maps. storeLikes and getLikeMap do not lock themselves; every caller of theirs
     * in this class already holds this lock.
     */
    public static final Object Lock = new Object();
    /**
     * Maps user key to CachedRecords, which holds the records by building key together with the
     * earliest time any of them expires.
     */
    public static final LinkedHashMap bucketCache = new LinkedHashMap<>();
    /**
     * Maps user key to its LikeMembershipSnapshot; entries are evicted by getMembership once they
     * are more than a day old.
     */
    public static final LinkedHashMap membershipCache = new LinkedHashMap<>();

    public static void storeLikes(String userKey, Collection records) throws NoSuchAlgorithmException, JSONException {
        // Records are keyed by building key. A later record with the same key replaces the earlier
        // one but keeps the earlier one's position in iteration order.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        for (LikeOverlayRecord likeOverlayRecord : (Collection<LikeOverlayRecord>) records) {
            linkedHashMap.put(likeOverlayRecord.buildingKey, likeOverlayRecord);
        }
        // Earliest moment at which one of the records falls out of the seven-day window
        Iterator iterator = linkedHashMap.values().iterator();
        Long valueOf;
        if (!iterator.hasNext()) {
            valueOf = null;
        } else {
            long updatedAtMs = ((LikeOverlayRecord) iterator.next()).updatedAtMs;
            // Each record expires one millisecond past seven days. A sum smaller than updatedAtMs
            // means the addition overflowed, so it is clamped to Long.MAX_VALUE. For example,
            // updatedAtMs 1000 gives 604801001. At that instant getLikeMap's check (now -
            // updatedAtMs <= 604800000) fails for the first time, so the cache is re-pruned
            // exactly when a record expires.
            long expiry = updatedAtMs + 604800001L;
            valueOf = expiry < updatedAtMs ? Long.MAX_VALUE : expiry;
            while (iterator.hasNext()) {
                long updatedAtMs2 = ((LikeOverlayRecord) iterator.next()).updatedAtMs;
                long expiry2 = updatedAtMs2 + 604800001L;
                if (expiry2 < updatedAtMs2) {
                    expiry2 = Long.MAX_VALUE;
                }
                Long valueOf2 = expiry2;
                if (valueOf.compareTo(valueOf2) > 0) {
                    valueOf = valueOf2;
                }
            }
        }
        // With no records, the bucket never expires by time.
        long j = valueOf != null ? valueOf.longValue() : Long.MAX_VALUE;
        bucketCache.put(userKey, new CachedRecords(j, linkedHashMap));
        if (linkedHashMap.isEmpty()) {
            // An empty bucket deletes the stored entry instead of writing an empty array, so a
            // later disk load also yields no records.
            prefs().edit().remove(userPrefsKey(userKey)).apply();
            return;
        }
        JSONArray jSONArray = new JSONArray();
        for (LikeOverlayRecord likeOverlayRecord2 : (Collection<LikeOverlayRecord>) linkedHashMap.values()) {
            JSONObject jSONObject = new JSONObject();
            String buildingKey = likeOverlayRecord2.buildingKey;
            LikeState state = likeOverlayRecord2.state;
            jSONObject.put("key", buildingKey);
            jSONObject.put("category", likeOverlayRecord2.category);
            jSONObject.put("liked", state.liked);
            jSONObject.put("count", state.count);
            jSONObject.put("revision", state.revision);
            jSONObject.put("updatedAtMs", likeOverlayRecord2.updatedAtMs);
            jSONObject.put("membershipAuthoritative", likeOverlayRecord2.membershipAuthoritative);
            jSONArray.put(jSONObject);
        }
        // The whole bucket is rewritten each time; apply() saves asynchronously, so the in-memory
        // map updated above is the current state.
        prefs().edit().putString(userPrefsKey(userKey), jSONArray.toString()).apply();
    }

    public static LikeOverlayRecord getLike(long now, String key, String buildingKey) throws NoSuchAlgorithmException, JSONException {
        // A blank user key or building key returns null without reading the cache or preferences.
        if (!StringUtils.isBlank(key) && !StringUtils.isBlank(buildingKey)) {
            LikeOverlayRecord likeOverlayRecord;
            synchronized (Lock) {
                // getLikeMap may prune or load from disk first, so a record older than seven days
                // is never returned.
                likeOverlayRecord = (LikeOverlayRecord) getLikeMap(now, key).get(buildingKey);
            }
            return likeOverlayRecord;
        }
        return null;
    }

    public static LikeMembershipSnapshot getMembership(long now, String key) throws NoSuchAlgorithmException {
        if (StringUtils.isBlank(key)) {
            return null;
        }
        LikeMembershipSnapshot result = null;
        synchronized (Lock) {
            LikeMembershipSnapshot snapshot = (LikeMembershipSnapshot) membershipCache.get(key);
            // When there is no in-memory snapshot, it is read from preferences. Liked keys are
            // trimmed and blank ones dropped, a missing array counts as empty, and a missing
            // loadedAtMs counts as 0.
            if (snapshot == null) {
                String string = prefs().getString(membershipPrefsKey(key), null);
                if (string != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(string);
                        JSONArray jSONArray = jSONObject.optJSONArray("likedKeys");
                        if (jSONArray == null) {
                            jSONArray = new JSONArray();
                        }
                        Set keySetBuilder = SetsKt.createSetBuilder();
                        int length = jSONArray.length();
                        for (int i = 0; i < length; i++) {
                            String likedKey = StringsKt.trim((CharSequence) jSONArray.optString(i)).toString();
                            if (StringUtils.isBlank(likedKey)) {
                                likedKey = null;
                            }
                            if (likedKey != null) {
                                keySetBuilder.add(likedKey);
                            }
                        }
                        Set likedKeys = SetsKt.build(keySetBuilder);
                        boolean complete = jSONObject.optBoolean("complete", false);
                        long loadedAtMs = jSONObject.optLong("loadedAtMs", 0L);
                        snapshot = new LikeMembershipSnapshot(likedKeys, complete, loadedAtMs);
                    } catch (Throwable unused) {
                        // Any parse failure leaves the snapshot null, and the stored entry is
                        // removed below.
                        snapshot = null;
                    }
                    if (snapshot != null) {
                        long loadedAtMs = snapshot.loadedAtMs;
                        // Stored membership is trusted for one day
                        if (now >= loadedAtMs && now - loadedAtMs <= 86400000L) {
                            membershipCache.put(key, snapshot);
                            result = snapshot;
                        } else {
                            prefs().edit().remove(membershipPrefsKey(key)).apply();
                        }
                    } else {
                        prefs().edit().remove(membershipPrefsKey(key)).apply();
                    }
                }
            } else {
                long loadedAtMs = snapshot.loadedAtMs;
                // The same one-day rule applies to cached snapshots; a stale one is evicted from
                // both memory and preferences, and null is returned.
                if (now < loadedAtMs || now - loadedAtMs > 86400000L) {
                    membershipCache.remove(key);
                    prefs().edit().remove(membershipPrefsKey(key)).apply();
                } else {
                    result = snapshot;
                }
            }
        }
        return result;
    }

    public static String membershipPrefsKey(String key) throws NoSuchAlgorithmException {
        // Produces "membership_user_<digest>", so membership and record entries for the same user
        // never share a preferences key.
        return "membership_".concat(userPrefsKey(key));
    }

    public static SharedPreferences prefs() {
        // Reaches the application context through the default FirebaseApp, so that app must
        // already be initialized before any method here touches storage.
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("social_like_state_overlay", 0);
    }

    public static void putRecord(String key, LikeOverlayRecord record, long now) throws NoSuchAlgorithmException, JSONException {
        putRecords(key, (Collection) CollectionsKt.listOf(record), now);
    }

    public static void putRecords(String key, Collection records, long now) throws NoSuchAlgorithmException, JSONException {
        // Nothing is written when the user key is blank, the collection is empty, or every record
        // has a blank building key.
        if (!StringUtils.isBlank(key) && !records.isEmpty()) {
            ArrayList arrayList = new ArrayList<>();
            for (Object item : (Iterable) records) {
                if (!StringUtils.isBlank(((LikeOverlayRecord) item).buildingKey)) {
                    arrayList.add(item);
                }
            }
            if (!arrayList.isEmpty()) {
                synchronized (Lock) {
                    Collection values = getLikeMap(now, key).values();
                    // Existing records come first and new ones after, so for a repeated building
                    // key the incoming record replaces the stored one.
                    java.util.List combined = CollectionsKt.plus((Collection) values, (Iterable) arrayList);
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(combined, 10));
                    // The map is pre-sized from the combined count, with 16 as the smallest
                    // capacity.
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    for (Object item : combined) {
                        linkedHashMap.put(((LikeOverlayRecord) item).buildingKey, item);
                    }
                    // Keep at most 200 records per user
                    storeLikes(key, (Collection) CollectionsKt.take((Iterable) CollectionsKt.sortedWith((Iterable) linkedHashMap.values(), new RecordComparator(5)), 200));
                }
            }
        }
    }

    /**
     * Replaces the snapshot in memory and in preferences, keeping the snapshot's own loadedAtMs,
     * so writing an updated snapshot does not extend its one-day lifetime.
     */
    public static void putMembership(String key, LikeMembershipSnapshot snapshot) throws NoSuchAlgorithmException, JSONException {
        // A blank user key leaves both memory and preferences unchanged.
        if (StringUtils.isBlank(key)) {
            return;
        }
        synchronized (Lock) {
            membershipCache.put(key, snapshot);
            JSONArray jSONArray = new JSONArray();
            for (Object likedKey : snapshot.likedKeys) {
                jSONArray.put(likedKey);
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("likedKeys", jSONArray);
            jSONObject.put("complete", snapshot.complete);
            jSONObject.put("loadedAtMs", snapshot.loadedAtMs);
            prefs().edit().putString(membershipPrefsKey(key), jSONObject.toString()).apply();
        }
    }

    public static LinkedHashMap getLikeMap(long now, String currentKey) throws NoSuchAlgorithmException, JSONException {
        // Three paths: a cached bucket that has not reached its earliest expiry is returned as is.
        // An expired bucket is pruned. With no bucket, the records are loaded from preferences.
        CachedRecords cachedRecords = (CachedRecords) bucketCache.get(currentKey);
        if (cachedRecords != null && now < cachedRecords.nextExpiryAtMs) {
            return cachedRecords.records;
        }
        if (cachedRecords != null) {
            ArrayList arrayList = new ArrayList<>();
            // Keeps records whose updatedAtMs is not in the future and at most 604800000 ms old.
            // storeLikes recomputes the next expiry and rewrites preferences.
            for (Object next : (Iterable) cachedRecords.records.values()) {
                LikeOverlayRecord likeOverlayRecord = (LikeOverlayRecord) next;
                long updatedAtMs = likeOverlayRecord.updatedAtMs;
                // Records older than seven days are dropped
                if (now >= updatedAtMs && now - updatedAtMs <= 604800000L) {
                    arrayList.add(next);
                }
            }
            storeLikes(currentKey, arrayList);
            // getValue cannot miss here because storeLikes has just put this key into bucketCache.
            return ((CachedRecords) MapsKt.getValue(bucketCache, currentKey)).records;
        }
        String string = prefs().getString(userPrefsKey(currentKey), null);
        Object list = CollectionsKt.emptyList();
        if (string != null) {
            try {
                JSONArray jSONArray = new JSONArray(string);
                java.util.List recordBuffer = CollectionsKt.createListBuilder();
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        String obj = StringsKt.trim((CharSequence) optJSONObject.optString("key")).toString();
                        if (!StringUtils.isBlank(obj)) {
                            // Stored fields are sanitized. A blank or missing category becomes
                            // "unsorted", and a negative count or revision becomes 0. A missing
                            // updatedAtMs reads as 0, so that record fails the seven-day check
                            // unless now is itself within seven days of the epoch.
                            String optString = optJSONObject.optString("category", "unsorted");
                            String category = StringUtils.isBlank(optString) ? "unsorted" : optString;
                            boolean optBoolean = optJSONObject.optBoolean("liked", false);
                            int count = optJSONObject.optInt("count", 0);
                            if (count < 0) {
                                count = 0;
                            }
                            long revision = 0L;
                            long jOptLong = optJSONObject.optLong("revision", 0L);
                            if (jOptLong >= 0L) {
                                revision = jOptLong;
                            }
                            LikeState likeState = new LikeState(revision, count, optBoolean);
                            long updatedAtMs2 = optJSONObject.optLong("updatedAtMs", 0L);
                            boolean membershipAuthoritative = optJSONObject.optBoolean("membershipAuthoritative", false);
                            LikeOverlayRecord likeOverlayRecord2 = new LikeOverlayRecord(obj, category, likeState, updatedAtMs2, membershipAuthoritative);
                            if (now >= updatedAtMs2 && now - updatedAtMs2 <= 604800000L) {
                                recordBuffer.add(likeOverlayRecord2);
                            }
                        }
                    }
                }
                list = CollectionsKt.build(recordBuffer);
            } catch (Throwable unused) {
                // Unreadable stored data leaves the list empty
            }
        }
        // Even a failed or empty load goes through storeLikes, which caches an empty bucket and
        // removes the stored entry, so an unreadable entry is not parsed again.
        storeLikes(currentKey, (Collection) list);
        return ((CachedRecords) MapsKt.getValue(bucketCache, currentKey)).records;
    }

    public static void collect(long now, String currentKey, String incomingKey) throws NoSuchAlgorithmException, JSONException {
        // Only acts when both keys are non-blank and different; merging a key into itself would
        // otherwise delete its own records below.
        if (!StringUtils.isBlank(currentKey) && !StringUtils.isBlank(incomingKey) && !currentKey.equals(incomingKey)) {
            synchronized (Lock) {
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                Collection incomingValues = getLikeMap(now, incomingKey).values();
                Collection currentValues = getLikeMap(now, currentKey).values();
                // Both users' records are sorted together by RecordComparator(6). putIfAbsent
                // keeps the first record per building key in that order, so the comparator decides
                // which user's record wins.
                for (LikeOverlayRecord likeOverlayRecord : (java.util.List<LikeOverlayRecord>) CollectionsKt.sortedWith(CollectionsKt.plus((Collection) currentValues, (Iterable) incomingValues), new RecordComparator(6))) {
                    linkedHashMap.putIfAbsent(likeOverlayRecord.buildingKey, likeOverlayRecord);
                }
                // The merged records are stored under incomingKey, capped at the first 200 in
                // sorted order.
                storeLikes(incomingKey, (Collection) CollectionsKt.take((Iterable) linkedHashMap.values(), 200));
                // The current key's records and both membership snapshots are dropped from memory
                // and preferences. Membership for incomingKey must therefore be reloaded rather
                // than reused after the merge.
                bucketCache.remove(currentKey);
                membershipCache.remove(currentKey);
                membershipCache.remove(incomingKey);
                prefs().edit().remove(userPrefsKey(currentKey)).remove(membershipPrefsKey(currentKey)).remove(membershipPrefsKey(incomingKey)).apply();
            }
        }
    }

    public static void setMembershipLiked(String key, String buildingKey, boolean liked) throws NoSuchAlgorithmException, JSONException {
        if (!StringUtils.isBlank(key) && !StringUtils.isBlank(buildingKey)) {
            synchronized (Lock) {
                LikeMembershipSnapshot snapshot = (LikeMembershipSnapshot) membershipCache.get(key);
                // Only a snapshot already in memory is updated; if none is cached, the call
                // changes nothing, even if one is stored in preferences.
                if (snapshot != null) {
                    Set likedKeys = CollectionsKt.toMutableSet((Iterable) snapshot.likedKeys);
                    if (liked) {
                        likedKeys.add(buildingKey);
                    } else {
                        likedKeys.remove(buildingKey);
                    }
                    // putMembership takes Lock again, which the same thread can do because
                    // synchronized is reentrant; it also persists the changed set.
                    putMembership(key, new LikeMembershipSnapshot(likedKeys, snapshot.complete, snapshot.loadedAtMs));
                }
            }
        }
    }

    public static String userPrefsKey(String key) throws NoSuchAlgorithmException {
        // The key is trimmed before hashing, so user keys that differ only in surrounding
        // whitespace share one storage entry.
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        String trimmed = StringsKt.trim((CharSequence) key).toString();
        Charset UTF_8 = StandardCharsets.UTF_8;
        byte[] bytes = trimmed.getBytes(UTF_8);
        byte[] bArrDigest = messageDigest.digest(bytes);
        // Hex digest shortened to 40 characters
        return "user_".concat(StringsKt.take(ArraysKt.joinToString(bArrDigest, "", "", "", -1, "...", (kotlin.jvm.functions.Function1) new ValueMapper(1)), 40));
    }
}
