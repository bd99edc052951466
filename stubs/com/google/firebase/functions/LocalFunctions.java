// Stand-in for the project's callable functions (no server here), done against the Realtime Database
// stand-in for the signed-in user:
//   setFollow {authorUid, follow}: socialFollowing/<uid>/<author> {following, notifications, followRevision}, the
//     author's followerCount and the user's followRevision;
//   setLike {buildingKey, category, liked}: socialUserLikes/<uid>/<key> {category, createdAt}, the building's like count
//     and revision under socialBuildingLikes/<key>;
//   setSearchSubscription {query, subscribed, notifications}: socialSearchSubscriptions/<uid>/items/<query id>
//     {query, createdAt, notifications} and its updatedAt;
//   getSocialCatalogState {buildingKeys}: the user's profile, follows, likes and the like states of the keys;
//   prepareSocialMerge {}: a merge ticket for the (anonymous) caller, socialMergeTickets/<ticket> {oldUid, expiresAt};
//   mergeSocialAccount {ticket, oldUid}: moves the ticket's account's follows, likes and saved searches to the caller
//   (what both had counts once; a follow of the caller itself is dropped).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.Transaction;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LocalFunctions {
    private LocalFunctions() {
    }

    static Task<HttpsCallableResult> call(String name, Object data) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return Tasks.forException(new yn.e_2("The function must be called while authenticated.", FirebaseFunctionsException.Code.UNAUTHENTICATED));
        Map<?, ?> args = data instanceof Map ? (Map<?, ?>) data : new HashMap<>();
        try {
            Object result;
            switch (name) {
                case "setFollow": result = setFollow(user.getUid(), args); break;
                case "setLike": result = setLike(user.getUid(), args); break;
                case "setSearchSubscription": result = setSearchSubscription(user.getUid(), args); break;
                case "getSocialCatalogState": result = getSocialCatalogState(user.getUid(), args); break;
                case "prepareSocialMerge": result = prepareSocialMerge(user.getUid()); break;
                case "mergeSocialAccount": result = mergeSocialAccount(user.getUid(), args); break;
                default: throw new yn.e_2("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND);
            }
            return Tasks.forResult(new HttpsCallableResult(result));
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        }
    }

    private static DatabaseReference root() {
        return FirebaseDatabase.getInstance().getReference();
    }

    private static String text(Map<?, ?> args, String key) throws FirebaseFunctionsException {
        Object v = args.get(key);
        if (!(v instanceof String) || ((String) v).trim().isEmpty()) {
            throw new yn.e_2(key + " is required", FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        return ((String) v).trim();
    }

    private static boolean flag(Map<?, ?> args, String key, boolean fallback) {
        Object v = args.get(key);
        return v instanceof Boolean ? (Boolean) v : fallback;
    }

    /** A database key for any text: the characters a key cannot hold are escaped. */
    private static String key(String text) throws FirebaseFunctionsException {
        if (text.matches(".*[.#$\\[\\]/].*") || text.length() > 700) {
            throw new yn.e_2("invalid key", FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        return text;
    }

    private static long value(DataSnapshot s) {
        Object v = s.getValue();
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    /** Adds delta to a counter, not below 0, and gives its new value. */
    private static long add(DatabaseReference ref, long delta) {
        long[] out = new long[1];
        ref.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData current) {
                Object v = current.getValue();
                long now = Math.max(0L, (v instanceof Number ? ((Number) v).longValue() : 0L) + delta);
                current.setValue(now);
                out[0] = now;
                return Transaction.success(current);
            }

            @Override
            public void onComplete(DatabaseError error, boolean committed, DataSnapshot data) {
            }
        });
        return out[0];
    }

    private static Object setFollow(String uid, Map<?, ?> args) throws FirebaseFunctionsException {
        String author = key(text(args, "authorUid"));
        if (author.equals(uid)) throw new yn.e_2("social_invalid_author", FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        boolean follow = flag(args, "follow", true);
        DatabaseReference edge = root().child("socialFollowing").child(uid).child(author);
        boolean was = edge.get().getResult().exists();
        DatabaseReference count = root().child("socialProfiles").child(author).child("followerCount");
        long followers = value(count.get().getResult());
        if (was != follow) followers = add(count, follow ? 1 : -1);
        long revision = add(root().child("socialUsers").child(uid).child("followRevision"), 1);
        Map<String, Object> edgeValue = new LinkedHashMap<>();
        edgeValue.put("following", true);
        edgeValue.put("notifications", true);
        edgeValue.put("followRevision", revision);
        edge.setValue(follow ? edgeValue : null);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("authorUid", author);
        out.put("following", follow);
        out.put("followerCount", followers);
        out.put("followRevision", revision);
        return out;
    }

    private static Object setLike(String uid, Map<?, ?> args) throws FirebaseFunctionsException {
        String building = key(text(args, "buildingKey"));
        Object category = args.get("category");
        boolean liked = flag(args, "liked", true);
        DatabaseReference mine = root().child("socialUserLikes").child(uid).child(building);
        DatabaseReference likes = root().child("socialBuildingLikes").child(building);
        boolean was = mine.get().getResult().exists();
        long count = value(likes.child("count").get().getResult());
        long revision = value(likes.child("revision").get().getResult());
        if (was != liked) {
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("category", category instanceof String && !((String) category).isEmpty() ? category : "unsorted");
            like.put("createdAt", System.currentTimeMillis());
            mine.setValue(liked ? like : null);
            count = add(likes.child("count"), liked ? 1 : -1);
            revision = add(likes.child("revision"), 1);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("buildingKey", building);
        out.put("liked", liked);
        out.put("likesCount", count);
        out.put("likesRevision", revision);
        return out;
    }

    /** The id of a saved search: SHA-256 of its normalized text (NFKC, lower case, one space), 2 to 70 characters. */
    private static String searchId(String query) throws FirebaseFunctionsException {
        String normalized = query.length() > 200 || query.matches("(?s).*[\\x00-\\x1f\\x7f].*") ? ""
                : Normalizer.normalize(query, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT)
                        .replaceAll("[\\s\\p{Z}\\uFEFF]+", " ").trim();
        int n = normalized.codePointCount(0, normalized.length());
        if (n < 2 || n > 70 || normalized.codePoints().noneMatch(Character::isLetterOrDigit)) {
            throw new yn.e_2("invalid query", FirebaseFunctionsException.Code.INVALID_ARGUMENT);
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(normalized.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object setSearchSubscription(String uid, Map<?, ?> args) throws FirebaseFunctionsException {
        String query = text(args, "query");
        boolean subscribed = flag(args, "subscribed", true);
        boolean notifications = flag(args, "notifications", true);
        DatabaseReference mine = root().child("socialSearchSubscriptions").child(uid);
        DatabaseReference item = mine.child("items").child(searchId(query));
        Map<String, Object> update = new HashMap<>();
        if (subscribed) {
            Object created = item.child("createdAt").get().getResult().getValue();
            update.put("items/" + item.getKey() + "/query", query);
            update.put("items/" + item.getKey() + "/notifications", notifications);
            update.put("items/" + item.getKey() + "/createdAt", created != null ? created : ServerValue.TIMESTAMP);
        } else {
            update.put("items/" + item.getKey(), null);
        }
        update.put("updatedAt", ServerValue.TIMESTAMP);
        mine.updateChildren(update);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("query", query);
        out.put("subscribed", subscribed);
        out.put("notifications", subscribed && notifications);
        out.put("revision", mine.child("updatedAt").get().getResult().getValue());
        return out;
    }

    private static Object prepareSocialMerge(String uid) {
        String ticket = root().child("socialMergeTickets").push().getKey();
        long expiresAt = System.currentTimeMillis() + 3_600_000L;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("oldUid", uid);
        record.put("expiresAt", expiresAt);
        root().child("socialMergeTickets").child(ticket).setValue(record);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("mergeTicket", ticket);
        out.put("oldUid", uid);
        out.put("expiresAt", expiresAt);
        return out;
    }

    private static Object mergeSocialAccount(String uid, Map<?, ?> args) throws FirebaseFunctionsException {
        DatabaseReference record = root().child("socialMergeTickets").child(key(text(args, "ticket")));
        DataSnapshot ticket = record.get().getResult();
        String oldUid = ticket.child("oldUid").getValue(String.class);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("oldUid", oldUid);
        out.put("newUid", uid);
        if (oldUid == null || !oldUid.equals(args.get("oldUid")) || value(ticket.child("expiresAt")) < System.currentTimeMillis()) {
            throw new yn.e_2("social_merge_ticket_invalid", FirebaseFunctionsException.Code.FAILED_PRECONDITION);
        }
        if (!oldUid.equals(uid)) {
            // What the account already has stays; a follow or like that both had counts once, and a follow of
            // the account itself is dropped. Saved searches join item by item.
            for (String tree : new String[]{"socialFollowing", "socialUserLikes", "socialSearchSubscriptions/items"}) {
                String[] path = tree.split("/");
                DatabaseReference from = root().child(path[0]).child(oldUid);
                DatabaseReference to = root().child(path[0]).child(uid);
                if (path.length > 1) {
                    from = from.child(path[1]);
                    to = to.child(path[1]);
                }
                Object moved = from.get().getResult().getValue();
                Object kept = to.get().getResult().getValue();
                if (moved instanceof Map) {
                    Map<String, Object> update = new HashMap<>();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) moved).entrySet()) {
                        String key = String.valueOf(entry.getKey());
                        boolean twice = kept instanceof Map && ((Map<?, ?>) kept).containsKey(key);
                        if (tree.equals("socialFollowing") && (twice || key.equals(uid))) {
                            add(root().child("socialProfiles").child(key).child("followerCount"), -1);
                        } else if (tree.equals("socialUserLikes") && twice) {
                            add(root().child("socialBuildingLikes").child(key).child("count"), -1);
                            add(root().child("socialBuildingLikes").child(key).child("revision"), 1);
                        } else if (!twice) {
                            update.put(key, entry.getValue());
                        }
                    }
                    to.updateChildren(update);
                }
                root().child(path[0]).child(oldUid).removeValue();
            }
        }
        record.removeValue();
        out.put("merged", true);
        out.put("pending", false);
        out.put("phase", "done");
        return out;
    }

    private static Object getSocialCatalogState(String uid, Map<?, ?> args) throws FirebaseFunctionsException {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("profile", root().child("socialProfiles").child(uid).get().getResult().getValue());
        Object following = root().child("socialFollowing").child(uid).get().getResult().getValue();
        out.put("following", following == null ? new HashMap<>() : following);
        Map<String, Object> followStates = new LinkedHashMap<>();
        if (following instanceof Map) for (Object author : ((Map<?, ?>) following).keySet()) followStates.put(String.valueOf(author), true);
        out.put("followStates", followStates);
        Object liked = root().child("socialUserLikes").child(uid).get().getResult().getValue();
        List<Object> likedList = new ArrayList<>();
        if (liked instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) liked).entrySet()) {
                Map<String, Object> ref = new LinkedHashMap<>();
                ref.put("key", String.valueOf(e.getKey()));
                ref.put("category", e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("category") : e.getValue());
                likedList.add(ref);
            }
        }
        out.put("likedBuildings", likedList);
        Map<String, Object> states = new LinkedHashMap<>();
        Object keys = args.get("buildingKeys");
        if (keys instanceof Collection) {
            for (Object k : (Collection<?>) keys) {
                String building = key(String.valueOf(k));
                DataSnapshot likes = root().child("socialBuildingLikes").child(building).get().getResult();
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("liked", liked instanceof Map && ((Map<?, ?>) liked).containsKey(building));
                state.put("likesCount", value(likes.child("count")));
                state.put("likesRevision", value(likes.child("revision")));
                states.put(building, state);
            }
        }
        out.put("buildingLikeStates", states);
        Map<String, Object> truncated = new LinkedHashMap<>();
        truncated.put("likes", false);
        truncated.put("following", false);
        out.put("truncated", truncated);
        return out;
    }
}
