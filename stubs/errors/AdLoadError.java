package errors;

/** The in-tree ad SDK's load error under the name its Pangle ads use: an `AdError2` (code and message). */
public class AdLoadError extends AdError2 {
    public static final AdLoadError NO_FILL = new AdLoadError(3, "No fill");

    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
