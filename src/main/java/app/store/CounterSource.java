package app.store;

/**
 * Reading HOLDER initializes NativeCounterHolder, which loads the native library.
 */
public interface CounterSource {
    public static final NativeCounterHolder HOLDER = NativeCounterHolder.INSTANCE;
}
