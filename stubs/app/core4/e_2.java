package app.core4;

/** Stand-in for the media player's RTP data channel under a shrunk name no jar has (not served): a channel on a local port, closed when done. */
public interface e_2 extends java.io.Closeable {
    int getLocalPort();
}
