package app.core4;

import java.io.IOException;

/** Stand-in for the media player's "transport not supported" failure (not in the tree): a UDP setup the server refused. */
public final class UnsupportedTransportException extends IOException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
