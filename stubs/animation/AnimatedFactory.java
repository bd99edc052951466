package animation;

/** Stand-in for the image library's animated image factory as the shrunk code reads it (its fields are private in the served class): the shared drawable helper, made on first use, and whether frames are downscaled. */
public class AnimatedFactory {
    public DrawableUtil g;
    public boolean d;
}
