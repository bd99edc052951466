package media;

/** Stand-in for the open measurement SDK's video ad position under an invented name (not served). */
public enum Position { PREROLL, MIDROLL, POSTROLL, STANDALONE }
