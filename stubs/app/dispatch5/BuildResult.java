package app.dispatch5;

/** Stand-in for the media player's video sink listener under this name (not in the tree): told of dropped frames and of the first frame rendered; the no-op one does nothing. */
public class BuildResult {
    public static final BuildResult NO_OP = new BuildResult();

    public void onFrameDropped() {
    }

    public void onFirstFrameRendered() {
    }
}
