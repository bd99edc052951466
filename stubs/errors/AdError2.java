package errors;

/** Stand-in for an ad SDK's error under this name (not in the tree): a code and a message. */
public final class AdError2 {
    public final int code;
    public final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
