package nd;

/** Stand-in for the image library's closeable animated image under this name (no jar has it): the result it holds and whether it is ready. */
public class ImageSource {
    public Object result;
    public boolean ready;
}
