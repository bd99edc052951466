package animation;

/** Stand-in for an image library's animated drawable helper under a renamed name (not served under this name): its kind. */
public class DrawableUtil {
    public final int kind;

    public DrawableUtil(int kind) {
        this.kind = kind;
    }
}
