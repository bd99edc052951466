package lookup;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): the hash of a long, as app.metadata.Mp4Timestamp folds it; and
 * the in-tree ad SDK's network lookup and pixel rounding that its Pangle ads call. */
public final class AdapterLookup {
    private AdapterLookup() {
    }

    /** The in-tree ad SDK's network of a type id (`networks.AdapterLookup`), under the name its Pangle ads use. */
    public static com.velvovik.internal.mediation.AdNetwork getNetwork(int id) {
        return networks.AdapterLookup.findById(id);
    }

    /** A length in pixels, rounded. */
    public static int toPixels(float value) {
        return Math.round(value);
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }
}
