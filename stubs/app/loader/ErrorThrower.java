package app.loader;

/** Stand-in for the media player's error source (not in the tree): throws the error it holds, if any. */
public interface ErrorThrower {
    void maybeThrowError() throws java.io.IOException;
}
