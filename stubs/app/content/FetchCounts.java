package app.content;

/** Stand-in (the ads SDK's content fetch counts under the name the tree uses): text views and images found. */
public class FetchCounts {
    public int primary;
    public int secondary;
}
