package app.imagefetch;

/** Stand-in for the image library's fetch result under this name (not in the tree): the source, its MIME type and where it came from (the data source's ordinal). */
public final class PatternHolder {
    public final Object source;
    public final String mimeType;
    public final int dataSource;

    public PatternHolder(Object source, String mimeType, int dataSource) {
        this.source = source;
        this.mimeType = mimeType;
        this.dataSource = dataSource;
    }
}
