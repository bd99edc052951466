package app.dispatch2;

/** Stand-in for the media player's playback info update from its playback thread (not in the tree). */
public final class AppServices {
    public final EngineBootstrap playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasChangeReason;
    public int changeReason;

    public AppServices(EngineBootstrap playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
