package app.source;

/** Stand-in for the media player's analytics period key (not in the tree). */
public final class SamplingHelper {
}
