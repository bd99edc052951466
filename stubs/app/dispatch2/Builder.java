package app.dispatch2;

/**
 * Stand-in for the media library's version builder under this name (not in the tree): the numbers Version takes over.
 * The same name holds a view's initial relative padding (start, end, bottom) that a sheet's insets listener adds to.
 */
public final class Builder {
    public int majorVersion;
    public int minorVersion;
    public int microVersion;
    public int start;
    public int end;
    public int bottom;

    public Builder(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public Version build() {
        return new Version(this);
    }
}
