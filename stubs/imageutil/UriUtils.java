package imageutil;

/** Stand-in for the image library's utilities under this name (not in the tree): the bitmap configs a transformation may take. */
public final class UriUtils {
    public static final android.graphics.Bitmap.Config[] bitmapConfigs = {
            android.graphics.Bitmap.Config.ARGB_8888, android.graphics.Bitmap.Config.RGBA_F16};
}
