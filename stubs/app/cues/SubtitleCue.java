package app.cues;

/** Stand-in for the media player's subtitle cue (not in the tree): its text. */
public final class SubtitleCue {
    public final CharSequence text;

    public SubtitleCue(CharSequence text) {
        this.text = text;
    }
}
