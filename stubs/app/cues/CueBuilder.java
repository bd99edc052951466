package app.cues;

/** Stand-in for the media player's cue builder (not in the tree). */
public final class CueBuilder {
    public CharSequence text;

    public SubtitleCue build() {
        return new SubtitleCue(text);
    }
}
