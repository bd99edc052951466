package errors;

/** Stand-in for a shrunk helper of the ad SDKs under an invented name (no library has it): throws an illegal state with the message. */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
