package app.stream;

/** Stand-in for the media player's load of one streamed track (not in the tree). */
public final class ReaderLoadInfo {
    public final ReaderLoadable loadable;

    public ReaderLoadInfo(ReaderLoadable loadable) {
        this.loadable = loadable;
    }
}
