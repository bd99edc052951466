package app.subtitle;

/** Stand-in for the media player's subtitle parse options (not in the tree). */
public final class ParseOptions {
}
