package app.media.text;

import app.media.TrackOutput;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): a text track's output that parses subtitles before handing them on to the delegate. */
public final class SubtitleTrackOutput implements TrackOutput {
    public final TrackOutput delegate;
    public final SubtitleParserFactory parserFactory;

    public SubtitleTrackOutput(TrackOutput delegate, SubtitleParserFactory parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }
}
