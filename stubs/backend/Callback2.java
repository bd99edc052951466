package backend;

/** Stand-in for the image library's bitmap frame cache under a renamed name: whether a frame is cached. */
public interface Callback2 {
    boolean contains(int frame);
}
