package media;

/** Stand-in for the media library's frame-processing exception (not in the tree): wraps the cause. */
public class FrameProcessingException extends Exception {
    public static final int DEFAULT_CODE = 0;

    public FrameProcessingException(Throwable cause) {
        super(cause);
    }
}
