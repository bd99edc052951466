package app.media;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): what an extractor writes its tracks to. */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
