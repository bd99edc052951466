package app.media;

/** Stand-in for the bundled media player's track info under the name app/media/EventDispatcher gives it (no jar has it): which track of which group, the selector's parameters and the track's support. */
public final class ServiceRequest {
    public final int rendererIndex;
    public final i5.q0_2 group;
    public final int trackIndex;
    public final Callback2 parameters;
    public final int support;

    public ServiceRequest(int rendererIndex, i5.q0_2 group, int trackIndex, Callback2 parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
