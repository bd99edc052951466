package app.extractor;

/** Stand-in for the media player's extractor output (not in the tree): the tracks an extractor writes to. */
public interface TrackOutputSink {
    TrackSink track(int id, int type);

    void endTracks();

    void onSeekMap(SeekIndex seekIndex);
}
