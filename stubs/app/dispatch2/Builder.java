package app.dispatch2;

/** Stand-in for the media library's version builder under this name (not in the tree): the numbers Version takes over. */
public final class Builder {
    public int majorVersion;
    public int minorVersion;
    public int microVersion;

    public Builder(int majorVersion) {
        this.majorVersion = majorVersion;
    }

    public Version build() {
        return new Version(this);
    }
}
