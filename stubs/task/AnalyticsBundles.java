package task;

/** Stand-in for a small holder under an invented name (not in the tree): four inset sizes, top, right, bottom and left. */
public final class AnalyticsBundles {
    public final int top;
    public final int right;
    public final int bottom;
    public final int left;

    public AnalyticsBundles(int top, int right, int bottom, int left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }
}
