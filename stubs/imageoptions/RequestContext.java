package imageoptions;

/** Stand-in for the image loader's request options (not in the tree) that fetcher factories receive. */
public class RequestContext {
    public final android.content.Context context;

    /** app.imagefetch.DrawableFetcher: the bitmap config, target size, scale (0 fill, 1 fit) and whether an inexact size will do. */
    public android.graphics.Bitmap.Config config = android.graphics.Bitmap.Config.ARGB_8888;
    public q9.f_2 size = q9.f_2.c;
    public int scale = 1;
    public boolean allowInexactSize = true;

    public RequestContext(android.content.Context context) {
        this.context = context;
    }
}
