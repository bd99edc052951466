package app.shared;

/**
 * Three callbacks, each given one untyped value.
 */
public interface EventSink {
    void onSuccess2(Object value);

    void onStart(Object value);

    void onFailure2(Object value);

}
