package errors;

/** Stand-in for an ad SDK's error under this name (not in the tree): a code and a message, and the common errors its callers name. */
public class AdError2 {
    public static final AdError2 GENERAL = new AdError2(0, "Internal error");
    public static final AdError2 UNKNOWN = GENERAL;
    public static final AdError2 NOT_READY = new AdError2(1, "Ad not ready");
    public static final AdError2 NO_CONNECTION = new AdError2(9, "No connection");
    public static final AdError2 NO_FILL = new AdError2(3, "No fill");
    public static final AdError2 TIMEOUT = new AdError2(8, "Timeout");
    public static final AdError2 EXPIRED = new AdError2(6, "Ad expired");
    /** An ad unit asked for more ads than its cap allows (code 5, which no other error has). */
    public static final AdError2 FREQUENCY_CAPPED = new AdError2(5, "Frequency capped");
    /** The names the bidding uses for no fill and no connection. */
    public static final AdError2 NO_CONTENT = NO_FILL;
    public static final AdError2 NETWORK_FAILURE = NO_CONNECTION;
    public static final AdError2 NETWORK_ERROR = NO_CONNECTION;
    public static final AdError2 SHOW_FAILED = new AdError2(11, "Show failed");
    /** An ad that closed before it was shown. */
    public static final AdError2 CLOSED = new AdError2(11, "Ad closed");
    /** A network adapter that reports success but is not initialized (code 7, as for an invalid adapter). */
    /** An ad asked to show before it loaded. */
    public static final AdError2 NOT_LOADED = new AdError2(1, "Ad not loaded");
    /** An ad that is not a fullscreen ad asked to show as one. */
    public static final AdError2 NOT_SHOWABLE = new AdError2(1, "Ad not showable");
    public static final AdError2 NOT_INITIALIZED = new AdError2(7, "Not initialized");
    /** A load asked of an ad unit whose ad is already applied. */
    public static final AdError2 INVALID_STATE = new AdError2(0, "Invalid state");

    public final int code;
    public final String message;
    /** Where the error ranks when a load reports the highest of its units' errors: by its code. */
    public final int rank;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
        this.rank = code;
    }

    /** An error with a message alone (a bid token request's failure): the internal error's code. */
    public AdError2(String message) {
        this(0, message);
    }

    /** The message, as the SDK's errors describe themselves. */
    public String getDescription() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
