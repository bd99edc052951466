package callbacks;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): takes a rectangle's left, top, right and bottom. */
public interface RectConsumer {
    void invoke(int left, int top, int right, int bottom);
}
