package animation;

/** Stand-in for the animation library's end listener (not in the tree). */
public interface EndListener {
    void onEnd(float value);
}
