package app.stream;

/** Stand-in for the media player's streaming failure when the server refuses the transport (not in the tree). */
public final class TransportUnsupportedException extends io.ktor.utils.io.p0_2 {
    public TransportUnsupportedException(String message) {
        super(message, 0);
    }
}
