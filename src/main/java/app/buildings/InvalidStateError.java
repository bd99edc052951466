package app.buildings;

/**
 * Unchecked IllegalStateException subtype that carries only a message.
 */
public final class InvalidStateError extends IllegalStateException {
    public InvalidStateError(String message) {
        super(message);
    }
}
