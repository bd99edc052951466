package dispatch;

/** Stand-in for the library's failure helper under this name (not in the tree): fail throws IllegalStateException with the message and cause. */
public final class DeviceUtils {
    private DeviceUtils() {}

    public static void fail(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }
}
