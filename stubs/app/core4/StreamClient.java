package app.core4;

/** Stand-in for the media player's streaming client state (not in the tree): 0 idle, 1 playing after a load. */
public final class StreamClient {
    public int status;
}
