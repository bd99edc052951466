/*
 * Exposes a stored timestamp and accepts a tag; each StoreTable returns one.
 */
package cb;

public interface TimestampStore {
    long getTimestamp();

    void setTag(String tag);
}
