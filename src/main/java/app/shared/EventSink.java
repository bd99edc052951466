/*
 * Callbacks receiving the value of a token when added, removed or evicted.
 */
package app.shared;

public interface EventSink {
    void onTokenAdded(Object value);

    void onTokenRemoved(Object value);

    void onTokenEvicted(Object value);

}
