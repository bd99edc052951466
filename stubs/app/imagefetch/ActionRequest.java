package app.imagefetch;

/** Stand-in for the image library's drawable fetch result under this name (not in the tree): the drawable, whether it was rasterized, and where it came from (the data source's ordinal). */
public final class ActionRequest {
    public final android.graphics.drawable.Drawable drawable;
    public final boolean isSampled;
    public final int dataSource;

    public ActionRequest(android.graphics.drawable.Drawable drawable, boolean isSampled, int dataSource) {
        this.drawable = drawable;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
    }
}
