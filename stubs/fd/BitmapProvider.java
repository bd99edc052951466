package fd;

/** Stand-in for the image library's bitmap factory under this name (no jar has it); no member is called. */
public interface BitmapProvider {
}
