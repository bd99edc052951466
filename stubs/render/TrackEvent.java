package render;

/** Stand-in for a media library's audio track settings under a renamed name that no jar has (handed on, not read here). */
public final class TrackEvent {
}
