package extractor;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public interface TrackSink {
    extractor.TrackWriter track_2(int id, int type);

    void setEventListener(extractor.StreamIndex index);

    void endTracks();
}
