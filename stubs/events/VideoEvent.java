package events;

/** Stand-in for the in-tree exchange SDK's video event (its file is missing; no video is played): its kind. */
public class VideoEvent {
    public final int kind;

    public VideoEvent(int kind) {
        this.kind = kind;
    }
}
