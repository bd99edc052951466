package media;

/** Stand-in for the media player's extractor output under this name (not in the tree): the tracks, the seek index and the end of the tracks. */
public interface MediaTrackSink {
    MediaTrackWriter track(int id, int type);

    void handleResult(MediaSeekIndex seekIndex);

    void endTracks();
}
