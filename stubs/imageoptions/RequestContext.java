package imageoptions;

/** Stand-in for the image loader's request options (not in the tree) that fetcher factories receive. */
public class RequestContext {
    public final android.content.Context context;

    public RequestContext(android.content.Context context) {
        this.context = context;
    }
}
