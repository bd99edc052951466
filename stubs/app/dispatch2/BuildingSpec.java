package app.dispatch2;

/** Stand-in for the media player's video size event under this name (not in the tree): the new video state. */
public final class BuildingSpec {
    public final Object videoState;

    public BuildingSpec(Object videoState) {
        this.videoState = videoState;
    }
}
