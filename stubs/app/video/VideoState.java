package app.video;

/** Stand-in for the media player's video size (not in the tree). */
public final class VideoState {
    public final int width;
    public final int height;

    public VideoState(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
