package app.dispatch5;

/** Stand-in for the media player's video frame metadata listener under this name (not in the tree): told each frame rendered. */
public interface FrameMetadataListener {
    void onFrameRendered(long presentationTimeUs, long releaseTimeNs, media.TrackFormat format, Object mediaFormat);
}
