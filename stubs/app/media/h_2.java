package app.media;

/** Stand-in for the media player's audio track info under a shrunk name (not in the tree): which track of which group, its support and the selection's parameters. */
public final class h_2 {
    public final int rendererIndex;
    public final i5.q0_2 group;
    public final int trackIndex;
    public final l_2 parameters;
    public final int support;
    public final boolean isMappedToAudio;
    public final AudioPassthroughFilter withinCapabilities;
    public final int requestedSupport;

    public h_2(int rendererIndex, i5.q0_2 group, int trackIndex, l_2 parameters, int support, boolean isMappedToAudio,
            AudioPassthroughFilter withinCapabilities, int requestedSupport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.isMappedToAudio = isMappedToAudio;
        this.withinCapabilities = withinCapabilities;
        this.requestedSupport = requestedSupport;
    }
}
