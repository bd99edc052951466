package backend;

/** Stand-in for the image library's animation backend under a renamed name (a renderer, not rebuilt): the decoder it draws from. */
public class Animation2 {
    public Object decoder;

    public Animation2(Object decoder) {
        this.decoder = decoder;
    }
}
