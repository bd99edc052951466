package app.core;

/** Stand-in for a media player value under a shrunk name no jar has (not served): only the type its callers name. */
public interface i1_2 {
}
