package image;

/** Stand-in for the image pipeline's request (the library is not in the tree): the source it was made for. */
public class ImageRequest {
    public final Object source;

    public ImageRequest(Object source) {
        this.source = source;
    }
}
