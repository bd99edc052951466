/*
 * Static helpers that turn a tracking kind and value into a key. A search value must already be 64
 * lowercase hex characters and is returned unchanged. An author value is hashed with SHA-256 by
 * hashKey. Every other kind gives null. actionSet and labelMap are fixed tables: action names, and
 * source names mapped to search or author.
 */
package app.buildings;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;

public abstract class TrackingKeys {
    public static final kotlin.text.Regex hashPattern = new kotlin.text.Regex("[a-f0-9]{64}");
    public static final Set<String> actionSet = kotlin.collections.ArraysKt.toSet(new String[]{"subscribe", "unsubscribe", "notifications_on",
            "notifications_off", "unchanged"});
    public static final Map<String, String> labelMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("search_match", "search"),
            new kotlin.Pair<>("author_upload", "author"), new kotlin.Pair<>("author_upload_batch", "author"));

    public static String resolveKey(String kind, String value) {
        if (kind.equals("search")) {
            // Regex.matches needs the whole string to match, so uppercase hex or a 63-character
            // value gives null.
            if (value != null && TrackingKeys.hashPattern.matches(value)) {
                return value;
            }
        } else if (kind.equals("author") && value != null) {
            // Blank author values or ones longer than 128 characters give null instead of a
            // hash.
            if (kotlin.text.StringsKt.isBlank(value) || value.length() > 128) {
                value = null;
            }
            if (value != null) {
                return hashKey(value);
            }
        }
        return null;
    }

    public static String hashKey(String value) {
        try {
            // Java platforms must support SHA-256; any exception is still rethrown unchecked
            // through rethrow.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Encoding as UTF-8 makes a given string produce the same digest on every device.
            byte[] bytes = value.getBytes(kotlin.text.Charsets.UTF_8);
            bytes.getClass();
            byte[] digest = messageDigest.digest(bytes);
            digest.getClass();
            return kotlin.collections.ArraysKt.joinToString(digest, "", "", "", -1, "...", (kotlin.jvm.functions.Function1) new ValueMapper(14));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
