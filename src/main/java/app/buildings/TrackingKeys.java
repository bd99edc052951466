package app.buildings;

import java.security.MessageDigest;
import java.util.Set;

public abstract class TrackingKeys {
    public static final au.n_2 hashPattern = new au.n_2("[a-f0-9]{64}");
    public static final Set actionSet = dt.l_2.i1(new String[]{"subscribe", "unsubscribe", "notifications_on",
            "notifications_off", "unchanged"});
    public static final Object labelMap = dt.c0_2.K0(new ct.j_2("search_match", "search"),
            new ct.j_2("author_upload", "author"), new ct.j_2("author_upload_batch", "author"));

    /**
     * A "search" value is returned only if it is exactly 64 lowercase hex characters. An "author"
     * value is hashed. Everything else gives null.
     */
    public static String resolveKey(String kind, String value) {
        if (kind.equals("search")) {
            if (value != null && TrackingKeys.hashPattern.d(value)) {
                return value;
            }
        } else if (kind.equals("author") && value != null) {
            // Author values failing au.p_2.n1 or longer than 128 characters give null instead of a
            // hash.
            if (au.p_2.n1(value) || value.length() > 128) {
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
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = value.getBytes(au.a_2.a);
            bytes.getClass();
            byte[] digest = messageDigest.digest(bytes);
            digest.getClass();
            // The 32-byte SHA-256 digest is joined with no separator.
            return dt.l_2.K0(digest, "", new ValueMapper(14), 30);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
